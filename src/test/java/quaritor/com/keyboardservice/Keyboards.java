package quaritor.com.keyboardservice;

import android.graphics.Bitmap;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

/** The keyboard service run as the system and KeyboardView run it, for the tests. */
final class Keyboards {

    private Keyboards() {
    }

    /** Starts the service on the text field as the system does; returns its input view. */
    static LatinKeyboardView startOn(SoftKeyboard service, EditText field) {
        EditorInfo editorInfo = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(editorInfo);
        ((InputMethod) service.onCreateInputMethodInterface()).startInput(connection, editorInfo);
        LatinKeyboardView view = (LatinKeyboardView) service.onCreateInputView();
        service.onStartInputView(editorInfo, false);
        return view;
    }

    /** Taps as KeyboardView reports them to its listener, the service. */
    static void press(SoftKeyboard service, int... codes) {
        for (int code : codes) {
            service.onPress(code);
            service.onKey(code, new int[]{code});
            service.onRelease(code);
        }
    }

    static Keyboard.Key key(LatinKeyboardView view, int code) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        throw new AssertionError("no key " + code);
    }

    /** Lays the view out across the screen; returns a bitmap of its size to draw it on. */
    static Bitmap layOut(View view) {
        int screen = view.getResources().getDisplayMetrics().widthPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
    }
}
