/*
 * Fills a grid with Emojicon cells, each drawn as text or, for entries that are file paths under
 * external storage, as a fixed image. When isEmojiicon is set, getView also styles the text by the
 * textart flag and by colours read from Preference, and may borrow a colour from another installed
 * app's theme through getOtherappColor. Touching or clicking a cell hands its Emojicon to the
 * listener set by setEmojiClickListener. getDrawable loads a named drawable out of another
 * package's resources.
 */
package quaritor.com.emojikb;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import quaritor.com.R;
import quaritor.com.emojikb.emoji.Emojicon;
import quaritor.com.object.Preference;

class EmojiAdapter extends ArrayAdapter<Emojicon> {
    /**
     * Read inside the touch and click listeners at event time, not when getView runs.
     */
    EmojiconGridView.OnEmojiconClickedListener emojiClickListener;
    /**
     * Chooses the small-text, wide-padding style; only consulted when isEmojiicon is true.
     */
    boolean textart = false;
    Context context;
    /**
     * Gates the whole sizing and colouring block in getView; when false the TextView keeps its
     * layout's own size and colour.
     */
    boolean isEmojiicon;

    public EmojiAdapter(Context context, List<Emojicon> data, boolean isemojiicon, boolean istextart) {
        super(context, R.layout.emojicon_item, data);
        this.context = context;
        isEmojiicon = isemojiicon;
        textart = istextart;
    }

    /**
     * Same as the list constructor, for an array of emojicons.
     */
    public EmojiAdapter(Context context, Emojicon[] data, boolean isemojiicon, boolean istextart) {
        super(context, R.layout.emojicon_item, data);
        this.context = context;
        isEmojiicon = isemojiicon;
        textart = istextart;
    }

    public void setEmojiClickListener(EmojiconGridView.OnEmojiconClickedListener listener) {
        this.emojiClickListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        // A new view gets its holder stored as its tag, so a recycled view reuses the looked-up
        // children instead of searching for them again.
        if (v == null) {
            v = View.inflate(getContext(), R.layout.emojicon_item, null);
            holder = new ViewHolder();
            holder.icon = (TextView) v.findViewById(R.id.emojicon_icon);
            holder.recent_sticker = (ImageView) v.findViewById(R.id.recent_sticker);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Size and colour of the emoji text
        if (isEmojiicon) {
            // MATCH_PARENT on both sides makes the text fill the cell's FrameLayout.
            holder.icon.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (textart) {
                // The one-argument setTextSize takes scaled pixels, so this is 5sp, while the
                // other branch reads a dimension in raw pixels and says so with COMPLEX_UNIT_PX.
                holder.icon.setTextSize(5);
                holder.icon.setPadding(20, 20, 20, 20);
            } else {
                holder.icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen
                        .emojiicontextsize));
                holder.icon.setPadding(5, 5, 5, 5);
            }


            // A "white" theme gets dark text and any other theme gets light text.
            if (Preference.getTheme(context, "theme").equalsIgnoreCase("white"))
                holder.icon.setTextColor(ContextCompat.getColor(context, R.color.black_theme));
            else
                holder.icon.setTextColor(ContextCompat.getColor(context, R.color.white_theme));

            // When the flag reads "1", the colour taken from the stored theme package replaces the
            // colour just set.
            if (Preference.getISDownloaded(context, "isdownloaded").equalsIgnoreCase("1")) {
                holder.icon.setTextColor(getOtherappColor(context, Preference.getThemePackagename(context, "themepackagename")));
            }
        }

        Emojicon emoji = this.getItem(position);
        // With an emoji pack selected, EmojiconHandler draws the emoji with the pack's images.
        SpannableString text = new SpannableString(emoji.getEmoji());
        // The span size is the current text size in pixels, cut to an int, so emoji images match
        // the text height.
        EmojiconHandler.addEmojis(context, text, (int) holder.icon.getTextSize());
        holder.icon.setText(text);

        // Listeners are set again on every call because position is captured by value, and a
        // recycled view must act on its new position.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation1 = new AlphaAnimation(0.3f, 1.0f);
                animation1.setDuration(1000);
                v.startAnimation(animation1);
            }
        });

        // The emoji is sent on ACTION_DOWN, not on release. The highlight stays until UP or
        // CANCEL. Returning false hands each event on to the cell, whose click runs the fade
        // animation above. setEmojiClickListener must be called before any cell can be touched.
        holder.icon.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("TAG", "onTouch: " + event.getAction() + "   2");
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setBackgroundColor(ContextCompat.getColor(context, R.color
                                .emojikeyboackground));
                        emojiClickListener.onEmojiconClicked(EmojiAdapter.this.getItem(position));
                        break;
                    case MotionEvent.ACTION_UP:
                        // UP
                        v.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                        break;
                    case MotionEvent.ACTION_CANCEL: {
                        v.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                        break;
                    }
                }
                return false;
            }
        });

        // The image cell sends its emoji on a full click, unlike the text cell, which sends on
        // touch-down.
        holder.recent_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emojiClickListener.onEmojiconClicked(EmojiAdapter.this.getItem(position));
            }
        });
        try {
            // An entry whose text begins with the external storage path is drawn with the image
            // view showing a fixed drawable, and the text is hidden. Any exception here is
            // swallowed, leaving both views as they were.
            if (emoji.getEmoji().startsWith(Environment.getExternalStorageDirectory()
                    .getAbsolutePath())) {
                holder.recent_sticker.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.GONE);

                // getDrawable returns null when the package or drawable is missing, which clears
                // the image.
                holder.recent_sticker.setImageDrawable(getDrawable(context,
                        "com.emoji.emojionekeyboard", "emoji_1f4ce"));
            } else {
                holder.recent_sticker.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        return v;
    }

    /**
     * Looks the drawable up by name in the other package's resources; getIdentifier yields 0 when
     * no drawable has that name, and an absent package is caught, so both cases return null.
     */
    public Drawable getDrawable(Context context, String packName, String drawableName) {
        Resources resources;
        Drawable image = null;
        try {
            PackageManager manager = context.getPackageManager();
            resources = manager.getResourcesForApplication(packName);
            int resID = resources.getIdentifier(drawableName, "drawable", packName);
            Log.d("tag", "resID5446 = " + resID);
            if (resID != 0) {
                image = resources.getDrawable(resID);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Reads a colour from another app's launch-activity theme, if it has one. Its "divider"
     * attribute is tried first, then colorPrimary, then white. Returns white if the package is not
     * found.
     */
    public int getOtherappColor(Context context, String appPackageName) {
        try {
            PackageManager pm = context.getPackageManager();
            Resources res = pm.getResourcesForApplication(appPackageName);
            // getIdentifier gives 0 when the other app defines no "divider" attribute.
            int divId = res.getIdentifier("divider", "attr", appPackageName);
            int[] attrs = new int[]{divId, android.R.attr.colorPrimary};
            Resources.Theme theme = res.newTheme();
            Intent intent = pm.getLaunchIntentForPackage(appPackageName);
            // With no launch intent the theme stays unstyled, neither attribute resolves, and the
            // colour falls through to white. applyStyle with force false only fills attributes not
            // already set, which on a new empty theme is all of them.
            if (intent != null) {
                theme.applyStyle(pm.getActivityInfo(intent.getComponent(), 0).theme, false);
            }
            TypedArray ta = theme.obtainStyledAttributes(attrs);
            // The inner call is the default of the outer one: if index 0 holds no colour, index 1
            // is used, and if that holds none either, Color.WHITE.
            int color = ta.getColor(0, ta.getColor(1, Color.WHITE));
            // Hands the TypedArray back for reuse; it must not be read after this.
            ta.recycle();
            return color;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return Color.WHITE;
        }
    }

    /**
     * Holds a cell's two child views so getView looks them up only once per inflated view.
     */
    class ViewHolder {
        TextView icon;
        ImageView recent_sticker;
    }
}
