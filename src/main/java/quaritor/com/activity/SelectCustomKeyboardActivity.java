/*
 * Guides the user through two keyboard setup steps: enabling this app's input method in system
 * settings, then picking it as the default. init marks the first step done when the enabled input
 * method list mentions this package, then starts a Timer that polls the default input method. Each
 * poll runs on the UI thread, and only while this window has focus; once the default contains this
 * package, it marks the second step, opens MainActivity, cancels the timer and finishes.
 * onActivityResult re-checks the first step after returning from settings, and onDestroy cancels
 * the shared timer.
 */
package quaritor.com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import quaritor.com.R;

public class SelectCustomKeyboardActivity extends AppCompatActivity {
    ImageView one, two;
    LinearLayout switch_keyboard, enable_keyboard;
    TextView enablekeyboard, inputmethod;
    /**
     * Fetched in init and used both to read the enabled input method list and to show the picker.
     */
    InputMethodManager inputMethodManager;
    /**
     * The root view whose window focus gates each poll, so the default is checked only while this
     * screen, not the settings screen or the picker, holds focus.
     */
    private ViewGroup mLayoutRoot;
    private Timer timer;
    private TimerTask timertask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectkeyboard);
        init();
        click();
    }

    private void click() {

        enable_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                // Request code 1001 is matched in onActivityResult to refresh the first step's
                // look on return.
                startActivityForResult(intent, 1001);
            }
        });
        switch_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputMethodManager != null) {
                    // The picker reports no result back; a change of default is noticed only by
                    // the timer's polling.
                    inputMethodManager.showInputMethodPicker();
                }
            }
        });

    }

    // Polls until this keyboard is the default input method while the window has focus, then opens MainActivity
    public void checkMyWindowHasFocus() {
        timertask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's background thread, so the focus check and
                // all view changes are posted to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLayoutRoot.hasWindowFocus()) {
                            String default_keyboard_is= android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.DEFAULT_INPUT_METHOD);
                            // DEFAULT_INPUT_METHOD holds the current keyboard's component name,
                            // which begins with its package name, so a substring match detects
                            // this app's keyboard.
                            if(default_keyboard_is.contains(getPackageName()))
                            {
                                switch_keyboard.setBackgroundResource(R.drawable.selected_custom_button);
                                inputmethod.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                                two.setImageResource(R.drawable.switch_off);
                                Intent in=new Intent(SelectCustomKeyboardActivity.this,MainActivity.class);
                                startActivity(in);
                                // Cancelling stops further runs, and finish removes this screen so
                                // going back from MainActivity does not return here.
                                timer.cancel();
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                finish();


                            }

                        }

                    }
                });
            }
        };
        timer = new Timer();
        // The first check runs after 500 ms, then every 50 ms, about 20 checks per second, until
        // the timer is cancelled.
        timer.schedule(timertask, 500, 50);
    }

    private void init() {
        mLayoutRoot = (ViewGroup) findViewById(R.id.main_layout);
        one = (ImageView) findViewById(R.id.one);
        two = (ImageView) findViewById(R.id.two);
        switch_keyboard = (LinearLayout) findViewById(R.id.switch_keyboard);
        enable_keyboard = (LinearLayout) findViewById(R.id.enable_keyboard);
        enablekeyboard = (TextView) findViewById(R.id.enablekeyboard);
        inputmethod = (TextView) findViewById(R.id.inputmethod);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        }
        // The list's toString is searched as plain text, so this matches whenever any enabled
        // input method's description contains this package name.
        String list = inputMethodManager.getEnabledInputMethodList().toString();
        if (list.contains(getPackageName())) {
            enable_keyboard.setBackgroundResource(R.drawable.selected_custom_button);
            enablekeyboard.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            one.setImageResource(R.drawable.switch_off);
        }
        // Polling starts at the end of init so mLayoutRoot and the views it changes are already
        // assigned before the first run.
        checkMyWindowHasFocus();
    }


    @Override
    protected void onDestroy() {
        // Leaving the screen before this keyboard is the default stops the polling too.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(MainActivity.class.getSimpleName(), "Returning from input settings with code: " + requestCode);

        try {
            // Only the settings request is handled, and the enabled list is re-read because the
            // user may have turned this keyboard on or off there; the else branch restores the
            // unselected look, and any exception is swallowed.
            if (requestCode == 1001) {
                String list = inputMethodManager.getEnabledInputMethodList().toString();
                if (list.contains(getPackageName())) {
                    enable_keyboard.setBackgroundResource(R.drawable.selected_custom_button);
                    enablekeyboard.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                    one.setImageResource(R.drawable.switch_off);
                } else {
                    enable_keyboard.setBackgroundResource(R.drawable.custom_button);
                    enablekeyboard.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white_theme));
                    one.setImageResource(R.drawable.one);
                }
            }
        } catch (Exception e) {

        }

    }
}
