/*
 * Mutable description of one keyboard theme: a drawable int, string fields for creation, image,
 * package name, name, id and download state, and a banner int that starts at 1. Two getter and
 * setter pairs, getKeyboard_drawable and getkeyboard_drawable, read and write the same
 * keyboard_drawable field. equals and hashCode look only at keyboard_theme_package_name. As a
 * result, two instances act as the same key in hash sets and maps whenever their package names
 * match, even if every other field differs.
 */
package quaritor.com.util.theme;

import java.util.Objects;

public class ThemeInfo {
    private int keyboard_drawable;
    private String keyboard_theme_created;
    private String keyboard_theme_image;
    private String keyboard_theme_package_name;
    /**
     * Held as a string rather than a boolean, and nothing here parses it, so callers decide which
     * values mean downloaded.
     */
    private String isDownloaded;
    /**
     * The only field with a non-default starting value: a new instance reports 1 until setIsBanner
     * is called.
     */
    private int isBanner = 1;

    public int getKeyboard_drawable() {
        return keyboard_drawable;
    }

    public void setKeyboard_drawable(int keyboard_drawable) {
        this.keyboard_drawable = keyboard_drawable;
    }


    public int getIsBanner() {
        return isBanner;
    }

    public void setIsBanner(int isBanner) {
        this.isBanner = isBanner;
    }

    public String getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(String isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    /**
     * Reads and writes the same field as getKeyboard_drawable and setKeyboard_drawable above, so a
     * value set through one pair is read back through the other.
     */
    public int getkeyboard_drawable() {
        return keyboard_drawable;
    }

    public void setkeyboard_drawable(int keyboard_drawable) {
        this.keyboard_drawable = keyboard_drawable;
    }

    public String getKeyboard_theme_created() {
        return keyboard_theme_created;
    }

    public void setKeyboard_theme_created(String keyboard_theme_created) {
        this.keyboard_theme_created = keyboard_theme_created;
    }

    public String getKeyboard_theme_image() {
        return keyboard_theme_image;
    }

    public void setKeyboard_theme_image(String keyboard_theme_image) {
        this.keyboard_theme_image = keyboard_theme_image;
    }

    public String getKeyboard_theme_package_name() {
        return keyboard_theme_package_name;
    }

    public void setKeyboard_theme_package_name(String keyboard_theme_package_name) {
        this.keyboard_theme_package_name = keyboard_theme_package_name;
    }

    public String getKeyboard_theme_name() {
        return keyboard_theme_name;
    }

    public void setKeyboard_theme_name(String keyboard_theme_name) {
        this.keyboard_theme_name = keyboard_theme_name;
    }

    public String getKeyboard_id() {
        return keyboard_id;
    }

    public void setKeyboard_id(String keyboard_id) {
        this.keyboard_id = keyboard_id;
    }

    private String keyboard_theme_name;
    private String keyboard_id;

    @Override
    public String toString() {
        // Leaves out keyboard_drawable, isDownloaded and isBanner.
        return "ClassPojo [keyboard_theme_created = " + keyboard_theme_created + ", keyboard_theme_image = " + keyboard_theme_image + ", keyboard_theme_package_name = " + keyboard_theme_package_name + ", keyboard_theme_name = " + keyboard_theme_name + ", keyboard_id = " + keyboard_id + "]";
    }

    // Two themes are the same when their package names match.
    @Override
    public boolean equals(Object anObject) {
        boolean sameSame = false;

        if (anObject != null && anObject instanceof ThemeInfo) {
            // A null package name on either object equals only another null one.
            sameSame = Objects.equals(this.getKeyboard_theme_package_name(), ((ThemeInfo) anObject).getKeyboard_theme_package_name());
        }

        return sameSame;
    }

    // Equal themes have equal package names, so they get the same hash code.
    @Override
    public int hashCode() {
        // A null package name hashes to 0. Changing the package name of an instance already stored
        // in a hash set or map changes its hash, so lookups can no longer find it.
        return Objects.hashCode(keyboard_theme_package_name);
    }
}
