/*
 * Checks the keyboard's language layouts by starting SoftKeyboard with one locale's subtype
 * current, the subtypes read from the app's own input-method metadata as the system parses it.
 * startIn plays the system's side: it makes the locale's subtype current, fills the service's
 * privileged operations with a recording proxy and registers them under the window token, which
 * tearDown removes again. The language key's switch request is answered by switchToNextSubtype,
 * which advances the shadow manager's current subtype and tells the service, so each tap shows the
 * next layout. tap and type then press keys found on the page currently shown.
 */
package quaritor.com.keyboardservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.text.InputType;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.EditText;

import com.android.internal.infra.AndroidFuture;
import com.android.internal.inputmethod.IInputMethodPrivilegedOperations;
import com.android.internal.inputmethod.InputMethodPrivilegedOperations;
import com.android.internal.inputmethod.InputMethodPrivilegedOperationsRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas.TextHistoryEvent;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LanguagesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    /**
     * Filled in setUp in the order the metadata declares them; the language switch cycles through
     * this order.
     */
    private final List<InputMethodSubtype> subtypes = new ArrayList<>();
    /**
     * Name and first argument of each switch request the service made, recorded by the proxy.
     */
    private final List<String> asked = new ArrayList<>();
    private EditText field;
    private SoftKeyboard service;
    private LatinKeyboardView view;

    /** The key tones' media; the subtypes of the app's own method.xml, read as the system reads them. */
    @Before
    public void setUp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Intent inputMethod = new Intent(InputMethod.SERVICE_INTERFACE).setPackage(context.getPackageName());
        // GET_META_DATA is needed so the resolved service carries the metadata InputMethodInfo
        // reads its subtypes from.
        ResolveInfo resolved = context.getPackageManager().resolveService(inputMethod, PackageManager.GET_META_DATA);
        InputMethodInfo info = new InputMethodInfo(context, resolved);
        for (int i = 0; i < info.getSubtypeCount(); i++) {
            subtypes.add(info.getSubtypeAt(i));
        }
    }

    @After
    public void tearDown() {
        // The registry is static and keyed by window token; leaving the entry would let a later
        // test reach this test's proxy.
        InputMethodPrivilegedOperationsRegistry.remove(service.getWindow().getWindow().getAttributes().token);
    }

    /**
     * Starts the keyboard on a text field with the subtype of that locale current, as the system
     * does. First the system's part of initializing it (InputMethodImpl.initializeInternal): the
     * service's privileged operations, by which it asks the system, are set to stand-ins for the
     * system's and registered under the token its window is given.
     */
    private void startIn(String locale) {
        // If several subtypes share the locale the last one wins; if none matches, the current
        // subtype is left as it was.
        for (InputMethodSubtype subtype : subtypes) {
            if (subtype.getLocale().equals(locale)) {
                shadowOf(imm).setCurrentInputMethodSubtype(subtype);
            }
        }
        field = new EditText(context);
        field.setInputType(InputType.TYPE_CLASS_TEXT);
        service = Robolectric.buildService(SoftKeyboard.class).create().get();
        // The service's own privileged-operations holder, reached by reflection and filled with
        // the proxy below.
        InputMethodPrivilegedOperations operations = ReflectionHelpers.getField(service, "mPrivOps");
        operations.set((IInputMethodPrivilegedOperations) Proxy.newProxyInstance(
                IInputMethodPrivilegedOperations.class.getClassLoader(),
                new Class<?>[]{IInputMethodPrivilegedOperations.class}, (proxy, method, args) -> {
                    if (method.getName().equals("switchToNextInputMethod")) {
                        // The first argument is recorded as given, so the test can check that
                        // every switch was asked with true.
                        asked.add(method.getName() + " " + args[0]);
                        switchToNextSubtype();
                    }
                    // Any call whose last argument is an AndroidFuture gets it completed with
                    // true, so a service waiting on that answer receives one.
                    if (args != null && args[args.length - 1] instanceof AndroidFuture) {
                        ((AndroidFuture<Object>) args[args.length - 1]).complete(true);
                    }
                    return null;
                }));
        view = Keyboards.startOn(service, field);
        // Registered only after startOn, because the window has its token once Keyboards.startOn
        // has set it.
        InputMethodPrivilegedOperationsRegistry.put(service.getWindow().getWindow().getAttributes().token, operations);
    }

    /** The system's part of the switch: the next subtype becomes current, and the service is told. */
    private void switchToNextSubtype() {
        // Wraps around: with the twelve subtypes the language test cycles through, index 11 goes
        // to index 0, and a current subtype missing from the list gives indexOf -1 and so index 0.
        InputMethodSubtype next = subtypes.get((subtypes.indexOf(imm.getCurrentInputMethodSubtype()) + 1) % subtypes.size());
        shadowOf(imm).setCurrentInputMethodSubtype(next);
        service.onCreateInputMethodInterface().changeInputMethodSubtype(next);
    }

    /** Taps the keys of these codes on the page shown. */
    private void tap(int... codes) {
        for (int code : codes) {
            // Keyboards.key throws an AssertionError when the shown page has no key with this
            // code, so a letter can only be typed from its own page.
            Keyboards.press(service, Keyboards.key(view, code).codes[0]);
        }
    }

    private void type(String letters) {
        for (char letter : letters.toCharArray()) {
            tap(letter);
        }
    }

    // Language key

    @Test
    public void theLanguageKeyGoesThroughTheSubtypesShowingEachLayoutAndLanguage() {
        startIn("en_US");
        List<String> shown = new ArrayList<>();
        // subtypes.size() + 1 taps: one per subtype and one more to show that the cycle returns to
        // English.
        for (int i = 0; i <= subtypes.size(); i++) {
            List<Keyboard.Key> keys = view.getKeyboard().getKeys();
            // Each entry joins the labels of keys 0 and 5 with the space key's label, which names
            // the language.
            shown.add(keys.get(0).label + "" + keys.get(5).label + " " + Keyboards.key(view, ' ').label);
            tap(LatinKeyboardView.KEYCODE_LANGUAGE_SWITCH);
        }
        assertEquals(Arrays.asList("qy English", "ौब Hindi", "ضغ Urdu", "qz German", "ौब Marathi", "ঔভ Bangla",
                "ๅุ Thai", "\u037eυ Greek", "១៦ Khmer", "цг Kyrgyz", "йн Tatar", "էր Armenian", "qy English"), shown);
        // Every tap asks the system to switch once, always with true.
        assertEquals(Collections.nCopies(subtypes.size() + 1, "switchToNextInputMethod true"), asked);
    }

    // Script

    @Test
    public void aNonLatinLayoutTypesItsScript() {
        startIn("hi_IN");
        type("नमस्ते");
        assertEquals("नमस्ते", field.getText().toString());
    }

    @Test
    public void theShiftPairTurnsToTheShiftedPageAndBack() {
        startIn("hi_IN");
        // The first custom code turns to the shifted page, where the next letter's key is looked
        // up; the second turns back before the last letter.
        tap(-456);
        type("आ");
        tap(-789);
        type("ज");
        assertEquals("आज", field.getText().toString());
    }

    // Number hints

    @Test
    public void theTatarHintsAreDrawnOnTheirKeys() {
        startIn("tt_RU");
        // The view is laid out across the screen width and drawn, so the canvas records every text
        // it was given.
        Canvas canvas = new Canvas(Keyboards.layOut(view));
        view.draw(canvas);
        List<String> hints = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            TextHistoryEvent hint = shadowOf(canvas).getDrawnTextEvent(i);
            for (Keyboard.Key key : view.getKeyboard().getKeys()) {
                // A text is paired with the label of every key whose bounds contain the point it
                // was drawn at.
                if (key.isInside((int) hint.x, (int) hint.y)) {
                    hints.add(key.label + hint.text);
                }
            }
        }
        assertEquals(Arrays.asList("й1", "ц2", "у3", "к4", "е5", "н6", "г7", "ш8", "щ9", "з0"), hints);
    }
}
