/*
 * Fills a grid with sticker images, each loaded by Glide from the string an Emojicon holds, used
 * as a path or address. A touch-down on an image sends that Emojicon to the listener given to
 * setEmojiClickListener and tints the cell until the finger lifts or the gesture is cancelled.
 */
package quaritor.com.emojikb;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import quaritor.com.R;
import quaritor.com.emojikb.emoji.Emojicon;

public class Stickeradapter extends ArrayAdapter<Emojicon> {
    Context context;
    /**
     * Read on every touch-down, so it must be set before the grid can be touched.
     */
    EmojiconGridView.OnEmojiconClickedListener emojiClickListener;

    public Stickeradapter(Context context, final List<Emojicon> data) {
        super(context, R.layout.sticker_item, data);
        this.context = context;
    }

    public Stickeradapter(Context context, Emojicon[] data) {
        super(context, R.layout.sticker_item, data);
        this.context = context;
    }

    public void setEmojiClickListener(EmojiconGridView.OnEmojiconClickedListener listener) {
        this.emojiClickListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Only a new view gets a holder stored as its tag; reused views already carry one.
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.sticker_item, null);
            ViewHolder holder = new ViewHolder();
            holder.icon = (ImageView) v.findViewById(R.id.sticker_icon);
            v.setTag(holder);
        }
        Emojicon emoji = this.getItem(position);
        final ViewHolder holder = (ViewHolder) v.getTag();
        Log.d("TAG", "getView: " + emoji.getEmoji());
        // thumbnail(0.5f) shows a half-size copy first, and DiskCacheStrategy.ALL caches both the
        // source and the resized image on disk.
        Glide.with(context).load(emoji.getEmoji()).thumbnail(0.5f).crossFade().diskCacheStrategy
                (DiskCacheStrategy.ALL).into(holder.icon);

        // Set again on each call so a reused view reports its current position.
        holder.icon.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("TAG", "onTouch: " + event.getAction() + "   2");
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setBackgroundColor(ContextCompat.getColor(context, R.color
                                .emojikeyboackground));
                        emojiClickListener.onEmojiconClicked(Stickeradapter.this.getItem(position));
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
                // Returning true consumes every event, so the sticker sends its emoji only through
                // this listener and never gets a click.
                return true;
            }
        });

        return v;
    }

    class ViewHolder {
        ImageView icon;
    }
}
