/*
 * Provides happy-face text emoticons as one public Emojicon array built from string literals when
 * the class loads. Because it is an array, its length is fixed at the number of literals given
 * below.
 */
package quaritor.com.emojikb.emoji;

/**
 * Comprehensive List of text Emoticons
 */
public class EmoticonHappy {

    public final static Emojicon[] DATA = {
            Emojicon.fromChars("(^.^)"),
            Emojicon.fromChars("(^～^)"),
            Emojicon.fromChars("(´∀`)"),
            Emojicon.fromChars("\uff08\uff3e\uff56\uff3e\uff09"),
            Emojicon.fromChars("（・∀・）"),
            Emojicon.fromChars("“ψ(｀∇´)ψ"),
            Emojicon.fromChars("（＞ｙ＜）"),
            Emojicon.fromChars("（⌒▽⌒）"),
            Emojicon.fromChars("(●´∀｀●)"),
            Emojicon.fromChars("(≧∇≦)/"),
            Emojicon.fromChars("( ´ ▽ ` )ﾉ"),
            Emojicon.fromChars("(*^▽^*)"),
            Emojicon.fromChars("Ｏ(≧∇≦)Ｏ"),
            Emojicon.fromChars("(☆^ー^☆)"),
            Emojicon.fromChars("ヽ(*≧ω≦)ﾉ"),
            Emojicon.fromChars("ヽ(*⌒∇⌒*)ﾉ"),
            Emojicon.fromChars("(/^▽^)/"),
            Emojicon.fromChars("(　＾∇＾)"),
            Emojicon.fromChars("（＾ω＾）"),
            Emojicon.fromChars("ヽ(^。^)丿"),
            Emojicon.fromChars("ヾ(@^▽^@)ノ"),
            Emojicon.fromChars("(*^▽^*)"),
            Emojicon.fromChars("o(〃＾▽＾〃)o"),
            Emojicon.fromChars("(°∀°)b"),
            Emojicon.fromChars("（＾_＾）"),
            Emojicon.fromChars("(＾▽＾)"),
            Emojicon.fromChars("(☆^O^☆)"),
            Emojicon.fromChars("(∩_∩)"),
            Emojicon.fromChars("（-＾〇＾-）"),
            Emojicon.fromChars("o((*^▽^*))o"),
            Emojicon.fromChars("o(^▽^)o"),
            Emojicon.fromChars("\u10da(\u0301\u25c9\u25de\u0c6a\u25df\u25c9\u2035\u10da)"),
            Emojicon.fromChars("(★^O^★)"),
    };

}
