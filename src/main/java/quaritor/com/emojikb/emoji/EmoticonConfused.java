/*
 * Supplies confused text emoticons as a public static Emojicon array built from string literals
 * through Emojicon.fromChars.
 */
package quaritor.com.emojikb.emoji;

public class EmoticonConfused {

    /**
     * Seventeen entries, indices 0 to 16. The literal at index 2 appears again at index 11, so it
     * occurs twice. Index 14 is written with Unicode escape sequences, which become plain
     * characters in the compiled string.
     */
    public static final Emojicon DATA[] = {
            Emojicon.fromChars("(´･_･`)"),
            Emojicon.fromChars("(●__●)"),
            Emojicon.fromChars("(⊙_☉)"),
            Emojicon.fromChars("(」ﾟﾛﾟ)｣"),
            Emojicon.fromChars("(◎_◎;)"),
            Emojicon.fromChars("(C_C)"),
            Emojicon.fromChars("(◎-◎；)"),
            Emojicon.fromChars("( ・◇・)？"),
            Emojicon.fromChars("(♠_♦)"),
            Emojicon.fromChars("(・_・ヾ"),
            Emojicon.fromChars("(⊙_◎)"),
            Emojicon.fromChars("(⊙_☉)"),
            Emojicon.fromChars("【・_・?】"),
            Emojicon.fromChars("ಠ_ರೃ"),
            Emojicon.fromChars("\u0c20_\u0c20"),
            Emojicon.fromChars("⁀⊙﹏☉⁀"),
            Emojicon.fromChars("(⊙.☉)7"),
    };
}
