package quaritor.com.util.Emoji;

import java.util.ArrayList;

/**
 * Holder for one server response: a status code, a message and a list of EmojiInfo entries.
 */
public class Emoji {
    private String status_code;

    private String msg;

    private ArrayList<EmojiInfo> info;

    public ArrayList<EmojiInfo> getInfo() {
        return info;
    }
}
