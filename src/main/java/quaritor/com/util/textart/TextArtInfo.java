package quaritor.com.util.textart;

/**
 * Holder for one text-art entry.
 */
public class TextArtInfo {
    private String art;

    public String getArt() {
        return art;
    }
}
