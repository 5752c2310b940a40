/*
 * Robolectric tests of the keyboard setup wizard. The first test checks that the enable button
 * opens the system input method settings, and that coming back with this keyboard enabled leaves
 * the first step's image loaded from the switch_off drawable. It then checks that once the secure
 * default input method names this keyboard, the activity starts MainActivity and finishes. The
 * second test counts threads named "Timer-" to check that the wizard's periodic check starts with
 * the activity and ends once the activity is destroyed. Both tests bring the activity up through
 * setup() and then windowFocusChanged(true).
 */
package quaritor.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import quaritor.com.R;

@RunWith(RobolectricTestRunner.class)
public class SelectCustomKeyboardActivityTest {

    @Test
    public void stepOneShowsDoneOnReturnAndDefaultKeyboardOpensMainScreen() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Another package's keyboard is the default at the start, so the condition that later
        // makes the wizard finish is not yet met.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.other/.Keyboard");
        // Window focus is delivered after setup, as when the screen is first shown.
        SelectCustomKeyboardActivity activity = Robolectric.buildActivity(SelectCustomKeyboardActivity.class)
                .setup().windowFocusChanged(true).get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.enable_keyboard).performClick();
        // The settings launch is taken off the shadow's queue, and its intent is passed back with
        // the result below.
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.intent.getAction());

        // The user enables this keyboard in the system settings, then comes back.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The only enabled entry names package quaritor.com with service class SoftKeyboard, which
        // is this keyboard.
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo("quaritor.com", "quaritor.com.keyboardservice.SoftKeyboard", "Quaritor", null)));
        // receiveResult delivers RESULT_OK for the same intent, so the activity's onActivityResult
        // sees the request code it launched with.
        shadow.receiveResult(settings.intent, android.app.Activity.RESULT_OK, null);
        ImageView one = (ImageView) activity.findViewById(R.id.one);
        // getCreatedFromResId tells which drawable resource the step's image was loaded from.
        assertEquals(R.drawable.switch_off, shadowOf(one.getDrawable()).getCreatedFromResId());

        // Once it is the default, the wizard opens the main screen and finishes.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "quaritor.com/.keyboardservice.SoftKeyboard");
        // The wizard's check runs on a timer thread. Each round sleeps 10 ms and then idles the
        // main looper, so work the thread posted gets run. The loop allows up to 200 rounds, about
        // 2 s, and stops early once the activity is finishing.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        // This is the first activity started after the settings launch was taken off the queue.
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Counts live threads whose name starts with "Timer-", the name java.util.Timer gives its
     * thread by default.
     */
    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void leavingTheWizardStopsItsCheck() throws Exception {
        // Other tests may leave timer threads alive, so the check works against this baseline, not
        // an absolute count.
        long before = timerThreads();
        ActivityController<SelectCustomKeyboardActivity> wizard = Robolectric.buildActivity(SelectCustomKeyboardActivity.class)
                .setup().windowFocusChanged(true);
        // Setting up and focusing the wizard must start exactly one new timer thread.
        assertEquals(before + 1, timerThreads());
        // The user presses back without making this keyboard the default.
        wizard.pause().stop().destroy();
        // A Timer's thread exits only after its cancel takes effect, so the count is polled every
        // 10 ms for up to about 1 s.
        for (int i = 0; i < 100 && timerThreads() > before; i++) {
            Thread.sleep(10);
        }
        assertEquals(before, timerThreads());
    }
}
