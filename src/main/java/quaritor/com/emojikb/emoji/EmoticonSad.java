/*
 * Holds a second fixed table of text emoticons in the same shape as the love set, read straight
 * from DATA. The class has no methods or other state, and the array is filled once, when the class
 * is initialized.
 */
package quaritor.com.emojikb.emoji;

/**
 * Emoticon Sad
 */

public class EmoticonSad {

    /**
     * Entries mix plain ASCII literals, such as the first, with escaped ones. Each goes through
     * Emojicon.fromChars in the listed order, which gives 25 entries at indexes 0 to 24, so any
     * code that picks by index must stay within that range.
     */
    public final static Emojicon[] DATA = new Emojicon[]{
            Emojicon.fromChars("(ToT)"),
            Emojicon.fromChars("(\u2533\u0414\u2533)"),
            Emojicon.fromChars("(\u4E2A_\u4E2A)"),
            Emojicon.fromChars("(\u3112o\u3112)"),
            Emojicon.fromChars("\u2565\uFE4F\u2565"),
            Emojicon.fromChars("(\u256F\uFE35\u2570,)"),
            Emojicon.fromChars("(\u2565_\u2565)"),
            Emojicon.fromChars("(T\u2313T)"),
            Emojicon.fromChars("\u2299\uFE3F\u2299"),
            Emojicon.fromChars("(T_T)"),
            Emojicon.fromChars("(\uFF34\u25BD\uFF34)"),
            Emojicon.fromChars("(T\uFF3FT)"),
            Emojicon.fromChars("(\u256F\uFE35\u2570,)"),
            Emojicon.fromChars("o(\u2565\uFE4F\u2565)o"),
            Emojicon.fromChars("\u0CA5_\u0CA5"),
            Emojicon.fromChars("(\u2565_\u2565)"),
            Emojicon.fromChars("\u256E(\u2500\u25BD\u2500)\u256D"),
            Emojicon.fromChars("\u30FD\uFF08\u00B4\u30FC\uFF40\uFF09\u250C"),
            Emojicon.fromChars("\uFF3C(;\u00B4\u25A1\uFF40)/"),
            Emojicon.fromChars("\u2510(\uFFE3\u30EE\uFFE3)\u250C"),
            Emojicon.fromChars("\u00AF\u00B0_o)/\u00AF"),
            Emojicon.fromChars("\uFF3C\uFF08\u3007_\uFF4F\uFF09\uFF0F"),
            Emojicon.fromChars("\u30FD(\u0020\u00B4\u00AC`)\u30CE"),
            Emojicon.fromChars("\uFF08\uFF3E\uFF5E\uFF3E\uFF09"),
            Emojicon.fromChars("\u256E(\u256F\u25BD\u2570)\u256D"),
    };

}
