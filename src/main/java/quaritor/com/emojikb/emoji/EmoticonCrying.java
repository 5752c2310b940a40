/*
 * Supplies crying text emoticons as a public static Emojicon array built from string literals
 * through Emojicon.fromChars.
 */
package quaritor.com.emojikb.emoji;

public class EmoticonCrying {
    /**
     * Twelve entries in index order, 0 to 11. The literal at index 1 repeats at index 6, so
     * DATA.length counts it twice.
     */
    public static final Emojicon DATA[] = {
            Emojicon.fromChars("(oT-T)尸"),
            Emojicon.fromChars("(╥_╥)"),
            Emojicon.fromChars("(Ｔ▽Ｔ)"),
            Emojicon.fromChars("(个_个)"),
            Emojicon.fromChars("(T＿T)"),
            Emojicon.fromChars("( p_q)"),
            Emojicon.fromChars("(╥_╥)"),
            Emojicon.fromChars("(ToT)"),
            Emojicon.fromChars("o(╥﹏╥)o"),
            Emojicon.fromChars("(T_T)"),
            Emojicon.fromChars("(;*△*;)"),
            Emojicon.fromChars("╥﹏╥"),
    };
}
