package quaritor.com.emojikb.emoji;

/**
 * Sticker: the entries of EmojiArrayList that are in no other table (ten flags), in its order.
 */
public class Sticker {

    public static final Emojicon[] DATA = new Emojicon[] {
            Emojicon.fromChars("\uD83C\uDDEF\uD83C\uDDF5"),
            Emojicon.fromChars("\uD83C\uDDFA\uD83C\uDDF8"),
            Emojicon.fromChars("\uD83C\uDDEB\uD83C\uDDF7"),
            Emojicon.fromChars("\uD83C\uDDE9\uD83C\uDDEA"),
            Emojicon.fromChars("\uD83C\uDDEE\uD83C\uDDF9"),
            Emojicon.fromChars("\uD83C\uDDEC\uD83C\uDDE7"),
            Emojicon.fromChars("\uD83C\uDDEA\uD83C\uDDF8"),
            Emojicon.fromChars("\uD83C\uDDF7\uD83C\uDDFA"),
            Emojicon.fromChars("\uD83C\uDDE8\uD83C\uDDF3"),
            Emojicon.fromChars("\uD83C\uDDF0\uD83C\uDDF7"),
    };

}
