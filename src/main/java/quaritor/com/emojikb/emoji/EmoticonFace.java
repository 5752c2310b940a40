/*
 * Supplies face emoticons as a static Emojicon array that callers index or iterate with no further
 * setup. The array is built once, the first time the class is used, by calling Emojicon.fromChars
 * on each literal in turn.
 */
package quaritor.com.emojikb.emoji;

/**
 * Comprehensive List of text Emoticons
 */
public class EmoticonFace {

    /**
     * Forty entries, indices 0 to 39. If fromChars threw for any literal, class initialization
     * would fail with an ExceptionInInitializerError and the list could not be used. Some literals
     * hold combining marks after a base character, so their char length is greater than the number
     * of visible symbols.
     */
    public final static Emojicon[] DATA = {
            Emojicon.fromChars("(\u0361° \u035C\u0296 \u0361°)"),
            Emojicon.fromChars("\u0361° \u035C\u0296 \u0361°"),
            Emojicon.fromChars("\u0CA0_\u0CA0"),
            Emojicon.fromChars("(҂⌣̀_⌣́)"),
            Emojicon.fromChars("(¬_¬)ﾉ"),
            Emojicon.fromChars("ಥ⌣ಥ"),
            Emojicon.fromChars("(´･_･`)"),
            Emojicon.fromChars("(●__●)"),
            Emojicon.fromChars("(⊙_☉)"),
            Emojicon.fromChars("(」ﾟﾛﾟ)｣"),
            Emojicon.fromChars("(◎_◎;)"),
            Emojicon.fromChars("(C_C)"),
            Emojicon.fromChars("(^_^;)"),
            Emojicon.fromChars("(#^.^#)"),
            Emojicon.fromChars("(*´∀`*)"),
            Emojicon.fromChars("（//･_･//)"),
            Emojicon.fromChars("(⌒_⌒;)"),
            Emojicon.fromChars("♡´･ᴗ･`♡"),
            Emojicon.fromChars("(´∀｀)♡"),
            Emojicon.fromChars("( ˘ ³˘)♥"),
            Emojicon.fromChars("(●♡∀♡)"),
            Emojicon.fromChars("(｡♥‿♥｡)"),
            Emojicon.fromChars("(◍•ᴗ•◍)❤"),
            Emojicon.fromChars("(♥ω♥*)"),
            Emojicon.fromChars("♥(✿ฺ´∀`✿ฺ)ﾉ"),
            Emojicon.fromChars("乂❤‿❤乂"),
            Emojicon.fromChars("～(^з^)-♡"),
            Emojicon.fromChars("（￣へ￣）"),
            Emojicon.fromChars("(￣^￣)"),
            Emojicon.fromChars("（￣～￣;）"),
            Emojicon.fromChars("(￣ω￣;)"),
            Emojicon.fromChars("╮(─▽─)╭"),
            Emojicon.fromChars("ヽ（´ー｀）┌"),
            Emojicon.fromChars("＼(;´□｀)/"),
            Emojicon.fromChars("┐(￣ヮ￣)┌"),
            Emojicon.fromChars("¯°_o)/¯"),
            Emojicon.fromChars("＼（〇_ｏ）／"),
            Emojicon.fromChars("ヽ( ´¬`)ノ"),
            Emojicon.fromChars("（＾～＾）"),
            Emojicon.fromChars("╮(╯▽╰)╭"),
    };

}
