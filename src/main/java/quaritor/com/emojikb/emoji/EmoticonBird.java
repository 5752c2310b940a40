/*
 * Supplies bird-faced text emoticons as a public static array, DATA, with each element made by
 * Emojicon.fromChars from one string literal.
 */
package quaritor.com.emojikb.emoji;

public class EmoticonBird {
    /**
     * Sixteen entries, indices 0 to 15. The last two are spelled with Unicode escape sequences,
     * which the compiler translates before parsing, so they become ordinary strings like the rest
     * and keep their place in index order.
     */
    public static final Emojicon DATA[] = {
            Emojicon.fromChars("（・⊝・）"),
            Emojicon.fromChars("（・⊝・∞）"),
            Emojicon.fromChars("（・θ・）"),
            Emojicon.fromChars("（＠◇＠）"),
            Emojicon.fromChars("(•∋•)"),
            Emojicon.fromChars("（`･⊝･´ ）"),
            Emojicon.fromChars("(`･⊝･´)"),
            Emojicon.fromChars("(｀Θ´)"),
            Emojicon.fromChars("（ﾟ∈ﾟ）"),
            Emojicon.fromChars("(◉Θ◉)"),
            Emojicon.fromChars("(●∈∋●)"),
            Emojicon.fromChars("◎▼◎"),
            Emojicon.fromChars("ˏ₍•ɞ•₎ˎ"),
            Emojicon.fromChars("ˎ₍•ʚ•₎ˏ"),
            Emojicon.fromChars("\ua700( \u02ca\u0320\u02c2\u02c3\u02cb\u0320 )\ua706"),
            Emojicon.fromChars("\ua242 (\u0e51\u00af\u0a0a\u00af)\u03c3"),
    };
}
