/*
 * Mutable holder for a theme listing: a status code, a message, a parent name and a list of
 * ThemeInfo entries, each with an unchecked getter and setter.
 */
package quaritor.com.util.theme;

import java.util.ArrayList;

public class Theme {
    private String status_code;

    private String msg;

    /**
     * setInfo stores the caller's list reference and getInfo returns that same reference, so
     * changes made through either are seen here.
     */
    private ArrayList<ThemeInfo> info;

    private String parentname;

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<ThemeInfo> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<ThemeInfo> info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // Leaves out parentname. The info list prints through ArrayList.toString, which calls each
        // ThemeInfo's toString.
        return "ClassPojo [status_code = " + status_code + ", msg = " + msg + ", info = " + info + "]";
    }
}
