/*
 * A Keyboard subclass that themes special keys while the layout XML is parsed. createKeyFromXml,
 * which the platform Keyboard calls for each key, builds LatinKey objects and remembers the enter,
 * space, mode and language keys. It takes icons from the app's drawables when isdownloaded is "0"
 * and the theme is white, and otherwise from the theme package named in preferences through
 * getDrawable. Later, setImeOptions relabels the remembered enter key for the editor's action, and
 * setSpaceIcon replaces the space key's icon. The static context is shared by all instances and
 * holds the one passed in most recently.
 */
package quaritor.com.keyboardservice;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import java.util.Locale;

import quaritor.com.R;
import quaritor.com.object.Preference;

public class LatinKeyboard extends Keyboard {
    boolean isEmoji;
    /**
     * Static, so every new instance replaces it for all instances; createKeyFromXml and
     * setImeOptions read preferences through it.
     */
    public static Context context;

    public LatinKeyboard(Context context, int xmlLayoutResId) {
        // Keyboard's constructor parses the layout, calling createKeyFromXml, so the context is
        // stored in the argument list, before that parse styles the keys with it.
        super(LatinKeyboard.context = context, xmlLayoutResId);
        // By the time this runs, super has already parsed every key, so createKeyFromXml cannot
        // rely on this assignment.
        isEmoji = Preference.getIsEmoji(context, "emoji");
    }

    public LatinKeyboard(Context context, int layoutTemplateResId,
                         CharSequence characters, int columns, int horizontalPadding) {
        super(LatinKeyboard.context = context, layoutTemplateResId, characters, columns, horizontalPadding);
        isEmoji = Preference.getIsEmoji(context, "emoji");
    }

    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y,
                                   XmlResourceParser parser) {
        try {
            // Re-read here because this method runs inside super(), before the constructor sets
            // isEmoji; otherwise isEmoji would still be false for every key.
            isEmoji = Preference.getIsEmoji(context, "emoji");
        } catch (Exception e) {

        }
        // Keys are built as LatinKey so that its isInside override applies to touches.
        Key key = new LatinKey(res, parent, x, y, parser);
        // The first code of each key decides which branch themes it; keys that match no branch
        // keep their XML label and icon.
        if (key.codes[0] == '\n') {
            mEnterKey = key;
        } else if (key.codes[0] == ' ') {
            mSpaceKey = key;
            try {
                // The space key shows the current subtype's language name: the locale "en_US" is
                // split to "en", which gives "English" in an English default locale. Clearing the
                // icon lets the label show; any failure leaves the XML label and icon.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                final InputMethodSubtype ims = imm.getCurrentInputMethodSubtype();
                final String localeString = ims.getLocale();
                Locale locale = new Locale(localeString.split("_")[0]);
                String currentLanguage = locale.getDisplayLanguage();
                key.label = currentLanguage;
                key.icon = null;
            } catch (Exception ex) {

            }
        } else if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE) {
            mModeChangeKey = key;
            // A second LatinKey is parsed from the same parser position and kept as an untouched
            // copy of this key.
            mSavedModeChangeKey = new LatinKey(res, parent, x, y, parser);
        } else if (key.codes[0] == LatinKeyboardView.KEYCODE_LANGUAGE_SWITCH) {
            mLanguageSwitchKey = key;
            mSavedLanguageSwitchKey = new LatinKey(res, parent, x, y,
                    parser);
            // Icon rule used by the branches below: "0" with the white theme uses the app's black
            // drawable, "0" with any other theme keeps the XML icon, and any other value loads the
            // named drawable from the theme package.
            if (Preference.getISDownloaded(context, "isdownloaded").equalsIgnoreCase("0")) {
                if (Preference.getTheme(context, "theme").equalsIgnoreCase("white")) {
                    Drawable mDrawable = ContextCompat.getDrawable(context, R.drawable.black_sym_keyboard_language_switch);
                    key.icon = mDrawable;
                }
            } else {

                Drawable mDrawable = getDrawable(context, Preference.getThemePackagename(context, "themepackagename"), "black_sym_keyboard_language_switch");
                key.icon = mDrawable;
            }
        } else if (key.codes[0] == -202) {
            // When the emoji preference is off, this key becomes a plain slash key, with both its
            // label and its code set to '/'.
            if (!isEmoji) {
                key.label = "/";
                key.codes[0] = '/';
            }
            // This key tests for "1" rather than "0", so a value other than "0" or "1" falls to
            // the white-theme check.
            if (Preference.getISDownloaded(context, "isdownloaded").equalsIgnoreCase("1")) {

                Drawable mDrawable = getDrawable(context, Preference.getThemePackagename(context, "themepackagename"), "black_ic_emoji_people_light_activated");
                key.icon = mDrawable;

            } else if (Preference.getTheme(context, "theme").equalsIgnoreCase("white")) {
                key.icon = ContextCompat.getDrawable(context, R.drawable.black_ic_emoji_people_light_activated);
            }
        } else if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
            if (Preference.getISDownloaded(context, "isdownloaded").equalsIgnoreCase("0")) {
                if (Preference.getTheme(context, "theme").equalsIgnoreCase("white")) {
                    Drawable mDrawable = ContextCompat.getDrawable(context, R.drawable.black_sym_keyboard_shift);
                    key.icon = mDrawable;
                }
            } else {

                Drawable mDrawable = getDrawable(context, Preference.getThemePackagename(context, "themepackagename"), "black_sym_keyboard_shift");
                key.icon = mDrawable;

            }
        } else if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
            if (Preference.getISDownloaded(context, "isdownloaded").equalsIgnoreCase("0")) {
                if (Preference.getTheme(context, "theme").equalsIgnoreCase("white")) {
                    Drawable mDrawable = ContextCompat.getDrawable(context, R.drawable.black_sym_keyboard_delete);
                    key.icon = mDrawable;
                }
            } else {

                Drawable mDrawable = getDrawable(context, Preference.getThemePackagename(context, "themepackagename"), "black_sym_keyboard_delete");
                key.icon = mDrawable;
            }
        }
        else if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
            if (Preference.getISDownloaded(context, "isdownloaded").equalsIgnoreCase("0")) {
                if (Preference.getTheme(context, "theme").equalsIgnoreCase("white")) {
                    Drawable mDrawable = ContextCompat.getDrawable(context, R.drawable.black_sym_keyboard_shift);
                    key.icon = mDrawable;
                }
            } else {

                Drawable mDrawable = getDrawable(context, Preference.getThemePackagename(context, "themepackagename"), "black_sym_keyboard_shift");
                key.icon = mDrawable;
            }
        }
        else if (key.codes[0] == -789 || key.codes[0] == -200 ||  key.codes[0] == -1700 || key.codes[0] == -1000 || key.codes[0] == -1010 || key.codes[0] == -1030 || key.codes[0] == -1050 || key.codes[0] == -1070) {
            if (Preference.getISDownloaded(context, "isdownloaded").equalsIgnoreCase("0")) {
                if (Preference.getTheme(context, "theme").equalsIgnoreCase("white")) {
                    Drawable mDrawable = ContextCompat.getDrawable(context, R.drawable.black_sym_keyboard_shift_fill);
                    key.icon = mDrawable;
                }
            } else {

                Drawable mDrawable = getDrawable(context, Preference.getThemePackagename(context, "themepackagename"), "black_sym_keyboard_shift_fill");
                key.icon = mDrawable;
            }
        }
        else if (key.codes[0] == -456 || key.codes[0] == -300 || key.codes[0] == -1800 || key.codes[0] == -1100 || key.codes[0] == -1020 || key.codes[0] == -1040 || key.codes[0] == -1060 || key.codes[0] == -1080) {
            if (Preference.getISDownloaded(context, "isdownloaded").equalsIgnoreCase("0")) {
                if (Preference.getTheme(context, "theme").equalsIgnoreCase("white")) {
                    Drawable mDrawable = ContextCompat.getDrawable(context, R.drawable.black_sym_keyboard_shift);
                    key.icon = mDrawable;
                }
            } else {

                Drawable mDrawable = getDrawable(context, Preference.getThemePackagename(context, "themepackagename"), "black_sym_keyboard_shift");
                key.icon = mDrawable;
            }
        }
        else if (key.codes[0] == LatinKeyboardView.KEYCODE_LANGUAGE_SWITCH) {
            if (Preference.getISDownloaded(context, "isdownloaded").equalsIgnoreCase("0")) {
                if (Preference.getTheme(context, "theme").equalsIgnoreCase("white")) {
                    Drawable mDrawable = ContextCompat.getDrawable(context, R.drawable.black_sym_keyboard_language_switch);
                    key.icon = mDrawable;
                }
            } else {

                Drawable mDrawable = getDrawable(context, Preference.getThemePackagename(context, "themepackagename"), "black_sym_keyboard_language_switch");
                key.icon = mDrawable;
            }
        }

        else if (key.codes[0] == -202) {
            if (Preference.getISDownloaded(context, "isdownloaded").equalsIgnoreCase("0")) {
                if (Preference.getTheme(context, "theme").equalsIgnoreCase("white")) {
                    Drawable mDrawable = ContextCompat.getDrawable(context, R.drawable.black_ic_emoji_people_light_activated);
                    key.icon = mDrawable;
                }
            } else {

                Drawable mDrawable = getDrawable(context, Preference.getThemePackagename(context, "themepackagename"), "black_ic_emoji_people_light_activated");
                key.icon = mDrawable;
            }
        }
        return key;
    }

    /**
     * Loads a drawable by name from another installed package's resources. If the package is
     * missing or lacks that name, the app's own drawable of that name is returned.
     */
    public Drawable getDrawable(Context context, String packName, String drawablename) {
        PackageManager manager = context.getPackageManager();
        Resources resources = null;
        Drawable image = null;
        try {
            resources = manager.getResourcesForApplication(packName);
            // getIdentifier returns 0 when the package has no drawable of that name, which leaves
            // image null and leads to the fallback below.
            int resID = resources.getIdentifier(drawablename, "drawable", packName);
            Log.d("tag", "resID5446 = " + resID);
            if (resID != 0) {
                image = resources.getDrawable(resID);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed also falls through to the app's own drawable.
            e.printStackTrace();
        }
        if (image == null) {
            image = ContextCompat.getDrawable(context, context.getResources().getIdentifier(drawablename, "drawable", context.getPackageName()));
        }

        return image;

    }

    /**
     * Does nothing if the layout had no '\n' key. The action mask is combined with
     * IME_FLAG_NO_ENTER_ACTION, so the flag changes the value; for example IME_ACTION_GO together
     * with the flag matches no case and gets the return icon from default.
     */
    void setImeOptions(Resources res, int options) {
        if (mEnterKey != null) {
            // Reset some of the rarely used attributes.
            switch (options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
                case EditorInfo.IME_ACTION_GO:
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = res.getText(R.string.label_go_key);
                    break;
                case EditorInfo.IME_ACTION_NEXT:
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = res.getText(R.string.label_next_key);
                    break;
                case EditorInfo.IME_ACTION_SEARCH:
                    // The search branch sets an icon but, unlike the others, leaves iconPreview as
                    // it is.
                    mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_search);
                    mEnterKey.label = null;
                    break;
                case EditorInfo.IME_ACTION_SEND:
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = res.getText(R.string.label_send_key);
                    break;
                default:
                    // The enter icon follows the same theme rule as createKeyFromXml, except that
                    // a theme other than white here gets the app's normal return icon instead of
                    // keeping the XML icon.
                    if (Preference.getISDownloaded(context, "isdownloaded").equalsIgnoreCase("0")) {
                        if (Preference.getTheme(context, "theme").equalsIgnoreCase("white")) {
                                mEnterKey.icon = res.getDrawable(R.drawable.black_sym_keyboard_return);
                            } else {
                                mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_return);
                            }

                    } else {

                        Drawable mDrawable = getDrawable(context, Preference.getThemePackagename(context, "themepackagename"), "black_sym_keyboard_return");
                        mEnterKey.icon = mDrawable;

                    }


                    mEnterKey.label = null;
                    break;
            }
        }
    }

    void setLanguageSwitchKeyVisibility(boolean visible) {
    }

    /**
     * Replaces the icon that was cleared when the language label was applied; does nothing if the
     * layout had no space key.
     */
    void setSpaceIcon(Drawable icon) {
        Key key = mSpaceKey;
        if (key != null) {
            key.icon = icon;
        }
    }

    /**
     * These are set while the layout is parsed and stay null when the layout lacks that key.
     */
    private Key mSpaceKey;
    private Key mModeChangeKey;
    private Key mLanguageSwitchKey;
    private Key mEnterKey;
    private Key mSavedModeChangeKey;
    private Key mSavedLanguageSwitchKey;

    static class LatinKey extends Keyboard.Key {
        public LatinKey(Resources res, Row parent, int x, int y,
                        XmlResourceParser parser) {
            super(res, parent, x, y, parser);
        }

        @Override
        public boolean isInside(int x, int y) {
            // For the cancel key the touch is tested 10 px higher: on a key spanning y 100 to 150,
            // a touch at 155 is tested as 145 and counts as inside, while a touch at 105 is tested
            // as 95 and does not.
            return super.isInside(x, codes[0] == Keyboard.KEYCODE_CANCEL ? y - 10 : y);
        }
    }
}
