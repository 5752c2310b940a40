/*
 * Supplies crazy text emoticons as a public static Emojicon array, with each element made by
 * Emojicon.fromChars from one string literal.
 */
package quaritor.com.emojikb.emoji;

public class EmoticonCrazy {
    /**
     * Twenty entries, indices 0 to 19, built in source order when the class is first initialized.
     * The literals at indices 12 and 16 are the same strings found at indices 8 and 10 of
     * EmoticonConfused, and the literal at index 1 contains an ideographic space rather than an
     * ASCII space.
     */
    public static final Emojicon DATA[] = {
            Emojicon.fromChars("(゜▽゜;)"),
            Emojicon.fromChars("(☉ε　⊙ﾉ)ﾉ"),
            Emojicon.fromChars("＼(☆o◎)／"),
            Emojicon.fromChars("ヘ（。□°）ヘ"),
            Emojicon.fromChars("¯°_o)/¯"),
            Emojicon.fromChars("ヽ(。_°)ノ"),
            Emojicon.fromChars("ヽ(‘ ∇‘ )ノ"),
            Emojicon.fromChars("ヽ(゜Q。)ノ"),
            Emojicon.fromChars("へ(゜∇、°)へ"),
            Emojicon.fromChars("ヘ(°◇、°)ノ"),
            Emojicon.fromChars("ヽ(°▽、°)ﾉ"),
            Emojicon.fromChars("(⊙﹏⊙✿)"),
            Emojicon.fromChars("(♠_♦)"),
            Emojicon.fromChars("~(๑ñ﹏ ⊙☆)ノ"),
            Emojicon.fromChars("Σ(♡＠﹏ ＠☆)ﾉ”"),
            Emojicon.fromChars("ミ●﹏☉ミ"),
            Emojicon.fromChars("(⊙_◎)"),
            Emojicon.fromChars("＼(●o○;)ノ"),
            Emojicon.fromChars("`(๑ △ ๑)`*"),
            Emojicon.fromChars("(｡☉౪ ⊙｡)"),
    };
}
