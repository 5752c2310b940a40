package quaritor.com.emojikb;

import android.content.Context;

import quaritor.com.emojikb.emoji.Emojicon;

/**
 * The recents page: the grid shows EmojiconRecentsManager's list, newest first.
 */
public class EmojiconRecentsGridView extends EmojiconGridView implements EmojiconRecents {
    EmojiAdapter mAdapter;

    public EmojiconRecentsGridView(Context context, Emojicon[] emojicons, EmojiconRecents recents, EmojiconsPopup emojiconPopup) {
        super(context, emojicons, recents, emojiconPopup, false, false, false);
        mAdapter = new EmojiAdapter(context, EmojiconRecentsManager.getInstance(context), false, false);
        mAdapter.setEmojiClickListener(clickListener);
        gridView.setAdapter(mAdapter);
    }

    @Override
    public void addRecentEmoji(Context context, Emojicon emojicon) {
        EmojiconRecentsManager.getInstance(context).push(emojicon);
        mAdapter.notifyDataSetChanged();
    }
}
