/*
 * Holds a fixed, ordered list of text emoticons as Emojicon objects, each made by passing one
 * string literal to Emojicon.fromChars. Callers read the public static DATA array directly, and
 * the class declares nothing else.
 */
package quaritor.com.emojikb.emoji;

/**
 * Serves only as a holder for the static DATA array; it has no instance fields, so its implicit
 * constructor yields objects that carry no data.
 */
public class EmoticonAction {
    /**
     * DATA is filled when the class is initialized, on first read, with the fromChars calls
     * running top to bottom. Source order is index order: the first literal is DATA[0], and with
     * 46 entries the last is DATA[45]. The trailing comma adds no element, and the literal at
     * index 44 also appears in EmoticonAngry.
     */
    public static final Emojicon DATA[] = {
            Emojicon.fromChars("(ﾉ*ﾟｰﾟ)ﾉ"),
            Emojicon.fromChars("ヽ(*ﾟｰﾟ*)ﾉ"),
            Emojicon.fromChars("（〜^∇^)〜"),
            Emojicon.fromChars("(ノ^o^)ノ"),
            Emojicon.fromChars("└｜゜ε゜｜┐"),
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
            Emojicon.fromChars("⊂((・▽・))⊃"),
            Emojicon.fromChars("＼(^o^)／"),
            Emojicon.fromChars("(づ￣ ³￣)づ"),
            Emojicon.fromChars("(っ˘̩╭╮˘̩)っ"),
            Emojicon.fromChars("(╯3╰)"),
            Emojicon.fromChars("( ˘ ³˘)❤"),
            Emojicon.fromChars("(´ε｀*)"),
            Emojicon.fromChars("(○´3｀)ﾉ"),
            Emojicon.fromChars("～(^з^)-☆"),
            Emojicon.fromChars("～(^з^)-♡"),
            Emojicon.fromChars("（○゜ε＾○）"),
            Emojicon.fromChars("（*＾3＾）/～♡"),
            Emojicon.fromChars("( ˘ ³˘)♥"),
            Emojicon.fromChars("|°з°|"),
            Emojicon.fromChars("（*＾3＾）"),
            Emojicon.fromChars("ヽ(*´з｀*)ﾉ"),
            Emojicon.fromChars("(-_-) zzz"),
            Emojicon.fromChars("［(－－)］zzz"),
            Emojicon.fromChars("ᕙ(⇀‸↼‶)ᕗ"),
            Emojicon.fromChars("(。-ω-)zzz"),
    };

}
