/*
 * Holds a fixed, ordered list of dancing-pose text emoticons, each wrapped as an Emojicon through
 * Emojicon.fromChars when the class is first initialized. No code here reads or changes the list,
 * so callers take DATA directly with no setup.
 */
package quaritor.com.emojikb.emoji;

/**
 * Comprehensive List of text Emoticons
 */
public class EmoticonDancing {

    public final static Emojicon[] DATA = {
            Emojicon.fromChars("(ﾉ*ﾟｰﾟ)ﾉ"),
            Emojicon.fromChars("ヽ(*ﾟｰﾟ*)ﾉ"),
            Emojicon.fromChars("（〜^∇^)〜"),
            Emojicon.fromChars("(ノ^o^)ノ"),
            Emojicon.fromChars("\u2514\uff5c\u309c\u03b5\u309c\uff5c\u2510"),
            Emojicon.fromChars("┐(ﾟдﾟ┐)"),
            Emojicon.fromChars("└（★ｏ★）┐"),
            Emojicon.fromChars("┗(＾0＾)┓"),
            Emojicon.fromChars("ヾ(＠^∇^＠)ノ"),
            Emojicon.fromChars("ヽ(°◇° )ノ"),
            Emojicon.fromChars("ƪ(‾.‾“)┐"),
            Emojicon.fromChars("ヘ(￣ω￣ヘ)"),
            Emojicon.fromChars("ƪ(˘⌣˘)┐"),
            Emojicon.fromChars("ヾ(ﾟ∀ﾟゞ)"),
            Emojicon.fromChars("└|°ε°|┐"),
            Emojicon.fromChars("└(ﾟдﾟ)┐"),
            Emojicon.fromChars("└(^o^)┐"),
            Emojicon.fromChars("┏(｀ー´)┛"),
            Emojicon.fromChars("┌|°з°|┘"),
            Emojicon.fromChars("＼(^ω^＼)"),
            Emojicon.fromChars("(〜￣△￣)〜"),
            Emojicon.fromChars("＼(^▽^＠)ノ"),
            Emojicon.fromChars("(~‾▿‾)~"),
            Emojicon.fromChars("└(=^‥^=)┐"),
            Emojicon.fromChars("ヽ(;^o^ヽ)"),
            Emojicon.fromChars("ヾ(´▽｀;)ゝ"),
            Emojicon.fromChars("(/・・)ノ"),
            Emojicon.fromChars("＼(ﾟｰﾟ＼)"),
            Emojicon.fromChars("〜(￣△￣〜)"),
            Emojicon.fromChars("(ﾉ≧∀≦)ﾉ"),
            Emojicon.fromChars("~(‾▿‾)~"),
            Emojicon.fromChars("~(˘▾˘)~"),
    };

}
