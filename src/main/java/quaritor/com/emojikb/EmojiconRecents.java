package quaritor.com.emojikb;

import android.content.Context;

import quaritor.com.emojikb.emoji.Emojicon;

/**
 * Use to record recent Emojis
 */
public interface EmojiconRecents {

    /**
     * Add an Emoji to Recents
     *
     * @param emojicon The {@link Emojicon} to add
     */
    void addRecentEmoji(Context context, Emojicon emojicon);

}
