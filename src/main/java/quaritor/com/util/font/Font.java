package quaritor.com.util.font;

import java.util.ArrayList;

/**
 * Holder for one server response: a status code, a message and a list of FontFile entries.
 */
public class Font {
    private String status_code;

    private String msg;

    private ArrayList<FontFile> info;

    public ArrayList<FontFile> getInfo() {
        return info;
    }
}
