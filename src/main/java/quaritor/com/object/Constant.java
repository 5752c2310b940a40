/*
 * Gathers fixed strings and shared static fields used across the app: key names such as KEYTONE
 * and SOUND, which Effects passes to Preference to read the chosen keytone and whether sound is
 * on, two service base paths, and a few shared runtime values.
 */
package quaritor.com.object;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class Constant {
    public static final String SHARED_PREFS = "CustomKeyboard";
    public static final String EMOJIPACKAGENAME = null;
    public static final String EMOJI ="emoji";
    public static final String THEME ="theme";
    public static final String WALLPAPER ="wallpaper";
    public static final String EMOJITHEME ="emojitheme";
    public static final String VIBRATE ="vibrate";
    public static final String SOUND ="sound";
    public static final String KEYTONE ="keytone";
    public static final String POPUP ="popup";
    public static final String STICKER ="sticker";
    public static final String FONT ="font";
    public static final String SAVE ="save";
    public static final String ISDOWNLOAED ="isdownloaded";
    public static  final  String IMAGEPATH ="imagepath";
    public static final String THEMEPACKAGENAME ="themepackagename";
    public static final String SAVE_EMOJITHEME="save_emojitheme";
    public static final String SAVE_TEXTART="save_textart";
    public static final String THEME_PACKAGENAME= null;
    public static final String ISCAMERA="iscamera";

    /**
     * Both base paths end with a slash, so a relative endpoint can be added by plain
     * concatenation.
     */
    public static  final  String BASE_URL ="http://keyboard-api.example/store/Emoji-Keyboard/Api_emoji_keyboard/";
    public static final String OTHER_BASE_URL ="http://keyboard-api.example/store/sticker/Api_sticker/";
    public static final String AUTO_CORRECT="auto_correct";
    public static final String AUTO_CAPITALIZATION="auto_capitalization";
    public static final String SHOW_CORRECTION="show_correction";
    /**
     * The fields below are non-final statics shared by the whole process: drawableid starts at 0,
     * drawables starts empty, keyboardValue starts as the string "1" and isReapteKeyboard as
     * false, and nothing here changes them.
     */
    public static int drawableid;
    public static ArrayList<Drawable> drawables = new ArrayList<>();
    public static String keyboardValue = "1";
    public static boolean isReapteKeyboard=false;
}
