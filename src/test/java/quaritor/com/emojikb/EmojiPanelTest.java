/*
 * Robolectric tests of the emoji panel popup. openPanel starts a SoftKeyboard on one EditText
 * through Keyboards, presses key code -202, and takes the application's latest popup window as the
 * panel. The other helpers click tabs and tap cells of the grid page on screen, while the main
 * looper is run for set amounts of virtual time, so timed behaviour such as backspace repeat is
 * checked without real waiting. Settings saved through Preference before a panel opens, or before
 * input restarts, decide its background, text colour and images. The tests cover emoticon, text
 * art, sticker and recents pages.
 */
package quaritor.com.emojikb;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;
import static quaritor.com.Pages.page;
import static quaritor.com.Pages.row;
import static quaritor.com.Start.shownPage;
import static quaritor.com.Start.waitFor;

import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import quaritor.com.R;
import quaritor.com.activity.MainActivity;
import quaritor.com.emojikb.emoji.EmoticonAnimal;
import quaritor.com.emojikb.emoji.Emojicon;
import quaritor.com.emojikb.emoji.Nature;
import quaritor.com.emojikb.emoji.People;
import quaritor.com.fragment.EmojiFragment;
import quaritor.com.keyboardservice.Keyboards;
import quaritor.com.keyboardservice.SoftKeyboard;
import quaritor.com.object.Preference;
import quaritor.com.util.textart.TextArtInfo;

/** The emoji panel, opened by the keyboard's emoji key on a text field as the system shows it. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPanelTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for every test method, so each test types into a new, empty
     * EditText.
     */
    private final EditText field = new EditText(context);
    /**
     * Set by the first openPanel call and then reused, so a second openPanel in the same test
     * presses the key on the same service. abcClosesThePanelAndShowsTheLetters sets it first
     * itself.
     */
    private SoftKeyboard service;

    /** Each test is a new process: the recents are read again from what was saved. */
    @Before
    public void newProcess() {
        // Clearing the private static sInstance through reflection makes the next use of
        // EmojiconRecentsManager build a new instance.
        // recentsRememberATappedEmojiAfterThePanelIsRebuilt also calls this mid-test.
        ReflectionHelpers.setStaticField(EmojiconRecentsManager.class, "sInstance", null);
    }

    private EmojiconsPopup openPanel() {
        if (service == null) {
            service = Keyboards.startOn(field);
        }
        Keyboards.press(service, -202);
        // Idling for 0 ms runs only main-looper work that is already due, so anything the key
        // press posted runs before the popup is looked up.
        idle(0);
        // The cast expects the most recent popup window shown by the application to be the panel.
        return (EmojiconsPopup) shadowOf((Application) context).getLatestPopupWindow();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void click(EmojiconsPopup panel, int id) {
        panel.getContentView().findViewById(id).performClick();
        // After each click the virtual clock moves on by 1000 ms, so work the click delayed by up
        // to a second has run before the next check.
        idle(1000);
    }

    private static GridView shown(EmojiconsPopup panel) {
        // shownPage is given the root view and returns the grid of the page on screen.
        return shownPage(panel.getContentView().getRootView());
    }

    private static View cell(EmojiconsPopup panel, int index, int id) {
        // The index counts laid-out child views of the grid, not adapter positions.
        return shown(panel).getChildAt(index).findViewById(id);
    }

    private static void touch(View view, int action) {
        // The event sits at 0,0 with down time 0 and the current uptime as event time, so only its
        // action matters to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 0, 0, 0));
    }

    private static void tap(View view) {
        touch(view, ACTION_DOWN);
        // No looper time passes between the down and the up.
        touch(view, ACTION_UP);
    }

    /**
     * Builds the expected text by joining People.DATA emojis at the given indexes. For example,
     * emoji(0, 1) is entry 0's text followed by entry 1's text.
     */
    private static String emoji(int... people) {
        StringBuilder text = new StringBuilder();
        for (int i : people) {
            text.append(People.DATA[i].getEmoji());
        }
        return text.toString();
    }

    @Test
    public void theEmojiKeyOpensThePanelOverTheKeyboardAndATappedEmojiIsTyped() {
        // The Black theme is saved before the panel opens, so the background check below expects
        // R.color.black_theme.
        Preference.saveTheme(context, "theme", "Black");
        EmojiconsPopup panel = openPanel();
        assertTrue(panel.isShowing());
        // The panel spans the full width and takes the keyboard_height dimension as its height.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, panel.getWidth());
        assertEquals((int) context.getResources().getDimension(R.dimen.keyboard_height), panel.getHeight());
        assertEquals(ContextCompat.getColor(context, R.color.black_theme),
                ((ColorDrawable) panel.getContentView().findViewById(R.id.emoji_background).getBackground()).getColor());

        // The first page shown is expected to be People, since the typed text below begins with
        // People entry 0.
        tap(cell(panel, 0, R.id.emojicon_icon));
        click(panel, R.id.emojis_tab_2_nature);
        assertTrue(panel.getContentView().findViewById(R.id.emojis_tab_2_nature).isSelected());
        tap(cell(panel, 0, R.id.emojicon_icon));
        // Both taps type in order: People entry 0, then Nature entry 0.
        assertEquals(emoji(0) + Nature.DATA[0].getEmoji(), field.getText().toString());
    }

    @Test
    public void theEmoticonTabsShowTheEmoticonListsAndATappedOneIsTyped() {
        EmojiconsPopup panel = openPanel();
        click(panel, R.id.emoticon);
        click(panel, R.id.animal);
        assertTrue(panel.getContentView().findViewById(R.id.animal).isSelected());
        // Cell 2 of the animal emoticon list.
        tap(cell(panel, 2, R.id.emojicon_icon));
        assertEquals(EmoticonAnimal.DATA[2].getEmoji(), field.getText().toString());
        // A face with a less-than sign types that sign.
        click(panel, R.id.list2);
        // The expected text is the earlier emoticon followed by this one exactly as written.
        tap(cell(panel, 12, R.id.emojicon_icon));
        assertEquals(EmoticonAnimal.DATA[2].getEmoji() + "＼(>o<)／", field.getText().toString());
    }

    @Test
    public void aColourThemeChosenAfterAPictureThemeIsThePanelsBackground() {
        // Green is saved before the panel opens and Black afterwards, so the panel must take up
        // the newer theme when input restarts.
        Preference.saveTheme(context, "theme", "Green");
        EmojiconsPopup panel = openPanel();
        Preference.saveTheme(context, "theme", "Black");
        // Input starts again on the field, as when the user comes back from the settings.
        EditorInfo editorInfo = new EditorInfo();
        // Calling startInput with a new connection from the field does what the framework does
        // when input restarts on it.
        service.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(editorInfo), editorInfo);
        ImageView background = (ImageView) panel.getContentView().findViewById(R.id.emoji_background);
        // No picture is left in the image from the earlier theme, and the colour is set as the
        // view's background.
        assertNull(background.getDrawable());
        assertEquals(ContextCompat.getColor(context, R.color.black_theme), ((ColorDrawable) background.getBackground()).getColor());
    }

    @Test
    public void withTheChosenThemeAppUninstalledTheEmoticonsStayVisible() {
        // The preferences name a downloaded theme whose package is not installed.
        Preference.saveIsDownloaded(context, "isdownloaded", "1");
        Preference.saveThemePackagename(context, "themepackagename", "removed.quaritor.com");
        EmojiconsPopup panel = openPanel();
        click(panel, R.id.emoticon);
        // In that case the emoticon cell's text is expected to be white.
        assertEquals(Color.WHITE, ((TextView) cell(panel, 0, R.id.emojicon_icon)).getCurrentTextColor());
    }

    @Test
    public void theTextArtButtonShowsTheBundledPiecesAndATappedOneIsTyped() throws Exception {
        List<String> pieces = new ArrayList<>();
        // The expected list is the art of each TextArtInfo that Gson reads from R.raw.textart, in
        // file order.
        try (InputStream json = context.getResources().openRawResource(R.raw.textart)) {
            List<TextArtInfo> bundled = new Gson().fromJson(new String(json.readAllBytes(), UTF_8),
                    new TypeToken<List<TextArtInfo>>() {}.getType());
            bundled.forEach(piece -> pieces.add(piece.getArt()));
        }

        EmojiconsPopup panel = openPanel();
        click(panel, R.id.textart);
        GridView page = shown(panel);
        List<String> shown = new ArrayList<>();
        // The test walks the adapter rather than the child views, so every piece is compared,
        // including ones not laid out.
        for (int i = 0; i < page.getAdapter().getCount(); i++) {
            shown.add(((Emojicon) page.getAdapter().getItem(i)).getEmoji());
        }
        assertEquals(pieces, shown);
        // Cell 1's text must equal the second bundled piece character for character.
        TextView multiline = (TextView) cell(panel, 1, R.id.emojicon_icon);
        assertEquals(pieces.get(1), multiline.getText().toString());
        tap(multiline);
        assertEquals(pieces.get(1), field.getText().toString());
    }

    @Test
    public void aDownloadedStickerCategoryIsAPageAndATappedStickerIsSentAsItsImage() throws Exception {
        // Files are placed under external storage in quaritor.com: stickers/4/40.png is the
        // sticker and sticker_category/4.png is its category icon. Category id 4 ties the folder
        // to the icon's name.
        File folder = new File(Environment.getExternalStorageDirectory(), "quaritor.com");
        File sticker = new File(folder, "stickers/4/40.png");
        sticker.getParentFile().mkdirs();
        new File(folder, "sticker_category").mkdirs();
        // The bytes of the defaultemoji drawable serve as the sticker's PNG contents.
        try (InputStream png = context.getResources().openRawResource(R.drawable.defaultemoji)) {
            Files.write(sticker.toPath(), png.readAllBytes());
        }
        Files.copy(sticker.toPath(), new File(folder, "sticker_category/4.png").toPath());
        // The app's text field takes images, as an app's editor says it does.
        List<ClipData> sent = new ArrayList<>();
        field.setOnReceiveContentListener(new String[]{"image/*"}, (view, payload) -> {
            sent.add(payload.getClip());
            return null;
        });

        EmojiconsPopup panel = openPanel();
        click(panel, R.id.sticker);
        // One downloaded category gives exactly one pager page.
        assertEquals(1, ((ViewPager) panel.getContentView().findViewById(R.id.emojis_pager)).getAdapter().getCount());
        tap(cell(panel, 0, R.id.sticker_icon));
        assertEquals("image/png", sent.get(0).getDescription().getMimeType(0));
        // The content read back through the ContentResolver at the item's uri must equal the
        // sticker file byte for byte.
        try (InputStream image = context.getContentResolver().openInputStream(sent.get(0).getItemAt(0).getUri())) {
            assertArrayEquals(Files.readAllBytes(sticker.toPath()), image.readAllBytes());
        }
        // The sticker is sent only as content; no text is typed.
        assertEquals("", field.getText().toString());
    }

    @Test
    public void recentsRememberATappedEmojiAfterThePanelIsRebuilt() {
        EmojiconsPopup panel = openPanel();
        // Cell 5 is tapped, the letter key closes the panel, and the singleton reset makes the
        // reopened panel read recents from saved state.
        tap(cell(panel, 5, R.id.emojicon_icon));
        click(panel, R.id.letterkeyboard);
        newProcess();

        panel = openPanel();
        click(panel, R.id.emojis_tab_0_recents);
        // The first recents cell must be People entry 5.
        assertEquals(emoji(5), ((TextView) cell(panel, 0, R.id.emojicon_icon)).getText().toString());
    }

    @Test
    public void backspaceDeletesAndRepeatsWhileHeld() {
        EmojiconsPopup panel = openPanel();
        // Four taps type People entries 0 to 3.
        for (int i = 0; i < 4; i++) {
            tap(cell(panel, i, R.id.emojicon_icon));
        }
        // One delete on the touch, one a second later, then one every 50 ms until the finger lifts.
        View backspace = panel.getContentView().findViewById(R.id.emojis_backspace);
        // The down event alone deletes the last emoji.
        touch(backspace, ACTION_DOWN);
        assertEquals(emoji(0, 1, 2), field.getText().toString());
        // One second later, one more emoji is deleted.
        idle(1000);
        assertEquals(emoji(0, 1), field.getText().toString());
        // After a further 50 ms, another emoji goes.
        idle(50);
        assertEquals(emoji(0), field.getText().toString());
        touch(backspace, ACTION_UP);
        // After the finger lifts, a full second passes with no further deletion.
        idle(1000);
        assertEquals(emoji(0), field.getText().toString());
    }

    @Test
    public void abcClosesThePanelAndShowsTheLetters() {
        service = Keyboards.startOn(field);
        // KEYCODE_MODE_CHANGE moves the keyboard off its letter layout before the panel opens;
        // openPanel reuses this service because it is already set.
        Keyboards.press(service, Keyboard.KEYCODE_MODE_CHANGE);
        EmojiconsPopup panel = openPanel();
        click(panel, R.id.letterkeyboard);
        assertFalse(panel.isShowing());
        // A first key labelled "q" shows that the letter layout is back.
        assertEquals("q", Keyboards.keys(service).getKeyboard().getKeys().get(0).label.toString());
    }

    @Test
    public void withAnInstalledPackSelectedTheCellsDrawItsImages() throws Exception {
        // The pack is installed in the shadow package manager, and its resources are served by an
        // AppResources wrapper registered under its package name. The list handed to that wrapper
        // is compared below with the names it records.
        String pack = "com.example.hearts.quaritor.com";
        PackageInfo app = new PackageInfo();
        app.packageName = pack;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = pack;
        shadowOf(context.getPackageManager()).installPackage(app);
        List<String> drawn = new ArrayList<>();
        ShadowPackageManager.resources.put(pack, new Keyboards.AppResources(context.getResources(), drawn));
        // The saved emoji theme data lists one pack, Hearts, under this package.
        Preference.saveEmojithemeData(context, "[{\"keyboard_emoji_and_art_name\":\"Hearts\","
                + "\"keyboard_emoji_and_art_package_name\":\"" + pack + "\"}]");
        ActivityController<MainActivity> settings = Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        RecyclerView packs = (RecyclerView) page(settings.get(), EmojiFragment.class).getView().findViewById(R.id.localrecyclerview);
        // Hearts is selected from the emoji page's local list in the settings screen.
        row(packs, "Hearts").performClick();
        // The user goes to type elsewhere and comes back: EmojiFragment stores the pack's image ids.
        settings.pause().resume();
        // AsyncTask.SERIAL_EXECUTOR runs tasks one at a time in the order they were submitted;
        // waitFor polls until this marker has run.
        AtomicBoolean stored = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> stored.set(true)); // runs after the fragment's task
        waitFor(stored::get);

        EmojiconsPopup panel = openPanel();
        TextView cell = (TextView) cell(panel, 0, R.id.emojicon_icon);
        // The first cell's text must carry exactly one EmojiconSpan.
        EmojiconSpan[] spans = ((Spanned) cell.getText()).getSpans(0, cell.length(), EmojiconSpan.class);
        assertEquals(1, spans.length);
        // Drawing the span's drawable onto a bare Canvas makes it load its image through the
        // pack's resources.
        spans[0].getDrawable().draw(new Canvas());
        // Exactly one name is recorded, the resource drawn for the first cell.
        assertEquals(Arrays.asList("emoji_1f604"), drawn);
    }
}
