package quaritor.com.emojikb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import quaritor.com.R;
import quaritor.com.emojikb.emoji.Emojicon;

/**
 * One page of the panel: a grid of stickers, or of emoji, emoticons or text art. A tap goes to the
 * popup's listener and to the recents.
 */
public class EmojiconGridView {
    public View rootView;
    GridView gridView;
    EmojiconsPopup mEmojiconPopup;
    EmojiconRecents mRecents;

    OnEmojiconClickedListener clickListener = new OnEmojiconClickedListener() {
        @Override
        public void onEmojiconClicked(Emojicon emojicon) {
            if (mEmojiconPopup.onEmojiconClickedListener != null) {
                mEmojiconPopup.onEmojiconClickedListener.onEmojiconClicked(emojicon);
            }
            if (mRecents != null) {
                mRecents.addRecentEmoji(rootView.getContext(), emojicon);
            }
        }
    };

    /**
     * issticker shows the items as sticker images; otherwise isemojiicon gives the emoticon text
     * style and istextart, with it, the smaller text-art style.
     */
    public EmojiconGridView(Context context, Emojicon[] emojicons, EmojiconRecents recents, EmojiconsPopup emojiconPopup, boolean issticker, boolean isemojiicon, boolean istextart) {
        mEmojiconPopup = emojiconPopup;
        mRecents = recents;
        rootView = LayoutInflater.from(context).inflate(R.layout.emojicon_grid, null);
        gridView = (GridView) rootView.findViewById(R.id.Emoji_GridView);
        if (issticker || isemojiicon) {
            gridView.setNumColumns(4);
        }
        if (issticker) {
            Stickeradapter adapter = new Stickeradapter(context, emojicons);
            adapter.setEmojiClickListener(clickListener);
            gridView.setAdapter(adapter);
        } else if (emojicons != null) {
            EmojiAdapter adapter = new EmojiAdapter(context, emojicons, isemojiicon, istextart);
            adapter.setEmojiClickListener(clickListener);
            gridView.setAdapter(adapter);
        }
    }

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
