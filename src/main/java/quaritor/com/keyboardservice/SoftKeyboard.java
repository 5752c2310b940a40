package quaritor.com.keyboardservice;

import android.content.ClipDescription;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.v13.view.inputmethod.EditorInfoCompat;
import android.support.v13.view.inputmethod.InputConnectionCompat;
import android.support.v13.view.inputmethod.InputContentInfoCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import quaritor.com.R;
import quaritor.com.emojikb.EmojiconGridView;
import quaritor.com.emojikb.EmojiconsPopup;
import quaritor.com.emojikb.emoji.Emojicon;
import quaritor.com.object.Effects;
import quaritor.com.object.FontsOverride;
import quaritor.com.object.Preference;

/**
 * The keyboard: an input method whose input view is a LatinKeyboardView showing one of its
 * LatinKeyboards (the current subtype's letters and, for a script without letter case, their
 * shifted page; symbols, shifted symbols), and the emoji panel (EmojiconsPopup) over it. Key tones,
 * theme, background and font follow the settings app, read again each time input starts.
 */
public class SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    /**
     * Implemented by the emoji panel, whose background follows the same settings as the keyboard's.
     */
    public interface EmojiBackground {
        void changeBackground();
    }

    private static EmojiBackground emojiBackground;

    /**
     * Each subtype's layout id (its extra value, see LatinKeyboardView.getLocaleId) with its letters
     * and, for a script without letter case, their shifted page (0: none). Other ids get qwerty.
     */
    private static final int[][] LAYOUTS = {
            {3, R.xml.devanagari, R.xml.devanagari_shift},
            {4, R.xml.urdu, R.xml.urdu_shift},
            {7, R.xml.qwertz, 0},
            {8, R.xml.devanagari, R.xml.devanagari_shift},
            {11, R.xml.bengali, R.xml.bengali_shift},
            {13, R.xml.thai, R.xml.thai_shift},
            {14, R.xml.greek, 0},
            {15, R.xml.khmer, R.xml.khmer_shift},
            {18, R.xml.kyrgyz, 0},
            {19, R.xml.tatar, 0},
            {21, R.xml.armenian, 0},
    };

    /**
     * The pairs of keys between the two pages of a script without letter case, styled by
     * LatinKeyboard: the second of a pair, on the letters, turns to the shifted page; the first,
     * there, turns back.
     */
    private static final List<Integer> SHIFT_PAIRS = Arrays.asList(-789, -456, -200, -300, -1700, -1800,
            -1000, -1100, -1010, -1020, -1030, -1040, -1050, -1060, -1070, -1080);

    private InputMethodManager mInputMethodManager;
    private LatinKeyboardView mInputView;
    private LatinKeyboard mQwertyKeyboard;
    private LatinKeyboard mShiftedKeyboard;
    private LatinKeyboard mSymbolsKeyboard;
    private LatinKeyboard mSymbolsShiftedKeyboard;

    /**
     * True on large and extra-large screens.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Called by the emoji panel when it is built; its background is changed along with the
     * keyboard's from then on.
     */
    public static void changeemojiback(EmojiBackground background) {
        emojiBackground = background;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        Effects.getInstance().init(this);
    }

    @Override
    public View onCreateInputView() {
        mInputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.input, null);
        mInputView.setOnKeyboardActionListener(this);
        return mInputView;
    }

    /**
     * The keys are styled from the settings while their layouts are parsed, so the keyboards are
     * built again for each input; the key tone and the font are read again too.
     */
    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        Effects.getInstance().init(this);
        if (!Preference.getFont(this, "font").equals("")) {
            FontsOverride.setDefaultFont(this, "DEFAULT", Preference.getFont(this, "font"));
        }
        mSymbolsKeyboard = newKeyboard(R.xml.symbols);
        mSymbolsShiftedKeyboard = newKeyboard(R.xml.symbols_shift);
    }

    /**
     * A keyboard of the layout, its enter key labelled for the editor being typed in.
     */
    private LatinKeyboard newKeyboard(int layout) {
        LatinKeyboard keyboard = new LatinKeyboard(this, layout);
        keyboard.setImeOptions(getResources(), getCurrentInputEditorInfo().imeOptions);
        return keyboard;
    }

    /**
     * The input view gets its keyboard and its look here, each time it is shown.
     */
    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        loadLanguage();
        mInputView.closing();
        mInputView.setSubtypeOnSpaceKey(mInputMethodManager.getCurrentInputMethodSubtype());
        changeBackground();
        if (emojiBackground != null) {
            emojiBackground.changeBackground();
        }
    }

    @Override
    public void onCurrentInputMethodSubtypeChanged(InputMethodSubtype subtype) {
        if (mInputView != null) {
            loadLanguage();
            mInputView.setSubtypeOnSpaceKey(subtype);
        }
    }

    /**
     * Shows the letters of the current subtype's layout, built again so that the space key names
     * the subtype's language.
     */
    private void loadLanguage() {
        int[] layout = {1, R.xml.qwerty, 0};
        int id = mInputView.getLocaleId();
        for (int[] each : LAYOUTS) {
            if (each[0] == id) {
                layout = each;
            }
        }
        mQwertyKeyboard = newKeyboard(layout[1]);
        mShiftedKeyboard = layout[2] == 0 ? null : newKeyboard(layout[2]);
        setLatinKeyboard(mQwertyKeyboard);
    }

    /**
     * The token of the keyboard's window, by which the input method manager knows this keyboard.
     */
    private IBinder getToken() {
        return getWindow().getWindow().getAttributes().token;
    }

    private void setLatinKeyboard(LatinKeyboard nextKeyboard) {
        nextKeyboard.setLanguageSwitchKeyVisibility(mInputMethodManager.shouldOfferSwitchingToNextInputMethod(getToken()));
        mInputView.setKeyboard(nextKeyboard);
    }

    /**
     * The rule of EmojiconsPopup.changeBackground: a built-in theme's image or colour, else the
     * wallpaper file, else the plain colour, or the installed theme app's keyboard_background.
     */
    private void changeBackground() {
        String theme = Preference.getTheme(this, "theme");
        if (theme.equalsIgnoreCase("green")) {
            mInputView.setBackgroundResource(R.drawable.rainbow);
        } else if (theme.equalsIgnoreCase("blue")) {
            mInputView.setBackgroundResource(R.drawable.blue);
        } else if (theme.equalsIgnoreCase("pink")) {
            mInputView.setBackgroundResource(R.drawable.rose);
        } else if (theme.equalsIgnoreCase("light blue")) {
            mInputView.setBackgroundResource(R.drawable.light_blue);
        } else if (theme.equalsIgnoreCase("colorful")) {
            mInputView.setBackgroundResource(R.drawable.colorful);
        } else if (theme.equalsIgnoreCase("black")) {
            mInputView.setBackgroundColor(ContextCompat.getColor(this, R.color.black_theme));
        } else if (theme.equalsIgnoreCase("light black")) {
            mInputView.setBackgroundColor(ContextCompat.getColor(this, R.color.light_black_theme));
        } else if (theme.equalsIgnoreCase("white")) {
            mInputView.setBackgroundColor(ContextCompat.getColor(this, R.color.emoji_btn_background));
        } else if (!Preference.getWallpaper(this, "wallpaper").equalsIgnoreCase("")) {
            mInputView.setBackground(Drawable.createFromPath(Preference.getWallpaper(this, "wallpaper")));
        } else if (Preference.getISDownloaded(this, "isdownloaded").equalsIgnoreCase("0")) {
            mInputView.setBackgroundColor(ContextCompat.getColor(this, R.color.white_theme));
        } else {
            mInputView.setBackground(mInputView.getDrawable(this,
                    Preference.getThemePackagename(this, "themepackagename"), "keyboard_background"));
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            handleBackspace();
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            handleShift();
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            requestHideSelf(0);
            mInputView.closing();
        } else if (primaryCode == LatinKeyboardView.KEYCODE_OPTIONS) {
            mInputMethodManager.showInputMethodPicker();
        } else if (primaryCode == LatinKeyboardView.KEYCODE_LANGUAGE_SWITCH) {
            mInputMethodManager.switchToNextInputMethod(getToken(), true);
        } else if (SHIFT_PAIRS.contains(primaryCode)) {
            setLatinKeyboard(SHIFT_PAIRS.indexOf(primaryCode) % 2 == 1 ? mShiftedKeyboard : mQwertyKeyboard);
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            setLatinKeyboard(mInputView.getKeyboard() == mQwertyKeyboard || mInputView.getKeyboard() == mShiftedKeyboard ? mSymbolsKeyboard : mQwertyKeyboard);
        } else if (primaryCode == '\n') {
            handleEnter();
        } else if (primaryCode == -202) {
            // The emoji key while emoji is on (with emoji off LatinKeyboard makes it '/').
            showEmojiPanel();
        } else {
            handleCharacter(primaryCode);
        }
    }

    @Override
    public void onText(CharSequence text) {
        getCurrentInputConnection().commitText(text, 1);
    }

    /**
     * Opens the emoji panel over the keyboard. It is built anew each time, so it shows the stickers
     * downloaded and the settings chosen since.
     */
    private void showEmojiPanel() {
        final EmojiconsPopup popup = new EmojiconsPopup(mInputView, this);
        popup.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                // A sticker's text is the path of its image file.
                if (emojicon.getEmoji().startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                    commitSticker(new File(emojicon.getEmoji()));
                } else {
                    getCurrentInputConnection().commitText(emojicon.getEmoji(), 1);
                }
            }
        });
        popup.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener() {
            @Override
            public void onEmojiconBackspaceClicked(View v) {
                handleBackspace();
            }
        });
        // The panel's ABC button reports a keyboard close: back to the letters.
        popup.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener() {
            @Override
            public void onKeyboardOpen(int keyBoardHeight) {
            }

            @Override
            public void onKeyboardClose() {
                popup.dismiss();
                setLatinKeyboard(mQwertyKeyboard);
            }
        });
        popup.changeBackground();
        popup.showAtBottom();
    }

    /**
     * Sends the sticker to the app being typed in as an image, through this app's FileProvider, if
     * its editor takes that kind of image.
     */
    private void commitSticker(File sticker) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", sticker);
        String mimeType = getContentResolver().getType(uri);
        for (String accepted : EditorInfoCompat.getContentMimeTypes(getCurrentInputEditorInfo())) {
            if (ClipDescription.compareMimeTypes(mimeType, accepted)) {
                InputContentInfoCompat content = new InputContentInfoCompat(uri,
                        new ClipDescription(sticker.getName(), new String[]{mimeType}), null);
                InputConnectionCompat.commitContent(getCurrentInputConnection(), getCurrentInputEditorInfo(),
                        content, InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null);
                return;
            }
        }
    }

    /**
     * Deletes the character before the cursor, both chars of an emoji above U+FFFF, or the selection.
     */
    private void handleBackspace() {
        InputConnection ic = getCurrentInputConnection();
        if (TextUtils.isEmpty(ic.getSelectedText(0))) {
            CharSequence before = ic.getTextBeforeCursor(2, 0);
            ic.deleteSurroundingText(TextUtils.isEmpty(before) ? 1
                    : Character.charCount(Character.codePointBefore(before, before.length())), 0);
        } else {
            ic.commitText("", 1);
        }
    }

    /**
     * On the letters, shift holds for the next character; on the symbols it turns the page.
     */
    private void handleShift() {
        if (mInputView.getKeyboard() == mSymbolsKeyboard) {
            mSymbolsShiftedKeyboard.setShifted(true);
            setLatinKeyboard(mSymbolsShiftedKeyboard);
        } else if (mInputView.getKeyboard() == mSymbolsShiftedKeyboard) {
            mSymbolsKeyboard.setShifted(false);
            setLatinKeyboard(mSymbolsKeyboard);
        } else {
            mInputView.setShifted(!mInputView.isShifted());
        }
    }

    private void handleCharacter(int primaryCode) {
        if (mInputView.isShifted()) {
            primaryCode = Character.toUpperCase(primaryCode);
        }
        getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
        if (mInputView.getKeyboard() == mQwertyKeyboard && mInputView.isShifted()) {
            mInputView.setShifted(false);
        }
    }

    /**
     * Performs the editor's action where the enter key shows one (see LatinKeyboard.setImeOptions),
     * else types a new line.
     */
    private void handleEnter() {
        int action = getCurrentInputEditorInfo().imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        if (action == EditorInfo.IME_ACTION_GO || action == EditorInfo.IME_ACTION_NEXT
                || action == EditorInfo.IME_ACTION_SEARCH || action == EditorInfo.IME_ACTION_SEND) {
            getCurrentInputConnection().performEditorAction(action);
        } else {
            getCurrentInputConnection().commitText("\n", 1);
        }
    }

    @Override
    public void onPress(int primaryCode) {
        Effects.getInstance().playSound(Effects.SOUND_1);
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
