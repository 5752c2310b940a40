/*
 * Holds a fixed table of text emoticons that callers read straight from DATA. The class has no
 * methods or other state, and the table is built once, when the class is initialized.
 */
package quaritor.com.emojikb.emoji;

/**
 * Emoticon Love
 */

public class EmoticonLove {

    /**
     * Each entry wraps one literal through Emojicon.fromChars. Java turns the escapes into
     * characters before compiling, and the order of the initializer fixes the entries at indexes 0
     * to 19. The trailing comma adds no element.
     */
    public final static Emojicon[] DATA = new Emojicon[]{
            Emojicon.fromChars("\u2661\u00B4\uFF65\u1D17\uFF65`\u2661"),
            Emojicon.fromChars("(\u00B4\u2200\uFF40)\u2661"),
            Emojicon.fromChars("(\u0020\u02D8 \u00B3\u02D8)\u2665"),
            Emojicon.fromChars("(\u25CF\u2661\u2200\u2661)"),
            Emojicon.fromChars("(\uFF61\u2665\u203F\u2665\uFF61)"),
            Emojicon.fromChars("(\u25CD\u2022\u1D17\u2022\u25CD)\u2764"),
            Emojicon.fromChars("(\u2665\u03C9\u2665*)"),
            Emojicon.fromChars("\u2665(\u273F\u0E3A\u00B4\u2200`\u273F\u0E3A)\uFF89"),
            Emojicon.fromChars("\u4E42\u2764\u203F\u2764\u4E42"),
            Emojicon.fromChars("\uFF5E(^\u0437^)-\u2661"),
            Emojicon.fromChars("\u30FD(\u611B\u00B4\u2200\uFF40\u611B)\u30CE"),
            Emojicon.fromChars("(\uFF61\u2019\u25BD\u2019\uFF61)\u2661"),
            Emojicon.fromChars("(\u2229\u02C3o\u02C2\u2229)\u2661"),
            Emojicon.fromChars("\u2661\uFF3E\u25BD\uFF3E\u2661"),
            Emojicon.fromChars("\u273F\u2665\u203F\u2665\u273F"),
            Emojicon.fromChars("(\u273F\u0020\u2665\u203F\u2665)"),
            Emojicon.fromChars("\u01AA(\u2665\uFEEC\u2665)\u0283"),
            Emojicon.fromChars("(\u0E51\u30FB\u03C9-)\uFF5E\u2665\u201D"),
            Emojicon.fromChars("(\u25CF\u2661\u2200\u2661)"),
            Emojicon.fromChars("\uFF08*\uFF3E3\uFF3E\uFF09/\uFF5E\u2661"),
    };

}
