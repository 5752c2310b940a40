package quaritor.com.keyboardservice;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import quaritor.com.R;

/** Drives the keyboard service as the system and its KeyboardView do. */
public class Keyboards {

    /** Starts a new keyboard on the text field and shows its window, as the system does. */
    public static SoftKeyboard startOn(EditText field) {
        // The device's media player knows the key tones.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        SoftKeyboard service = Robolectric.buildService(SoftKeyboard.class).create().get();
        startOn(service, field);
        return service;
    }

    /** Starts the keyboard on the text field and shows its window; returns its input view. */
    public static LatinKeyboardView startOn(SoftKeyboard service, EditText field) {
        EditorInfo editorInfo = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(editorInfo);
        service.onCreateInputMethodInterface().startInput(connection, editorInfo);
        // The window token the system hands over with attachToken (whose display-area half
        // Robolectric can't do).
        ReflectionHelpers.callInstanceMethod(service.getWindow(), "setToken", ClassParameter.from(IBinder.class, new Binder()));
        service.showWindow(true);
        return keys(service);
    }

    public static LatinKeyboardView keys(SoftKeyboard service) {
        return (LatinKeyboardView) service.getWindow().findViewById(R.id.keyboard);
    }

    /** Taps as KeyboardView reports them to its listener, the service. */
    public static void press(SoftKeyboard service, int... codes) {
        for (int code : codes) {
            service.onPress(code);
            service.onKey(code, new int[]{code});
            service.onRelease(code);
        }
    }

    public static Keyboard.Key key(LatinKeyboardView view, int code) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        throw new AssertionError("no key " + code);
    }

    /** Lays the view out across the screen; returns a bitmap of its size to draw it on. */
    public static Bitmap layOut(View view) {
        int screen = view.getResources().getDisplayMetrics().widthPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
    }

    /** An installed app's resources: each drawable asked for by name tells when it is drawn. */
    public static class AppResources extends Resources {
        private final List<String> names = new ArrayList<>();
        private final List<String> drawn;

        public AppResources(Resources base, List<String> drawn) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
            this.drawn = drawn;
        }

        @Override
        public int getIdentifier(String name, String type, String packageName) {
            if (!type.equals("drawable")) {
                return 0;
            }
            names.add(name);
            return names.size();
        }

        @Override
        public Drawable getDrawable(int id) {
            String name = names.get(id - 1);
            return new ColorDrawable(Color.GRAY) {
                @Override
                public void draw(Canvas canvas) {
                    drawn.add(name);
                }
            };
        }
    }
}
