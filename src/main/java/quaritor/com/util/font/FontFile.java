/*
 * Plain mutable data holder for one font entry. Each private field is read and written only
 * through its own getter and setter pair. The setters do no validation, so any value, including
 * null, can be stored. The constructor starts the entry unselected, and toString builds a text
 * summary from some of the fields.
 */
package quaritor.com.util.font;

public class FontFile {
    /**
     * Starts false. It changes only through setisSelected; the constructor's explicit assignment
     * gives the same value as the boolean default.
     */
    private boolean isSelected;
    private String name;
    private int keyboard_drawable;
    private String keyboard_created;

    public int getkeyboard_drawable() {
        return keyboard_drawable;
    }

    public void setkeyboard_drawable(int keyboard_drawable) {
        this.keyboard_drawable = keyboard_drawable;
    }

    public boolean getisSelected() {
        return isSelected;
    }

    public void setisSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getKeyboard_created() {
        return keyboard_created;
    }

    public void setKeyboard_created(String keyboard_created) {
        this.keyboard_created = keyboard_created;
    }

    public String getname() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }

    /**
     * Every other field keeps its Java default: the strings are null and keyboard_drawable is
     * zero.
     */
    public FontFile() {
        isSelected = false;

    }

    public String getKeyboard_font_url() {
        return keyboard_font_url;
    }

    public void setKeyboard_font_url(String keyboard_font_url) {
        this.keyboard_font_url = keyboard_font_url;
    }

    public String getKeyboard_font_id() {
        return keyboard_font_id;
    }

    public void setKeyboard_font_id(String keyboard_font_id) {
        this.keyboard_font_id = keyboard_font_id;
    }

    public String getKeyboard_font_image() {
        return keyboard_font_image;
    }

    public void setKeyboard_font_image(String keyboard_font_image) {
        this.keyboard_font_image = keyboard_font_image;
    }

    public String getKeyboard_font_name() {
        return keyboard_font_name;
    }

    public void setKeyboard_font_name(String keyboard_font_name) {
        this.keyboard_font_name = keyboard_font_name;
    }

    /**
     * These fields are declared after their accessors; field order has no effect on behaviour.
     */
    private String keyboard_font_url;
    private String keyboard_font_id;
    private String keyboard_font_image;
    private String keyboard_font_name;

    @Override
    public String toString() {
        // Leaves out isSelected, name and keyboard_drawable, so two entries that differ only in
        // those fields print the same text. Null fields print as the word null.
        return "ClassPojo [keyboard_created = " + keyboard_created + ", keyboard_font_url = " + keyboard_font_url + ", keyboard_font_id = " + keyboard_font_id + ", keyboard_font_image = " + keyboard_font_image + ", keyboard_font_name = " + keyboard_font_name + "]";
    }
}
