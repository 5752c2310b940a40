package quaritor.com.util.sticker;

import java.util.ArrayList;

/**
 * Holder for one server response: a status code, a message and a list of OnlineStickerDetailInfo entries.
 */
public class OnlineStickerDetail {
    private String status_code;

    private String msg;

    private ArrayList<OnlineStickerDetailInfo> info;

    public ArrayList<OnlineStickerDetailInfo> getInfo() {
        return info;
    }
}
