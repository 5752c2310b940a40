package quaritor.com.object;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static fields (e.g. "DEFAULT") with a font from the assets or, for an
 * absolute path, from a file.
 */
public class FontsOverride {

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            Typeface regular = fontAssetName.startsWith("/")
                    ? Typeface.createFromFile(fontAssetName)
                    : Typeface.createFromAsset(context.getAssets(), fontAssetName);
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, regular);
        } catch (Exception e) {
            Log.d("FontsOverride", "setDefaultFont: " + e);
        }
    }
}
