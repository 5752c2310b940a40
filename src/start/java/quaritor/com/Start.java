package quaritor.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import quaritor.com.keyboardservice.SoftKeyboard;

/**
 * The start: runs the program in its host, Robolectric, as the system would. The host does the
 * device's part and no more: it enables this keyboard when the wizard opens the system settings,
 * and makes it the default when the wizard opens the input-method picker. The web API stand-in
 * runs beside it, so the online pages show its lists, and one sticker category is downloaded.
 * Last, a theme is chosen and the keyboard is opened on a text field and typed on, shown in each
 * of its languages, and its emoji panel opened and an emoji and a text-art piece typed. A PNG
 * screenshot is written of each screen passed. Run it with the command in README.md; the test command skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static final String KEYBOARD = "quaritor.com/.keyboardservice.SoftKeyboard";
    private final Context context = RuntimeEnvironment.getApplication();
    private final File screens = new File("target/screens");

    @Test
    public void run() throws Exception {
        screens.mkdirs();
        Process webApi = launchWebApi();
        // The host's media player knows no sound lengths of its own: each key tone lasts 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.android.inputmethod.latin/.LatinIME");

        // The launcher starts the activity the manifest names for it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        launch.setComponent(new ComponentName(context.getPackageName(), launcher.activityInfo.name));
        Activity wizard = open(launch).windowFocusChanged(true).get();
        screenshot(wizard, "1-wizard");

        // Step 1: the system's input-method settings; the user enables this keyboard there.
        wizard.findViewById(R.id.enable_keyboard).performClick();
        Intent settings = shadowOf(wizard).getNextStartedActivityForResult().intent;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                context.getPackageName(), context.getPackageName() + ".keyboardservice.SoftKeyboard", "Quaritor", null)));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, KEYBOARD);
        shadowOf(wizard).receiveResult(settings, Activity.RESULT_OK, null);
        screenshot(wizard, "2-wizard-enabled");

        // Step 2: the input-method picker; the user chooses this keyboard.
        wizard.findViewById(R.id.switch_keyboard).performClick();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, KEYBOARD);
        waitFor(wizard::isFinishing);
        Activity mainScreen = open(shadowOf(wizard).getNextStartedActivity()).get();
        ViewPager pager = (ViewPager) mainScreen.findViewById(R.id.main_pager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            screenshot(mainScreen, "3-main-" + page + "-" + pager.getAdapter().getPageTitle(page).toString().replace(' ', '_'));
        }

        // A sticker category from the server: its detail screen, then its download.
        RecyclerView stickers = (RecyclerView) ((FragmentActivity) mainScreen).getSupportFragmentManager()
                .getFragments().get(7).getView().findViewById(R.id.localrecyclerview);
        stickers.getChildAt(0).findViewById(R.id.sticker).performClick();
        Activity stickerScreen = open(shadowOf(mainScreen).getNextStartedActivity()).get();
        screenshot(stickerScreen, "4-sticker-detail");
        Button download = (Button) stickerScreen.findViewById(R.id.sticker_download);
        download.performClick();
        waitFor(() -> download.getText().toString().equals("Downloaded"));
        screenshot(stickerScreen, "5-sticker-downloaded");
        pager.setCurrentItem(6, false);
        screenshot(mainScreen, "6-main-stickers-after-download");
        webApi.destroy();

        // A theme chosen on the Themes page...
        pager.setCurrentItem(0, false);
        ArrayList<View> blue = new ArrayList<>();
        mainScreen.getWindow().getDecorView().findViewsWithText(blue, "Blue", View.FIND_VIEWS_WITH_TEXT);
        View row = blue.get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        screenshot(mainScreen, "7-main-theme-chosen");

        // ...shows on the keyboard, as the system starts it on a text field of an app, where
        // typing reaches the field.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(app);
        screen.setOrientation(LinearLayout.VERTICAL);
        EditText field = new EditText(app);
        EditorInfo editorInfo = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(editorInfo);
        SoftKeyboard keyboard = Robolectric.buildService(SoftKeyboard.class).create().get();
        keyboard.onCreateInputMethodInterface().startInput(connection, editorInfo);
        View keys = keyboard.onCreateInputView();
        keyboard.onStartInputView(editorInfo, false);
        screen.addView(field, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        screen.addView(keys);
        app.setContentView(screen);
        for (int code : new int[]{Keyboard.KEYCODE_SHIFT, 'h', 'e', 'l', 'l', 'o'}) {
            keyboard.onPress(code);
            keyboard.onKey(code, new int[]{code});
        }
        screenshot(app, "8-keyboard-typing");

        // Each language of the keyboard, as the system makes it current when the language key asks
        // for the next one.
        Intent inputMethod = new Intent(InputMethod.SERVICE_INTERFACE).setPackage(context.getPackageName());
        InputMethodInfo info = new InputMethodInfo(context,
                context.getPackageManager().resolveService(inputMethod, PackageManager.GET_META_DATA));
        for (int i = 0; i < info.getSubtypeCount(); i++) {
            shadowOf(imm).setCurrentInputMethodSubtype(info.getSubtypeAt(i));
            keyboard.onCreateInputMethodInterface().changeInputMethodSubtype(info.getSubtypeAt(i));
            screenshot(app, "9-keyboard-" + info.getSubtypeAt(i).getLocale());
        }

        // The emoji key opens the emoji panel over the keyboard; a tapped emoji reaches the field.
        shadowOf(imm).setCurrentInputMethodSubtype(info.getSubtypeAt(0));
        keyboard.onCreateInputMethodInterface().changeInputMethodSubtype(info.getSubtypeAt(0));
        keyboard.onKey(-202, new int[]{-202});
        shadowOf(Looper.getMainLooper()).idle();
        View panel = shadowOf(app.getApplication()).getLatestPopupWindow().getContentView().getRootView();
        screenshot(app, "10-emoji-panel", panel);
        tapFirstCell(panel);
        screenshot(app, "11-emoji-typed", panel);

        // The text-art button shows the app's own text art; a tapped piece is typed too.
        panel.findViewById(R.id.textart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapFirstCell(panel);
        screenshot(app, "12-text-art-typed", panel);
    }

    /** Taps the first cell of the emoji panel's page in view. */
    private static void tapFirstCell(View panel) {
        View cell = shownPage(panel).getChildAt(0).findViewById(R.id.emojicon_icon);
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The grid of the page the emoji panel's pager shows once a frame is drawn (which ends its scroll). */
    public static GridView shownPage(View panel) {
        panel.draw(new Canvas());
        ViewPager pager = (ViewPager) panel.findViewById(R.id.emojis_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (GridView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Starts the activity the intent names, as the system does. */
    private static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** Runs the main looper until the condition holds, while network and disk work goes on. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /**
     * Brings up the web API stand-in (stubs/server) in a JVM of its own, on this machine's ports 80
     * and 443, and waits until both answer. Stop it with destroy().
     */
    public static Process launchWebApi() throws Exception {
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/java/webapi/WebApiServer.java", "stubs/server/data")
                .redirectErrorStream(true).redirectOutput(new File("target/webapi.log")).start();
        for (int port : new int[]{80, 443}) {
            for (int i = 0; ; i++) {
                try (Socket socket = new Socket("127.0.0.1", port)) {
                    break;
                } catch (IOException notYet) {
                    if (i == 300 || !server.isAlive()) {
                        server.destroy();
                        throw new IOException("web API stand-in did not start; see target/webapi.log");
                    }
                    Thread.sleep(100);
                }
            }
        }
        return server;
    }

    /** Draws the activity's window, and the popups over its bottom, into a PNG. */
    private void screenshot(Activity activity, String name, View... popups) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (View popup : popups) {
            canvas.translate(0, root.getHeight() - popup.getHeight());
            popup.draw(canvas);
        }
        File file = new File(screens, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
