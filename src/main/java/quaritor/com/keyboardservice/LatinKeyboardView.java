/*
 * Draws a themed soft keyboard over the platform KeyboardView, using colours and drawables read
 * from a separately installed theme package. onDraw lets the superclass paint first and then walks
 * the keys twice. The first pass draws backgrounds, plus labels or icons when the downloaded-theme
 * flag is "1". The second pass draws small hint characters near the top right of matching keys,
 * chosen by the subtype number from getLocaleId. Theme, flag and package name are read from
 * Preference on every draw, so changes show on the next redraw, which setSubtypeOnSpaceKey forces.
 */
package quaritor.com.keyboardservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import java.util.List;

import quaritor.com.R;
import quaritor.com.object.Preference;

/**
 * The view's look comes from shared preferences rather than from the key drawables in the layout.
 * Its only state of its own is the tablet flag and the hint offsets, fixed when it is constructed.
 */
public class LatinKeyboardView extends KeyboardView {

    /**
     * Code sent to the OnKeyboardActionListener when the cancel key is long-pressed, in place of
     * any popup for that key.
     */
    static final int KEYCODE_OPTIONS = -100;

    /**
     * Code of the key whose icon gets its own insets in onDraw when a downloaded theme draws the
     * icons.
     */
    static final int KEYCODE_LANGUAGE_SWITCH = -101;
    static final int KEYCODE_LANGUAGE_SWITCH_ENG = -102;
    static final int KEYCODE_LANGUAGE_SWITCH_URDU = -103;

    /**
     * Set to the canvas of the most recent onDraw call. The drawing inside onDraw uses the method
     * parameter, which shadows this field.
     */
    private Canvas canvas;
    Context context;
    /**
     * Chooses between tablet and phone background insets, text baselines and icon bounds
     * throughout onDraw. Only the two-argument constructor sets it; otherwise it stays false.
     */
    boolean isTablet = false;
    /**
     * Horizontal offset subtracted from a key's right edge to place its hint character. The text
     * is centre-aligned, so a phone key at x 100 and width 80 gets its hint centred at 100 + 80 -
     * 13 = 167.
     */
    private int width;
    /**
     * Distance from a key's top edge down to the hint character's baseline: 30 pixels on phones
     * and 45 on tablets, so a phone key at y 200 has its hint baseline at 230.
     */
    private int height;
    /**
     * Input method manager used to read the current subtype. getLocaleId fetches it again and
     * overwrites this field on every call.
     */
    private InputMethodManager mInputMethodManager;

    /**
     * Layout-inflation constructor. It fixes the device class and the hint offsets once, for the
     * life of the view.
     */
    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.context = context;
        isTablet = SoftKeyboard.isTablet(context);
        // Tablets get the larger offsets, which go with the 25-pixel hint text that onDraw uses on
        // tablets. Phones get 13 and 30, which go with the 16-pixel text.
        if (isTablet){
            width=30;
            height=45;
        }else{
            width=13;
            height=30;
        }
    }

    /**
     * Style-attribute constructor. It sets neither isTablet nor the offsets, so isTablet stays
     * false and width and height stay 0. Hint characters are then centred on key.x + key.width
     * with their baseline at key.y.
     */
    public LatinKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.context = context;

    }

    /**
     * Turns a long press on the cancel key into a KEYCODE_OPTIONS event for the listener and
     * reports it as handled, so the superclass does nothing more for that press. Every other key
     * gets the superclass's long-press handling.
     */
    @Override
    protected boolean onLongPress(Keyboard.Key popupKey) {
        if (popupKey.codes[0] == Keyboard.KEYCODE_CANCEL) {
            // The null second argument means no alternative key codes come with the event.
            // getOnKeyboardActionListener() must have been set before, since it is dereferenced
            // here.
            getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS, null);
            return true;
        } else {
            return super.onLongPress(popupKey);
        }
    }

    /**
     * Redraws every key after a subtype change. The cast requires the attached keyboard to be a
     * LatinKeyboard and throws ClassCastException otherwise.
     */
    void setSubtypeOnSpaceKey(final InputMethodSubtype subtype) {
        final LatinKeyboard keyboard = (LatinKeyboard) getKeyboard();
        // Invalidating all keys makes the next onDraw repaint every key, so new preference or
        // subtype values appear on the whole keyboard at once.
        invalidateAllKeys();
    }

    /**
     * Paints on top of what the superclass drew. The first loop picks each key's background by
     * theme name and press state and, for downloaded themes, redraws the label or icon in the
     * theme package's colour. The second loop adds hint characters. Preferences, drawables,
     * colours and the subtype are looked up again for each key on every draw; none of them is
     * cached.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // The superclass draws first, so everything painted below lands on top of its keys.
        super.onDraw(canvas);
        this.canvas = canvas;
        Drawable dr;
        Log.d("TAG", "onDraw: " + isShifted());
        // Keys come from the attached keyboard. getKeyboard() is dereferenced directly, so a
        // keyboard must be set before the view draws.
        List<Keyboard.Key> keys = getKeyboard().getKeys();

        // All first-pass drawing for one key finishes before the next key starts, so a key's label
        // is drawn over its own background.
        for (Keyboard.Key key : keys) {
            // A String switch matches case exactly. A stored value that differs only in case from
            // a listed name, such as "pink", does not reach that case and falls through to
            // default.
            switch (Preference.getTheme(context, "theme")) {
                case "Pink":
                    // key.pressed is the platform flag for a key held down right now. It selects
                    // the press drawable here and in every other case of this switch.
                    if (key.pressed) {
                        dr = context.getResources().getDrawable(R.drawable.rose_keypressbackground);
                        if (isTablet) {
                            // Backgrounds start 15 pixels (tablet) or 8 pixels (phone) below the
                            // key's top and run across the full width to its bottom edge. For
                            // example, a phone key at y 200 with height 120 gets a background from
                            // 208 to 320.
                            dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);
                        }else{
                            dr.setBounds(key.x + 0, key.y + 8, key.x + key.width, key.y + key.height);
                        }
                        dr.draw(canvas);
                    } else {
                        dr = context.getResources().getDrawable(R.drawable.rose_backround);
                        if (isTablet) {
                            dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);
                        }else{
                            dr.setBounds(key.x + 0, key.y + 8, key.x + key.width, key.y + key.height);
                        }
                        dr.draw(canvas);
                    }
                    break;
                // Light Blue uses the same two rose drawables as Pink, so the two themes draw
                // identical backgrounds here.
                case "Light Blue":
                    if (key.pressed) {
                        dr = context.getResources().getDrawable(R.drawable.rose_keypressbackground);
                        if (isTablet) {
                            dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);
                        } else {
                            dr.setBounds(key.x + 0, key.y + 8, key.x + key.width, key.y + key.height);
                        }

                        dr.draw(canvas);
                    } else {
                        dr = context.getResources().getDrawable(R.drawable.rose_backround);
                        if (isTablet) {
                            dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);
                        } else {
                            dr.setBounds(key.x + 0, key.y + 8, key.x + key.width, key.y + key.height);
                        }

                        dr.draw(canvas);
                    }
                    break;
                // Green and Blue both use the pink drawables, while the Pink case above uses the
                // rose ones.
                case "Green":
                    if (key.pressed) {
                        dr = context.getResources().getDrawable(R.drawable.pink_keypressbackground);
                        if (isTablet) {
                            dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);
                        }else{
                            dr.setBounds(key.x + 0, key.y + 8, key.x + key.width, key.y + key.height);
                        }


                        dr.draw(canvas);
                    } else {
                        dr = context.getResources().getDrawable(R.drawable.pink_background);
                        if (isTablet) {
                            dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);
                        }else{
                            dr.setBounds(key.x + 0, key.y + 8, key.x + key.width, key.y + key.height);
                        }


                        dr.draw(canvas);
                    }

                    break;
                case "Blue":
                    if (key.pressed) {
                        dr = context.getResources().getDrawable(R.drawable.pink_keypressbackground);
                        if (isTablet) {
                            dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);
                        }else{
                            dr.setBounds(key.x + 0, key.y + 8, key.x + key.width, key.y + key.height);
                        }


                        dr.draw(canvas);
                    } else {
                        dr = context.getResources().getDrawable(R.drawable.pink_background);
                        if (isTablet) {
                            dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);
                        }else{
                            dr.setBounds(key.x + 0, key.y + 8, key.x + key.width, key.y + key.height);
                        }


                        dr.draw(canvas);
                    }
                    break;

                // Colorful pairs its own press drawable with the colorful_keyboard resting
                // background.
                case "Colorful":


                    if (key.pressed) {
                        dr = context.getResources().getDrawable(R.drawable.colorful_keypressbackground);
                        if (isTablet) {
                            dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);
                        }else{
                            dr.setBounds(key.x + 0, key.y + 8, key.x + key.width, key.y + key.height);
                        }


                        dr.draw(canvas);
                    } else {
                        dr = context.getResources().getDrawable(R.drawable.colorful_keyboard);
                        if (isTablet) {
                            dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);
                        }else{
                            dr.setBounds(key.x + 0, key.y + 8, key.x + key.width, key.y + key.height);
                        }


                        dr.draw(canvas);
                    }
                    break;
                // Black, Light Black and White each have their own press drawable. Light Black is
                // the only one that shares another theme's resting drawable.
                case "Black":
                    if (key.pressed) {
                        dr = context.getResources().getDrawable(R.drawable.black_keypressbackground);
                        if (isTablet) {
                            dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);

                        }else{
                            dr.setBounds(key.x + 0, key.y + 8, key.x + key.width, key.y + key.height);
                        }

                        dr.draw(canvas);
                    } else {
                        dr = context.getResources().getDrawable(R.drawable.black_keyboard);
                        if (isTablet) {
                            dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);

                        }else{
                            dr.setBounds(key.x + 0, key.y + 8, key.x + key.width, key.y + key.height);
                        }

                        dr.draw(canvas);
                    }
                    break;
                case "Light Black":
                    if (key.pressed) {
                        dr = context.getResources().getDrawable(R.drawable.light_black_keypressbackground);
                        if (isTablet) {
                            dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);

                        }else{
                            dr.setBounds(key.x + 0, key.y + 8, key.x + key.width, key.y + key.height);
                        }

                        dr.draw(canvas);
                    } else {
                        // Resting keys use the same drawable as Black.
                        dr = context.getResources().getDrawable(R.drawable.black_keyboard);
                        if (isTablet) {
                            dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);

                        }else{
                            dr.setBounds(key.x + 0, key.y + 8, key.x + key.width, key.y + key.height);
                        }

                        dr.draw(canvas);
                    }
                    break;
                case "White":
                    if (key.pressed) {
                        dr = context.getResources().getDrawable(R.drawable.white_keypressbackground);
                        if (isTablet) {
                            dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);

                        }else{
                            dr.setBounds(key.x + 0, key.y + 8, key.x + key.width, key.y + key.height);
                        }

                        dr.draw(canvas);
                    } else {
                        dr = context.getResources().getDrawable(R.drawable.white_keyboard);
                        if (isTablet) {
                            dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);

                        }else{
                            dr.setBounds(key.x + 0, key.y + 8, key.x + key.width, key.y + key.height);
                        }

                        dr.draw(canvas);
                    }
                    break;
                // With isdownloaded "0" the default theme uses the built-in pink drawables.
                // Otherwise every background is loaded by name from the package stored under
                // "themepackagename", which is to provide each name requested here (getDrawable
                // stands in for a missing one).
                default:
                    if (Preference.getISDownloaded(context, "isdownloaded").equalsIgnoreCase("0")) {
                        if (key.pressed) {
                            dr = context.getResources().getDrawable(R.drawable.pink_keypressbackground);
                            if (isTablet) {
                                dr.setBounds(key.x + 0, key.y + 15 , key.x + key.width, key.y + key.height);

                            }else{
                                dr.setBounds(key.x + 0, key.y + 8, key.x + key.width, key.y + key.height);
                            }

                            dr.draw(canvas);
                        } else {
                            dr = context.getResources().getDrawable(R.drawable.pink_background);
                            if (isTablet) {
                                dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);

                            }else{
                                dr.setBounds(key.x + 0, key.y + 8, key.x + key.width, key.y + key.height);
                            }

                            dr.draw(canvas);
                        }
                    }else {
                        // The package's drawables are looked up by name for each key. When the
                        // package lacks a name, getDrawable falls back to the app's own drawable
                        // of that name, or to a transparent one.
                        if (key.pressed) {

                            // Key code 32 is space. The pressed-state special group is mode change,
                            // -202, shift and delete, while the resting-state group below uses 10
                            // in place of delete. Delete therefore takes the special image only
                            // when pressed, and enter (10) only at rest.
                            if (key.codes[0] == 32) {
                                //SPACE
                                dr = getDrawable(context, Preference.getThemePackagename(context, "themepackagename"), "space_press");

                            } else if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE || key.codes[0] == -202 || key.codes[0] == Keyboard.KEYCODE_SHIFT || key.codes[0] == Keyboard.KEYCODE_DELETE) {
                                dr = getDrawable(context, Preference.getThemePackagename(context, "themepackagename"), "other_keypress_background");

                            } else {
                                dr = getDrawable(context, Preference.getThemePackagename(context, "themepackagename"), "pink_keypressbackground");
                            }
                            // Package backgrounds use a 15-pixel top inset on phones as well as on
                            // tablets. The bundled themes use 8 pixels on phones.
                            if (isTablet) {
                                dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);

                            }else{
                                    dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);
                            }

                            dr.draw(canvas);
                        } else {
                            Log.d("TAG", "586456564onDraw: " + Preference.getThemePackagename(context, "themepackagename"));
                            if (key.codes[0] == 32) {
                                //SPACE
                                dr = getDrawable(context, Preference.getThemePackagename(context, "themepackagename"), "space");

                            } else if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE || key.codes[0] == -202 || key.codes[0] == Keyboard.KEYCODE_SHIFT || key.codes[0] == 10) {
                                dr = getDrawable(context, Preference.getThemePackagename(context, "themepackagename"), "other_key_background");

                            } else {
                                // Every other resting key, letters included, uses the
                                // key_background name.
                                dr = getDrawable(context, Preference.getThemePackagename(context, "themepackagename"), "key_background");
                            }

                            if (isTablet) {
                                dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);

                            }else{
                                dr.setBounds(key.x + 0, key.y + 15, key.x + key.width, key.y + key.height);
                            }

                            dr.draw(canvas);
                        }
                    }
                    break;
            }
            //  FOR CUSTOM DRAWABLE ITEMS
            if (Preference.getISDownloaded(context, "isdownloaded").equalsIgnoreCase("1")) {

                // Labels and icons are redrawn only when the downloaded flag is "1", ignoring
                // case. A flag that is neither "0" nor "1" still gets package backgrounds above,
                // but no redrawn labels. A new Paint is built for each key.
                Paint paint = new Paint();
                paint.setTextAlign(Paint.Align.CENTER);
                if (isTablet) {
                    // Both branches set the same size: the keytext dimension in pixels divided by
                    // density, which is its dp value used as a pixel count. For example, 20dp at
                    // density 2.0 gives 40 / 2 = 20 pixels on any screen.
                    paint.setTextSize(getResources().getDimension(R.dimen.keytext)/getResources().getDisplayMetrics().density);
                } else {
                    paint.setTextSize(getResources().getDimension(R.dimen.keytext)/getResources().getDisplayMetrics().density);
                }

                paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                // The text colour comes from getOtherappColor, which repeats its package-manager
                // and theme lookups once for every key drawn.
                paint.setColor(getOtherappColor(context, Preference.getThemePackagename(context, "themepackagename")));

                // Keys with a label get text. Keys without one go to the icon branch, which draws
                // key.icon directly and so needs it to be non-null.
                if (key.label != null) {
                    // Space (32) and mode change use the larger space text size and sit lower
                    // on the key.
                    if (key.codes[0] == 32 || key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE) {

                        if (isTablet) {
                            paint.setTextSize(getResources().getDimension(R.dimen.spacetext)/getResources().getDisplayMetrics().density);
                            // The baseline sits key.height / 1.5 below the top on tablets and
                            // key.height / 1.35 on phones. A key 120 pixels high gets 80 and about
                            // 88.9, both below the background's 15-pixel top inset.
                            canvas.drawText(key.label.toString(),
                                    key.x + (key.width / 2),
                                    (float) (key.y + key.height / 1.5), paint);

                        } else {
                            paint.setTextSize(getResources().getDimension(R.dimen.spacetext)/getResources().getDisplayMetrics().density);
                            canvas.drawText(key.label.toString(),
                                    key.x + (key.width / 2),
                                    (float) (key.y + key.height / 1.35), paint);

                        }
                    } else {



                        // All other labels use the keytext size, with baselines at height / 1.45
                        // on tablets and height / 1.35 on phones.
                        if (isTablet) {
                            if (isShifted()) {
                                paint.setTextSize(getResources().getDimension(R.dimen.keytext)/getResources().getDisplayMetrics().density);
                                // When shifted, only the first character is upper-cased, using the
                                // default locale, and the rest is kept, so "ab" draws as "Ab".
                                // substring(0, 1) needs a label at least one character long.
                                canvas.drawText(key.label.toString().substring(0, 1).toUpperCase() + key.label.toString().substring(1),
                                        key.x + (key.width / 2),
                                        (float) (key.y + key.height / 1.45), paint);

                            } else {
                                paint.setTextSize(getResources().getDimension(R.dimen.keytext)/getResources().getDisplayMetrics().density);
                                canvas.drawText(key.label.toString(),
                                        key.x + (key.width / 2),
                                        (float) (key.y + key.height / 1.45), paint);
                            }
                        } else {


                            if (isShifted()) {
                                paint.setTextSize(getResources().getDimension(R.dimen.keytext)/getResources().getDisplayMetrics().density);
                                canvas.drawText(key.label.toString().substring(0, 1).toUpperCase() + key.label.toString().substring(1),
                                        key.x + (key.width / 2),
                                        (float) (key.y + key.height / 1.35), paint);

                            } else {
                                paint.setTextSize(getResources().getDimension(R.dimen.keytext)/getResources().getDisplayMetrics().density);
                                canvas.drawText(key.label.toString(),
                                        key.x + (key.width / 2),
                                        (float) (key.y + key.height / 1.35), paint);
                            }


                        }
                    }
                } else {
                    if (key.codes[0] == -202) {
                        // Icon bounds for key code -202
                        if (isTablet) {
                            // Tablet insets for this key are 45 left and right, 50 top and 30
                            // bottom. For example, a key 150 wide and 160 high at (0, 0) gets icon
                            // bounds (45, 50, 105, 130).
                            key.icon.setBounds(key.x + 45, key.y + 50, key.x + (key.width - 45), key.y + (key.height - 30));
                            key.icon.draw(canvas);
                        } else {
                            // Phone insets are 5 left and right, 25 top and 10 bottom, which keeps
                            // the icon inside the 15-pixel background inset.
                            key.icon.setBounds(key.x + 5, key.y + 25, key.x + (key.width - 5), key.y + (key.height - 10));
                            key.icon.draw(canvas);
                        }

                    } else if (key.codes[0] == KEYCODE_LANGUAGE_SWITCH) {
                        // Language-switch icon insets: on tablets 40 left and top, 45 right and 25
                        // bottom; on phones 5 left, 25 top, 8 right and 10 bottom.
                        if (isTablet) {
                            key.icon.setBounds(key.x + 40, key.y + 40, key.x + (key.width - 45), key.y + (key.height - 25));
                            key.icon.draw(canvas);
                        } else {
                            key.icon.setBounds(key.x + 5, key.y + 25, key.x + (key.width - 8), key.y + (key.height - 10));
                            key.icon.draw(canvas);
                        }
                    } else if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                        // The shift icon is replaced on the Key object itself before it is drawn,
                        // so the chosen icon stays on the key until this code swaps it again.
                        Drawable mDrawable;
                        if (Preference.getISDownloaded(context, "isdownloaded").equalsIgnoreCase("1")) {
                            // The icon name depends on isShifted(). The view reads it at each draw
                            // and keeps no shift state of its own.
                            if (isShifted()) {
                                // A name missing from the theme package gives the app's own icon of
                                // that name from getDrawable.
                                mDrawable = getDrawable(context, Preference.getThemePackagename(context, "themepackagename"), "black_sym_keyboard_shift_fill");
                                key.icon = mDrawable;

                            } else {
                                mDrawable = getDrawable(context, Preference.getThemePackagename(context, "themepackagename"), "black_sym_keyboard_shift");
                                key.icon = mDrawable;
                            }
                        } else {
                            // With bundled icons, the theme name "white", ignoring case, gets the
                            // black_ variants, and every other theme gets the plain ones.
                            if (isShifted()) {
                                if (Preference.getTheme(context, "theme").equalsIgnoreCase("white")) {
                                    mDrawable = ContextCompat.getDrawable(context, R.drawable.black_sym_keyboard_shift_fill);
                                    key.icon = mDrawable;
                                } else {
                                    mDrawable = ContextCompat.getDrawable(context, R.drawable.sym_keyboard_shift_fill);
                                    key.icon = mDrawable;
                                }
                            } else {
                                if (Preference.getTheme(context, "theme").equalsIgnoreCase("white")) {
                                    mDrawable = ContextCompat.getDrawable(context, R.drawable.black_sym_keyboard_shift);
                                    key.icon = mDrawable;
                                } else {
                                    mDrawable = ContextCompat.getDrawable(context, R.drawable.sym_keyboard_shift);
                                    key.icon = mDrawable;
                                }
                            }
                        }

                        // Shift uses the same tablet insets as ordinary icon keys (55 left and
                        // top, 60 right, 40 bottom). On phones its insets match the
                        // language-switch key.
                        if (isTablet) {
                            key.icon.setBounds(key.x + 55, key.y + 55, key.x + (key.width - 60), key.y + (key.height - 40));
                            key.icon.draw(canvas);
                        } else {
                            key.icon.setBounds(key.x + 5, key.y + 25, key.x + (key.width - 8), key.y + (key.height - 10));
                            key.icon.draw(canvas);
                        }
                    } else {

                        if (isTablet) {
                            key.icon.setBounds(key.x + 55, key.y + 55, key.x + (key.width - 60), key.y + (key.height - 40));
                            key.icon.draw(canvas);
                        } else {
                            // The phone default is 5 left and right, 25 top and 15 bottom, a
                            // larger bottom inset than the special keys above.
                            key.icon.setBounds(key.x + 5, key.y + 25, key.x + (key.width - 5), key.y + (key.height - 15));
                            key.icon.draw(canvas);
                        }
                    }


                }
            }
        }

        // Second pass, run for bundled and downloaded themes alike. Because it starts only after
        // the first loop has finished, the hints sit above every background, label and icon drawn
        // there.
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);



        // The hint size is a fixed pixel size, 25 or 16, not scaled by density. The device check
        // is made again here instead of reading isTablet, so the size follows the device even for
        // views built by the three-argument constructor.
        if (SoftKeyboard.isTablet(context)) {

            paint.setTextSize(25);
        } else {

            paint.setTextSize(16);
        }

        // For bundled themes, the stored name is compared, ignoring case, against string
        // resources. The seven listed themes get white hints, and any other name gets black.
        if (Preference.getISDownloaded(context, "isdownloaded").equalsIgnoreCase("0")) {
            if (Preference.getTheme(context, "theme").equalsIgnoreCase(getResources().getString(R.string.black)) ||
                    Preference.getTheme(context, "theme").equalsIgnoreCase(getResources().getString(R.string.light_black)) ||
                    Preference.getTheme(context, "theme").equalsIgnoreCase(getResources().getString(R.string.colorful)) ||
                    Preference.getTheme(context, "theme").equalsIgnoreCase(getResources().getString(R.string.green)) ||
                    Preference.getTheme(context, "theme").equalsIgnoreCase(getResources().getString(R.string.pink)) ||
                    Preference.getTheme(context, "theme").equalsIgnoreCase(getResources().getString(R.string.blue)) ||
                    Preference.getTheme(context, "theme").equalsIgnoreCase(getResources().getString(R.string.light_blue))) {
                paint.setColor(Color.WHITE);
            }else{
                paint.setColor(Color.BLACK);
            }

        }
        else {
            // Any flag other than "0" takes the theme package's colour, the same one used for its
            // labels in the first loop.
            paint.setColor(getOtherappColor(context, Preference.getThemePackagename(context, "themepackagename")));
        }


        List<Keyboard.Key> key2 = getKeyboard().getKeys();
        // Only labelled keys can carry hints. The layout is chosen by comparing getLocaleId()
        // against fixed numbers, and each comparison queries the input method manager again. An
        // unlisted number, including the fallback 1, uses the QWERTY letters at the end.
        for (Keyboard.Key key : key2) {
            if (key.label != null) {
                if (getLocaleId() == 7) {

                    //      QWERTZ KEYBOARD NUMBER DRAWING
                    if (key.label.equals("q")) {
                        // Ten letters from q to p get the digits 1 to 9 and then 0, with z where
                        // the fallback list has y. Only "q" is compared case-sensitively through
                        // the label's equals; the rest ignore case.
                        canvas.drawText("1", (key.x + (key.width - width)),
                                (key.y + height) , paint);

                    } else if (key.label.toString().equalsIgnoreCase("w")) {
                        canvas.drawText("2", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("e")) {
                        canvas.drawText("3", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("r")) {
                        canvas.drawText("4", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("t")) {
                        canvas.drawText("5", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("z")) {
                        canvas.drawText("6", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("u")) {
                        canvas.drawText("7", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("i")) {
                        canvas.drawText("8", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("o")) {
                        canvas.drawText("9", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("p")) {
                        canvas.drawText("0", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    }
                } else if ((getLocaleId() == 3 || getLocaleId() == 8)) {

                    //    HINDI KEYBOARD NUMBER DRAWING
                    if (key.label.toString().equalsIgnoreCase("\u094c")) {
                        // Numbers 3 and 8 share this mapping: ten label characters give the hints
                        // 1 to 9 and then 0, in order.
                        canvas.drawText("1", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0948")) {
                        canvas.drawText("2", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u093e")) {
                        canvas.drawText("3", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0940")) {
                        canvas.drawText("4", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0942")) {
                        canvas.drawText("5", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u092c")) {
                        canvas.drawText("6", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0939")) {
                        canvas.drawText("7", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0917")) {
                        canvas.drawText("8", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0926")) {
                        canvas.drawText("9", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u091c")) {
                        canvas.drawText("0", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    }
                } else if ((getLocaleId() == 4)) {

                    //  Urdu keyboard
                    if (key.label.toString().equalsIgnoreCase("\u0636")) {
                        // Ten labels map to non-ASCII hint characters, given as escapes, instead
                        // of ASCII digits. They are matched ignoring case, like the other layouts.
                        canvas.drawText("\u0661", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0635")) {
                        canvas.drawText("\u0662", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u062b")) {
                        canvas.drawText("\u0663", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0642")) {
                        canvas.drawText("\u0664", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0641")) {
                        canvas.drawText("\u0665", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u063a")) {
                        canvas.drawText("\u0666", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0639")) {
                        canvas.drawText("\u0667", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0647")) {
                        canvas.drawText("\u0668", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u062e")) {
                        canvas.drawText("\u0669", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u062d")) {
                        canvas.drawText("\u0660", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    }
                } else if ((getLocaleId() == 11)) {

                    //  bengali keyboard
                    if (key.label.toString().equalsIgnoreCase("\u0994")) {
                        // Same pattern as the previous layout, with ten other label characters and
                        // their own escape-coded hints.
                        canvas.drawText("\u09e7", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0990")) {
                        canvas.drawText("\u09e8", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0986")) {
                        canvas.drawText("\u09e9", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0988")) {
                        canvas.drawText("\u09ea", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u098a")) {
                        canvas.drawText("\u09eb", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u09ad")) {
                        canvas.drawText("\u09ec", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0999")) {
                        canvas.drawText("\u09ed", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0998")) {
                        canvas.drawText("\u09ee", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u09a7")) {
                        canvas.drawText("\u09ef", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u09b7")) {
                        canvas.drawText("\u09e6", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    }
                }
                else if ((getLocaleId() == 13)) {

                    //  thai keyboard number
                    if (key.label.toString().equalsIgnoreCase("\u0e45")) {
                        // Two of the ten matched labels are the ASCII "/" and "_", so on this
                        // layout those keys carry hints too.
                        canvas.drawText("\u0e50", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("/")) {
                        canvas.drawText("\u0e51", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("_")) {
                        canvas.drawText("\u0e52", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0e20")) {
                        canvas.drawText("\u0e53", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0e16")) {
                        canvas.drawText("\u0e54", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0e04")) {
                        canvas.drawText("\u0e55", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0e05")) {
                        canvas.drawText("\u0e56", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0e08")) {
                        canvas.drawText("\u0e57", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0e02")) {
                        canvas.drawText("\u0e58", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0e0a")) {
                        canvas.drawText("\u0e59", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    }
                }
                else if ((getLocaleId() == 14)) {

                    //      GREEK KEYBOARD NUMBER DRAWING
                    if (key.label.toString().equalsIgnoreCase("\u037e")) {
                        // Ten labels give the ASCII digits 1 to 9 and 0, as in the Latin layouts.
                        canvas.drawText("1", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u03c2")) {
                        canvas.drawText("2", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u03b5")) {
                        canvas.drawText("3", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u03c1")) {
                        canvas.drawText("4", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u03c4")) {
                        canvas.drawText("5", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u03c5")) {
                        canvas.drawText("6", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u03b8")) {
                        canvas.drawText("7", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u03b9")) {
                        canvas.drawText("8", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u03bf")) {
                        canvas.drawText("9", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u03c0")) {
                        canvas.drawText("0", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    }
                }

                // KHMER Numbers Rendering
                else if ((getLocaleId() == 15)) {

                    // Thirteen matches in all. Ten labels give the ASCII digits, and the last
                    // three each give another escape character as the hint.
                    if (key.label.toString().equalsIgnoreCase("\u17e1")) {
                        canvas.drawText("1", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u17e2")) {
                        canvas.drawText("2", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u17e3")) {
                        canvas.drawText("3", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u17e4")) {
                        canvas.drawText("4", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u17e5")) {
                        canvas.drawText("5", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u17e6")) {
                        canvas.drawText("6", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u17e7")) {
                        canvas.drawText("7", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u17e8")) {
                        canvas.drawText("8", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u17e9")) {
                        canvas.drawText("9", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u17e0")) {
                        canvas.drawText("0", (key.x + (key.width - width)),
                                (key.y + height), paint);
                    }else if (key.label.toString().equalsIgnoreCase("\u17a5")) {
                        canvas.drawText("\u17a6", (key.x + (key.width - width)),
                                (key.y + height), paint);
                    }else if (key.label.toString().equalsIgnoreCase("\u17b2")) {
                        canvas.drawText("\u17b1", (key.x + (key.width - width)),
                                (key.y + height), paint);
                    }else if (key.label.toString().equalsIgnoreCase("\u17aa")) {
                        canvas.drawText("\u17a7", (key.x + (key.width - width)),
                                (key.y + height), paint);
                    }
                }
                else if ((getLocaleId() == 18)) {

                    //      Kyrgyz keyboard
                    if (key.label.toString().equalsIgnoreCase("\u0446")) {
                        // Ten labels map to 1 to 9 and 0. Several of these characters also appear
                        // in the next layout with different digits, so the digit depends on the
                        // subtype number and not on the character alone.
                        canvas.drawText("1", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0443")) {
                        canvas.drawText("2", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0436")) {
                        canvas.drawText("3", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u044d")) {
                        canvas.drawText("4", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u043d")) {
                        canvas.drawText("5", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0433")) {
                        canvas.drawText("6", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0448")) {
                        canvas.drawText("7", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u04af")) {
                        canvas.drawText("8", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0437")) {
                        canvas.drawText("9", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u043a")) {
                        canvas.drawText("0", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    }
                }
                else if ((getLocaleId() == 19)) {

                    //      TATAR KEYBOARD NUMBER DRAWING
                    if (key.label.toString().equalsIgnoreCase("\u0439")) {
                        // Ten labels map to 1 to 9 and 0; for example, the label that gives 1
                        // under number 18 gives 2 here.
                        canvas.drawText("1", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0446")) {
                        canvas.drawText("2", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0443")) {
                        canvas.drawText("3", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u043a")) {
                        canvas.drawText("4", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0435")) {
                        canvas.drawText("5", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u043d")) {
                        canvas.drawText("6", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0433")) {
                        canvas.drawText("7", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0448")) {
                        canvas.drawText("8", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0449")) {
                        canvas.drawText("9", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0437")) {
                        canvas.drawText("0", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    }
                }

                else if ((getLocaleId() == 21)) {

                    //      ARMENIAN KEYBOARD NUMBER DRAWING
                    if (key.label.toString().equalsIgnoreCase("\u0567")) {
                        // Ten labels map to 1 to 9 and 0 under number 21, matched ignoring case.
                        canvas.drawText("1", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0569")) {
                        canvas.drawText("2", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0583")) {
                        canvas.drawText("3", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0571")) {
                        canvas.drawText("4", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u057b")) {
                        canvas.drawText("5", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0580")) {
                        canvas.drawText("6", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0579")) {
                        canvas.drawText("7", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u0573")) {
                        canvas.drawText("8", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u056a")) {
                        canvas.drawText("9", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.toString().equalsIgnoreCase("\u056e")) {
                        canvas.drawText("0", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    }
                }
                else {

                    //   Default Keyboard NUMBER DRAWING
                    if (key.label.toString().equalsIgnoreCase("q")) {
                        // Fallback layout. "q" is compared ignoring case, and the others with the
                        // label's own equals, which for a String label is an exact, case-sensitive
                        // match.
                        canvas.drawText("1", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.equals("w")) {
                        canvas.drawText("2", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.equals("e")) {
                        canvas.drawText("3", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.equals("r")) {
                        canvas.drawText("4", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.equals("t")) {
                        canvas.drawText("5", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.equals("y")) {
                        canvas.drawText("6", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.equals("u")) {
                        canvas.drawText("7", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.equals("i")) {
                        canvas.drawText("8", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.equals("o")) {
                        canvas.drawText("9", (key.x + (key.width - width)),
                                (key.y + height), paint);

                    } else if (key.label.equals("p")) {
                        canvas.drawText("0", (key.x + (key.width - width)),
                                (key.y + height), paint);
                    }

                }
            }

        }

    }

    /**
     * Reads a text colour from another installed package. Its resources are loaded, and a theme is
     * built from the style of its launch activity, if it has one. The package's own "divider"
     * attribute is read first, falling back to android:colorPrimary and then to white. When the
     * package cannot be found the method returns white too. Only NameNotFoundException is caught
     * here; any other exception reaches the caller.
     */
    public int getOtherappColor(Context context, String appPackageName) {
        // White is returned whenever the package or its launcher activity cannot be found.
        int color = Color.WHITE;
        try {
            PackageManager pm = context.getPackageManager();
            // Throws NameNotFoundException when the package is not installed, which jumps straight
            // to the catch and leaves the colour white.
            Resources res = pm.getResourcesForApplication(appPackageName);

            // Index 0 holds the package's own attribute id, which is 0 if the package declares no
            // attribute of that name. Index 1 holds the platform colorPrimary. The getColor calls
            // below read them in that order.
            int[] attrs = {
                    res.getIdentifier("divider", "attr", appPackageName),
                    android.R.attr.colorPrimary
            };

            // A new theme on the package's resources, starting with no style applied.
            Resources.Theme theme = res.newTheme();

            // The theme declared on the package's launcher activity is applied below; a package
            // without one applies none.
            Intent intent = pm.getLaunchIntentForPackage(appPackageName);
            // A package with no launcher activity skips this block, leaving the theme as created.
            if (intent != null) {
                ComponentName cn = intent.getComponent();
                // getActivityInfo can also throw NameNotFoundException, which ends in the same
                // white result.
                ActivityInfo info = pm.getActivityInfo(cn, 0);

                // Passing false keeps any attribute the theme already has. Since the theme is new,
                // the activity's style supplies all values.
                theme.applyStyle(info.theme, false);
            }
            TypedArray ta = theme.obtainStyledAttributes(attrs);


            // Nested defaults: if index 0 has no colour, index 1 is tried, and then white. For
            // example, a style that defines only colorPrimary returns that colour.
            color = ta.getColor(0,
                    ta.getColor(1,
                            Color.WHITE));
            // The TypedArray is recycled only after both colours have been read; it must not be
            // read after recycle.
            ta.recycle();


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return color;
    }
    /**
     * Returns the current subtype's extra value parsed as an int, or 1 when that fails for any
     * reason, such as no subtype or a null or non-numeric extra value. All exceptions are
     * swallowed. onDraw compares the result against fixed numbers to pick a hint layout.
     */
    int getLocaleId() {
        int id = 1;
        try {
           // The manager is fetched again on every call and overwrites the field set by the
           // constructors.
           mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
           final InputMethodSubtype subtype = mInputMethodManager.getCurrentInputMethodSubtype();
           // An extra value of "7" gives 7. An empty or non-numeric value throws
           // NumberFormatException, which leaves id at 1.
           id = Integer.valueOf( subtype.getExtraValue());

        } catch (Exception ex) {
        }
        return id;
    }

    /**
     * Returns true when the lower-cased argument appears as a contiguous run in the alphabet
     * string, so "C" and "abc" match but "ba" does not. An empty string also matches, because
     * indexOf("") is 0, and a null argument throws NullPointerException.
     */
    private boolean isword(String str) {
        String wordstr = "abcdefghijklmnopqrstuvwxyz";

        return wordstr.indexOf(str.toLowerCase()) > -1;
    }

    /**
     * Looks up a drawable by resource name inside another installed package. When the package is
     * not installed or has no drawable of that name, the app's own drawable of that name is
     * returned, or an empty one if the app has none either.
     */
    public Drawable getDrawable(Context context, String packName, String drawablename) {
        Drawable image = null;
        try {
            PackageManager manager = context.getPackageManager();
            // Throws NameNotFoundException for a package that is not installed, leaving image null
            // for the fallback below.
            Resources resources = manager.getResourcesForApplication(packName);
            // getIdentifier returns 0 when the package has no drawable of that name, and the check
            // below then skips loading.
            int resID = resources.getIdentifier(drawablename, "drawable", packName);
            Log.d("tag", "resID5446 = " + resID);
            if (resID != 0) {
                image = resources.getDrawable(resID);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached when the package or the name is missing. The same name is then looked up in the
        // app's own package.
        if (image == null) {
            int resID = context.getResources().getIdentifier(drawablename, "drawable", context.getPackageName());
            // When neither package has the name, a transparent ColorDrawable is returned, so
            // onDraw can call setBounds and draw on the result without a null check.
            image = resID != 0 ? ContextCompat.getDrawable(context, resID) : new ColorDrawable(Color.TRANSPARENT);
        }
        return image;
    }

}
