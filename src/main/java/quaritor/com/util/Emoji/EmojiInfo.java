/*
 * Holds one emoji or text-art entry as plain fields: five strings for name, package name, id,
 * creation value and image, plus an int drawable and a banner flag. The accessors read and write
 * the fields directly with no checks, and toString prints only the five strings.
 */
package quaritor.com.util.Emoji;

public class EmojiInfo {
    /**
     * Stays 0 until set; 0 is never a valid Android resource id, so an unset entry can be told
     * apart from one that has a drawable.
     */
    private int  keyboard_drawable = 0;

    /**
     * Starts at 1 for every new entry; the setter accepts any int.
     */
    private int isBanner=1;
    /**
     * This field and the other string fields are null until set.
     */
    private String keyboard_emoji_and_art_name;

    private String keyboard_emoji_and_art_package_name;

    private String keyboard_emoji_and_art_id;

    private String keyboard_emoji_and_art_created;

    private String keyboard_emoji_and_art_image;

        public int getkeyboard_drawable () { return keyboard_drawable; }

        public void setkeyboard_drawable ( int keyboard_drawable){
            this.keyboard_drawable = keyboard_drawable;
        }

    public int getIsBanner() {
        return isBanner;
    }

    public void setIsBanner(int isBanner) {
        this.isBanner = isBanner;
    }

    public String getKeyboard_emoji_and_art_name() {
    return keyboard_emoji_and_art_name;
}

    public void setKeyboard_emoji_and_art_name(String keyboard_emoji_and_art_name) {
        this.keyboard_emoji_and_art_name = keyboard_emoji_and_art_name;
    }

    public String getKeyboard_emoji_and_art_package_name() {
        return keyboard_emoji_and_art_package_name;
    }

    public void setKeyboard_emoji_and_art_package_name(String keyboard_emoji_and_art_package_name) {
        this.keyboard_emoji_and_art_package_name = keyboard_emoji_and_art_package_name;
    }

    public String getKeyboard_emoji_and_art_id() {
        return keyboard_emoji_and_art_id;
    }

    public void setKeyboard_emoji_and_art_id(String keyboard_emoji_and_art_id) {
        this.keyboard_emoji_and_art_id = keyboard_emoji_and_art_id;
    }

    public String getKeyboard_emoji_and_art_created() {
        return keyboard_emoji_and_art_created;
    }

    public void setKeyboard_emoji_and_art_created(String keyboard_emoji_and_art_created) {
        this.keyboard_emoji_and_art_created = keyboard_emoji_and_art_created;
    }

    public String getKeyboard_emoji_and_art_image() {
        return keyboard_emoji_and_art_image;
    }

    public void setKeyboard_emoji_and_art_image(String keyboard_emoji_and_art_image) {
        this.keyboard_emoji_and_art_image = keyboard_emoji_and_art_image;
    }

    @Override
    public String toString() {
        // String concatenation writes an unset field as null; the drawable and banner values are
        // left out.
        return "ClassPojo [keyboard_emoji_and_art_name = " + keyboard_emoji_and_art_name + ", keyboard_emoji_and_art_package_name = " + keyboard_emoji_and_art_package_name + ", keyboard_emoji_and_art_id = " + keyboard_emoji_and_art_id + ", keyboard_emoji_and_art_created = " + keyboard_emoji_and_art_created + ", keyboard_emoji_and_art_image = " + keyboard_emoji_and_art_image + "]";
    }
}
