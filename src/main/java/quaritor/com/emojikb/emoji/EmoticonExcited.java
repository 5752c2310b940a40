/*
 * Keeps excited emoticons as an array of Emojicon built from string literals when the class is
 * first initialized.
 */
package quaritor.com.emojikb.emoji;

/**
 * Comprehensive List of text Emoticons
 */
public class EmoticonExcited {

    /**
     * Sixteen entries, indices 0 to 15. Several strings also appear in the dancing and happy
     * lists, because each list is built on its own.
     */
    public final static Emojicon[] DATA = {
            Emojicon.fromChars("(((o(*ﾟ▽ﾟ*)o)))"),
            Emojicon.fromChars("＼（＠￣∇￣＠）／"),
            Emojicon.fromChars("o((*^▽^*))o"),
            Emojicon.fromChars("(((o(*ﾟ▽ﾟ*)o)))"),
            Emojicon.fromChars("(/^▽^)/"),
            Emojicon.fromChars("＼（＾▽＾）／"),
            Emojicon.fromChars("ヾ(＠^∇^＠)ノ"),
            Emojicon.fromChars("o(^▽^)o"),
            Emojicon.fromChars("(★^O^★)"),
            Emojicon.fromChars("＼(^▽^＠)ノ"),
            Emojicon.fromChars("ヽ( ★ω★)ノ"),
            Emojicon.fromChars("ヾ(＠^▽^＠)ﾉ"),
            Emojicon.fromChars("٩(^ᴗ^)۶"),
            Emojicon.fromChars("ヾ(@^▽^@)ノ"),
            Emojicon.fromChars("ヽ(;^o^ヽ)"),
            Emojicon.fromChars("ヽ(^。^)丿"),
    };

}
