package quaritor.com.util.sticker;

import java.util.ArrayList;

/**
 * Holder for one server response: a status code, a message and a list of OnlineStickerInfo entries.
 */
public class OnlineSticker {
    private String status_code;

    private String msg;

    private ArrayList<OnlineStickerInfo> info;

    public ArrayList<OnlineStickerInfo> getInfo() {
        return info;
    }
}
