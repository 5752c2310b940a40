/*
 * Static accessors over one private SharedPreferences file. They are built on three helpers: prefs
 * opens the file, getString reads with a fallback, and saveString writes. Most keys come from the
 * caller, while emoji theme data, sticker data and text art use fixed keys from Constant. Each
 * getter passes its own fallback for an absent key. Text art alone falls back to a bundled raw
 * resource instead of a literal.
 */
package quaritor.com.object;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Scanner;

import quaritor.com.R;

/**
 * Every setting of the app and the keyboard, kept in one SharedPreferences file named by
 * Constant.SHARED_PREFS. Each default is what the callers take for "nothing stored".
 */
public class Preference {

    /**
     * MODE_PRIVATE limits the file to this app; every accessor below reopens it through whatever
     * Context it is handed.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(Constant.SHARED_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * defValue comes back only when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    private static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a getter
     * called right after already sees the new value.
     */
    private static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getTheme(Context context, String key) {
        return getString(context, key, "");
    }

    public static void saveTheme(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static String getThemePackagename(Context context, String key) {
        return getString(context, key, "");
    }

    public static void saveThemePackagename(Context context, String key, String value) {
        saveString(context, key, value);
    }

    // "0" is a built-in theme, "1" an installed theme app.
    public static String getISDownloaded(Context context, String key) {
        return getString(context, key, "0");
    }

    public static void saveIsDownloaded(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static String getWallpaper(Context context, String key) {
        return getString(context, key, "");
    }

    public static void saveWallpaper(Context context, String key, String value) {
        saveString(context, key, value);
    }

    /**
     * With nothing stored the answer is false.
     */
    public static boolean getIsCamera(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void saveIsCamera(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getKeytone(Context context, String key) {
        return getString(context, key, "");
    }

    public static void saveKeytone(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static String getFont(Context context, String key) {
        return getString(context, key, "");
    }

    public static void saveFont(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static String getEmoji(Context context, String key) {
        return getString(context, key, "");
    }

    public static void saveEmoji(Context context, String key, String value) {
        saveString(context, key, value);
    }

    // Constant.EMOJIPACKAGENAME, the key the callers pass, is null: it is stored as "null".
    public static String getEmojiPackageName(Context context, String key) {
        // Getter and saver both pass the key through String.valueOf, so they agree on the same
        // entry even for a null key.
        return getString(context, String.valueOf(key), "");
    }

    public static void saveEmojiPackageName(Context context, String key, String value) {
        saveString(context, String.valueOf(key), value);
    }

    public static String getEmojithemeData(Context context) {
        return getString(context, Constant.SAVE_EMOJITHEME, "");
    }

    public static void saveEmojithemeData(Context context, String value) {
        saveString(context, Constant.SAVE_EMOJITHEME, value);
    }

    /**
     * With nothing stored the id reads as 0.
     */
    public static int getTwemojiId(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void saveTwemojiID(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getImageBaseUrl(Context context, String key) {
        return getString(context, key, "");
    }

    // The downloaded sticker categories, a JSON list; StickerDetailactivity appends to it.
    public static String getStickerData(Context context) {
        // The "[]" fallback hands a JSON parser an empty list rather than an empty string on a
        // fresh install.
        return getString(context, Constant.STICKER, "[]");
    }

    public static void setStickerData(Context context, String value) {
        saveString(context, Constant.STICKER, value);
    }

    /** The stored text art, or with none stored the app's own list in res/raw/textart.json. */
    public static String getTextart(Context context) {
        // A null fallback separates "absent" from "stored empty": a stored "" is returned as is,
        // and only a missing key reaches the raw resource.
        String stored = getString(context, Constant.SAVE_TEXTART, null);
        if (stored != null) {
            return stored;
        }
        // try-with-resources closes the Scanner and the resource stream; the "\\A" delimiter
        // matches only at the start of input, so next() returns the whole UTF-8 file as one token.
        try (Scanner bundled = new Scanner(context.getResources().openRawResource(R.raw.textart), "UTF-8")) {
            return bundled.useDelimiter("\\A").next();
        }
    }

    /**
     * Sound defaults to true, so key tones are on until a false is stored.
     */
    public static boolean getSound(Context context, String key) {
        return prefs(context).getBoolean(key, true);
    }

    /**
     * Also true when absent.
     */
    public static boolean getIsEmoji(Context context, String key) {
        return prefs(context).getBoolean(key, true);
    }
}
