/*
 * Checks the keyboard service end to end: typing, the enter key's action, page changes, the
 * long-press picker, key tones, and how themes, wallpapers and fonts are drawn. Each test saves
 * any preference first; then startOn builds a fresh service on a new text field through Keyboards.
 * draw lays the view out and draws it onto a bitmap whose canvas is kept for reading the drawn
 * text. setUp resets LatinKeyboard's static context and records every MediaPlayer created, and
 * tearDown restores the static default typeface. Tests that compare real pixels run in
 * Robolectric's native graphics mode.
 */
package quaritor.com.keyboardservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import quaritor.com.R;
import quaritor.com.object.Constant;
import quaritor.com.object.Preference;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every MediaPlayer created, in creation order, so the last one belongs to the latest press.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private final Typeface systemDefault = Typeface.DEFAULT;
    private EditText field;
    private SoftKeyboard service;
    private LatinKeyboardView view;
    private Canvas canvas;

    /** Each test is a new process: no keyboard has been built in it yet. */
    @Before
    public void setUp() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // LatinKeyboard.context is static and would otherwise carry a previous test's value into
        // this one.
        LatinKeyboard.context = null;
    }

    @After
    public void tearDown() {
        // A saved font can replace the static Typeface.DEFAULT while the keyboard builds; this
        // puts the system one back.
        ReflectionHelpers.setStaticField(Typeface.class, "DEFAULT", systemDefault);
    }

    /** Starts the keyboard on a new text field as the system does. */
    private void startOn(int imeOptions) {
        // A new field on each call, so starting twice in one test gives a second service on empty
        // text.
        field = new EditText(context);
        field.setInputType(InputType.TYPE_CLASS_TEXT);
        field.setImeOptions(imeOptions);
        service = Keyboards.startOn(field);
        view = Keyboards.keys(service);
    }

    private void press(int... codes) {
        Keyboards.press(service, codes);
    }

    private Keyboard.Key key(int code) {
        return Keyboards.key(view, code);
    }

    private Bitmap draw() {
        Bitmap bitmap = Keyboards.layOut(view);
        // Kept in the field so tests can read the text history of this drawing.
        canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    // Typing

    @Test
    public void typesAWordWithShiftAndDelete() {
        startOn(EditorInfo.IME_ACTION_UNSPECIFIED);
        // Shift capitalizes only the next letter; x is typed and then deleted before the space.
        press(Keyboard.KEYCODE_SHIFT, 'h', 'e', 'l', 'l', 'o', 'x', Keyboard.KEYCODE_DELETE, ' ');
        assertEquals("Hello ", field.getText().toString());
    }

    @Test
    public void enterShowsGoForAGoFieldAndSendsTheAction() {
        startOn(EditorInfo.IME_ACTION_GO);
        List<Integer> actions = new ArrayList<>();
        field.setOnEditorActionListener((v, actionId, event) -> actions.add(actionId));
        // The enter key's label follows the field's IME action.
        assertEquals("Go", key('\n').label.toString());
        press('\n');
        assertEquals(Arrays.asList(EditorInfo.IME_ACTION_GO), actions);
        // Enter sends the action and inserts no newline.
        assertEquals("", field.getText().toString());
    }

    @Test
    public void modeChangeShowsTheSymbolsAndShiftTheirSecondPageThenTheLettersAgain() {
        startOn(EditorInfo.IME_ACTION_UNSPECIFIED);
        press(Keyboard.KEYCODE_MODE_CHANGE);
        assertEquals("1", view.getKeyboard().getKeys().get(0).label.toString());
        // The whole page, though it is the first keyboard built: its last key is enter.
        List<Keyboard.Key> symbols = view.getKeyboard().getKeys();
        assertEquals('\n', symbols.get(symbols.size() - 1).codes[0]);
        // Shift on the symbols page turns to the second symbols page, whose first key is ~; mode
        // change from there returns to the letters.
        press(Keyboard.KEYCODE_SHIFT);
        assertEquals("~", view.getKeyboard().getKeys().get(0).label.toString());
        press(Keyboard.KEYCODE_MODE_CHANGE);
        assertEquals("q", view.getKeyboard().getKeys().get(0).label.toString());
    }

    @Test
    public void longPressOnCancelOpensTheInputMethodPicker() throws Exception {
        startOn(EditorInfo.IME_ACTION_UNSPECIFIED);
        // Stands in for the system's input method manager service, recording what it is asked.
        Class<?> service = Class.forName("com.android.internal.view.IInputMethodManager");
        Class<?> invoker = Class.forName("android.view.inputmethod.IInputMethodManagerGlobalInvoker");
        List<String> calls = new ArrayList<>();
        // The cached manager service is swapped for a recording proxy and restored in finally,
        // since the field is static and would outlive a failed assertion.
        Object system = ReflectionHelpers.getStaticField(invoker, "sServiceCache");
        ReflectionHelpers.setStaticField(invoker, "sServiceCache", Proxy.newProxyInstance(service.getClassLoader(),
                new Class<?>[]{service}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        try {
            assertTrue(view.onLongPress(key(Keyboard.KEYCODE_CANCEL)));
        } finally {
            ReflectionHelpers.setStaticField(invoker, "sServiceCache", system);
        }
        // Exactly one call: the long press on cancel asks only for the input method picker.
        assertEquals(Arrays.asList("showInputMethodPickerFromClient"), calls);
    }

    // Key sound

    @Test
    public void aKeyPressPlaysTheChosenToneAndNothingWhileSoundIsOff() {
        Preference.saveKeytone(context, "keytone", "Water");
        startOn(EditorInfo.IME_ACTION_UNSPECIFIED);
        press('a');
        // The last player created belongs to this press.
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource("android.resource://quaritor.com/" + R.raw.water),
                shadowOf(player).getDataSource());
        // Once the tone has played, every player of the press is released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The 100 ms idled matches the duration Keyboards gives every media source, so each player
        // has finished and reached END.
        for (MediaPlayer each : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(each).getState());
        }

        // Sound is turned off through the SOUND flag in the shared preferences file, written
        // directly here.
        context.getSharedPreferences(Constant.SHARED_PREFS, Context.MODE_PRIVATE).edit().putBoolean(Constant.SOUND, false).commit();
        players.clear();
        press('b');
        // No player is created while sound is off, yet the letter is still typed.
        assertTrue(players.isEmpty());
        assertEquals("ab", field.getText().toString());
    }

    // Themed keyboard

    @Test
    public void aBuiltInThemeDrawsItsKeyBackgroundsIconsAndHints() {
        Preference.saveTheme(context, "theme", "White");
        startOn(EditorInfo.IME_ACTION_UNSPECIFIED);
        // The bitmap's description lists each drawable drawn into it; the trailing spaces keep a
        // name from matching a longer one that starts the same way.
        String drawn = shadowOf(draw()).getDescription();
        assertTrue(drawn.contains("drawable/white_keyboard"));
        assertTrue(drawn.contains("drawable/black_sym_keyboard_shift "));
        assertTrue(drawn.contains("drawable/black_sym_keyboard_language_switch "));
        List<String> hints = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            // Every drawn text in the White theme is black, and the texts are only the number
            // hints 1 to 0.
            assertEquals(Color.BLACK, shadowOf(canvas).getDrawnTextEvent(i).paint.getColor());
            hints.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "0"), hints);
    }

    @Test
    public void lightBlackDrawsItsRestingKeyBackgrounds() {
        Preference.saveTheme(context, "theme", "Light Black");
        startOn(EditorInfo.IME_ACTION_UNSPECIFIED);
        assertTrue(shadowOf(draw()).getDescription().contains("drawable/black_keyboard"));
    }

    @Test
    public void anInstalledThemeAppDrawsItsKeyBackgrounds() {
        String theme = "theme.quaritor.com";
        List<String> drawn = new ArrayList<>();
        // A launcher activity with a MAIN and LAUNCHER filter makes the theme package an
        // installed, launchable app.
        ComponentName launcher = new ComponentName(theme, theme + ".MainActivity");
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        packages.addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, main);
        // Resources for the theme package are AppResources, which record by name every drawable
        // the keyboard draws.
        ShadowPackageManager.resources.put(theme, new Keyboards.AppResources(context.getResources(), drawn));
        // isdownloaded "1" together with the package name makes the keyboard take its drawables
        // from the installed theme.
        Preference.saveIsDownloaded(context, "isdownloaded", "1");
        Preference.saveThemePackagename(context, "themepackagename", theme);

        startOn(EditorInfo.IME_ACTION_UNSPECIFIED);
        draw();
        // The list itself is the failure message, showing what was drawn.
        assertTrue(drawn.toString(), drawn.containsAll(Arrays.asList("keyboard_background", "key_background", "other_key_background", "space")));
    }

    @Test
    public void aThemeAppWithoutALauncherActivityDrawsItsKeyBackgrounds() {
        String theme = "theme.quaritor.com";
        List<String> drawn = new ArrayList<>();
        PackageInfo app = new PackageInfo();
        app.packageName = theme;
        // Only a bare package is installed, with no activity; here keyboard_background is not
        // required among the drawables drawn.
        shadowOf(context.getPackageManager()).installPackage(app);
        ShadowPackageManager.resources.put(theme, new Keyboards.AppResources(context.getResources(), drawn));
        Preference.saveIsDownloaded(context, "isdownloaded", "1");
        Preference.saveThemePackagename(context, "themepackagename", theme);

        startOn(EditorInfo.IME_ACTION_UNSPECIFIED);
        draw();
        assertTrue(drawn.toString(), drawn.containsAll(Arrays.asList("key_background", "other_key_background", "space")));
    }

    @Test
    public void withTheChosenThemeAppUninstalledTheKeysAreStillDrawnAndLabelled() {
        Preference.saveIsDownloaded(context, "isdownloaded", "1");
        // The saved package is not installed.
        Preference.saveThemePackagename(context, "themepackagename", "removed.quaritor.com");
        startOn(EditorInfo.IME_ACTION_UNSPECIFIED);
        draw();
        assertTrue(shadowOf(canvas).getTextHistoryCount() > 0);
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            // With no theme app to read from, every text is drawn in white.
            assertEquals(Color.WHITE, shadowOf(canvas).getDrawnTextEvent(i).paint.getColor());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aChosenWallpaperIsTheKeyboardsBackground() throws Exception {
        // The rose drawable's raw PNG bytes are written to a file, whose path is saved as the
        // wallpaper.
        File wallpaper = new File(context.getFilesDir(), "wallpaper.png");
        byte[] png;
        try (InputStream in = context.getResources().openRawResource(R.drawable.rose);
             FileOutputStream out = new FileOutputStream(wallpaper)) {
            png = in.readAllBytes();
            out.write(png);
        }
        Preference.saveWallpaper(context, "wallpaper", wallpaper.getPath());
        startOn(EditorInfo.IME_ACTION_UNSPECIFIED);
        Bitmap background = ((BitmapDrawable) view.getBackground()).getBitmap();
        // The view's background holds exactly the pixels of the decoded picture.
        assertTrue(BitmapFactory.decodeByteArray(png, 0, png.length).sameAs(background));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSavedFontIsTheKeysTypeface() {
        startOn(EditorInfo.IME_ACTION_UNSPECIFIED);
        // Drawn first with no font saved, to compare against.
        Bitmap systemFont = draw();
        // Only saved, as after a restart: the settings app's FontsOverride call was in another process.
        Preference.saveFont(context, "font", "roman.otf");
        startOn(EditorInfo.IME_ACTION_UNSPECIFIED);
        // The second keyboard, built after the font was saved, draws different pixels, so the
        // saved font reached the keys.
        assertFalse(draw().sameAs(systemFont));
    }
}
