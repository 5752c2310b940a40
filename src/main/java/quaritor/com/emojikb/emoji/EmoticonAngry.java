/*
 * Supplies angry text emoticons as a public static Emojicon array, built one literal at a time
 * through Emojicon.fromChars.
 */
package quaritor.com.emojikb.emoji;

public class EmoticonAngry {

    /**
     * Twelve entries, indices 0 to 11. The literal at index 1 repeats at index 7, so anything
     * iterating DATA meets it twice.
     */
    public static final Emojicon DATA[] = {
            Emojicon.fromChars("ಠ_ಠ"),
            Emojicon.fromChars("(҂⌣̀_⌣́)"),
            Emojicon.fromChars("(¬_¬)ﾉ"),
            Emojicon.fromChars("ಥ⌣ಥ"),
            Emojicon.fromChars("＼(｀0´)／"),
            Emojicon.fromChars("o(≧o≦)o"),
            Emojicon.fromChars("ᕙ(⇀‸↼‶)ᕗ"),
            Emojicon.fromChars("(҂⌣̀_⌣́)"),
            Emojicon.fromChars("ᕦ(ò_óˇ)ᕤ"),
            Emojicon.fromChars("t(-_-t)"),
            Emojicon.fromChars("(>_<)"),
            Emojicon.fromChars("o(>< )o"),
    };
}
