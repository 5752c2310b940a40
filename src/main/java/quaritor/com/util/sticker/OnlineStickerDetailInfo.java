package quaritor.com.util.sticker;

/**
 * Holder for one sticker image: a path relative to the server's upload folder, or a local file.
 */
public class OnlineStickerDetailInfo {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
