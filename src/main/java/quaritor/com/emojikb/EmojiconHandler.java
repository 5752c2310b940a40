/*
 * Renders emoji in text as image spans drawn from the resources of a separate installed package
 * chosen in preferences. addEmojis is the only entry point. It stores the caller's Context in
 * context1. When a package name is stored, it asks getDrawable for that package's Resources, kept
 * in the static resources field, and has setdataofother refill both lookup tables. Only then does
 * it strip old EmojiconSpans and scan the requested range, trying sSoftbanksMap for each char
 * first and sEmojisMap for the whole code point second. context1 must be assigned before
 * getDrawable or setdataofother runs, because both read that field rather than taking a Context
 * argument.
 */
package quaritor.com.emojikb;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.Spannable;
import android.util.Log;
import android.util.SparseIntArray;

import quaritor.com.object.Constant;
import quaritor.com.object.Preference;

/**
 * Turns emoji characters in a Spannable into EmojiconSpan image spans. Lookup uses two static
 * tables: sSoftbanksMap, keyed by single chars in 0xE000..0xEFFF, and sEmojisMap, keyed by code
 * points above 0xFF and by the copyright and registered signs. Their values are resource ids
 * rebuilt from preferences by setdataofother. All state is static and shared by every caller.
 * SparseIntArray is not synchronized, so the tables must be filled and read on one thread.
 */
public final class EmojiconHandler {
    /**
     * Context from the latest addEmojis call. getDrawable and setdataofother read it instead of
     * taking a parameter, so it must be set before either runs. It stays referenced here until the
     * next call replaces it.
     */
    public static Context context1;
    /**
     * Identifier that getDrawable found for a named drawable in the chosen package, or 0 when the
     * package or the drawable lookup fails. It is rewritten on each addEmojis call that finds a
     * stored package name.
     */
    public static int drawableID;
    /**
     * Resources of the chosen package, set by getDrawable and handed to every EmojiconSpan that
     * addEmojis creates. If getResourcesForApplication throws, the assignment never happens, so
     * this keeps the value from an earlier successful call, or null if there was none.
     */
    public static Resources resources;
    /**
     * Code point to resource id table. 846 is only the initial size of its backing arrays, which
     * SparseIntArray enlarges if more keys arrive. get returns 0 for a code point that was never
     * put, and addEmojis treats 0 as no image.
     */
    private static final SparseIntArray sEmojisMap = new SparseIntArray(846);
    /**
     * Single char to resource id table for chars that pass isSoftBankEmoji. As with sEmojisMap,
     * 471 is an initial capacity and a missing key reads as 0.
     */
    private static final SparseIntArray sSoftbanksMap = new SparseIntArray(471);

    /**
     * Private, so callers reach the class only through its static members.
     */
    private EmojiconHandler(Context context) {
    }

    /**
     * True when the char's top four bits are 0xE, that is for 0xE000..0xEFFF. char is unsigned, so
     * the shift never brings in sign bits. For example, 0xE415 >> 12 is 0xE and passes, while
     * 0xD83D >> 12 is 0xD and 0xF000 >> 12 is 0xF, and both fail.
     */
    private static boolean isSoftBankEmoji(char c) {
        return (c >> 12) == 0xe;
    }

    /**
     * Looks the code point up in sEmojisMap. It returns 0 when no entry exists or when the stored
     * id is 0, so a nonzero result needs setdataofother to have filled the table at least once.
     */
    private static int getEmojiResource(Context context, int codePoint) {
        return sEmojisMap.get(codePoint);
    }

    /**
     * Same lookup against sSoftbanksMap, keyed by the raw char. The char widens to an int key, so
     * the char 0xE001 finds the entry put under the int 0xE001.
     */
    private static int getSoftbankEmojiResource(char softbank) {
        return sSoftbanksMap.get(softbank);
    }

    /**
     * Whole-text form. It passes index 0 and length -1, which the range step in the full overload
     * turns into an end of text.length(), so every char is scanned.
     */
    public static void addEmojis(Context context, Spannable text, int emojiSize) {
        addEmojis(context, text, emojiSize, 0, -1);
    }

    /**
     * Rebuilds EmojiconSpans over the chars from index up to an exclusive end. Every existing
     * EmojiconSpan anywhere in text is removed first. Then each char or code point in the range
     * that maps to a positive resource id gets a new span of emojiSize. index must not be
     * negative, or charAt throws. An index at or past text.length() leaves the loop with nothing
     * to do. A negative length, or one reaching past the end, means scan to the end.
     */
    public static void addEmojis(Context context, Spannable text, int emojiSize, int index, int length) {

        // Stored first because getDrawable and setdataofother below read context1. Moving this
        // line after them would make them use the Context of the previous call, or null on the
        // first call.
        context1 = context;

        // Tables and resources are reloaded only when a package name is stored. Otherwise both
        // tables keep what an earlier call put there. If they were never filled, every lookup
        // returns 0 and no span is made.
        if (!Preference.getEmojiPackageName(context, Constant.EMOJIPACKAGENAME).equalsIgnoreCase("")) {
            // getDrawable runs before setdataofother because it is the call that sets the static
            // resources field the spans later receive. Its return value, the id of the drawable
            // named emoji_1f4ce in that package, lands in drawableID.
            drawableID = getDrawable(Preference.getEmojiPackageName(context, Constant.EMOJIPACKAGENAME), "emoji_1f4ce");
            // Refills every entry of both tables from preferences on each such call. Puts
            // overwrite existing keys, so repeated calls keep the same key set rather than growing
            // the tables.
            setdataofother();

        }

        Log.d("TAG", "addEmojis: index   " + index);
        // Chars left from index to the end of text. It is used only to decide whether the
        // requested length reaches past the end.
        int textLengthToProcessMax = text.length() - index;

        // Exclusive end of the scan. With text.length() 10 and index 3, textLengthToProcessMax is
        // 7. A length of 4 gives an end of 7, while a length of -1, 7 or 9 gives 10, so the end
        // never passes text.length().
        int textLengthToProcess = ((length < 0) || (length >= textLengthToProcessMax)) ? text.length() : (index + length);

        // Existing spans are gathered over the whole text, not only the scan range, so a call for
        // a sub range also drops images outside it. Clearing first keeps a re-scan from stacking a
        // second span on an emoji that already had one.
        EmojiconSpan[] oldSpans = text.getSpans(0, text.length(), EmojiconSpan.class);
        for (int i = 0; i < oldSpans.length; i++) {
            text.removeSpan(oldSpans[i]);
        }

        // skip holds the number of chars the current step consumed. Every path sets it to 1 or 2
        // before the step ends, so i always moves forward and the loop stops once it reaches
        // textLengthToProcess.
        for (int i = index, skip; i < textLengthToProcess; i += skip) {
            skip = 0;
            // 0 means no image found yet. Both lookups return 0 on a miss, and that is what routes
            // a char on to the second lookup.
            int icon = 0;
            // charAt reads one UTF-16 unit. For a code point above 0xFFFF this is its high
            // surrogate, in 0xD800..0xDBFF, whose top bits are 0xD, so it never takes the softbank
            // path.
            char c = text.charAt(i);
            // Chars in 0xE000..0xEFFF are tried against sSoftbanksMap before any code point
            // decoding. They are single units and never surrogates, so one char is the whole
            // symbol.
            if (isSoftBankEmoji(c)) {
                icon = getSoftbankEmojiResource(c);
                // A hit consumes exactly this char. A miss leaves icon and skip at 0, and the same
                // char is tried again below as a code point.
                if (icon != 0) {
                    skip = 1;
                }
            }
            // Reached for every char outside 0xE000..0xEFFF, and for chars inside that range that
            // had no softbank entry. For the latter the code point equals the char, and sEmojisMap
            // holds no key in 0xE000..0xEFFF, so they end with no span and a step of 1.
            if (icon == 0) {
                // Character.codePointAt joins a high surrogate with the low surrogate after it
                // into one code point, reading as far as text.length() rather than the scan end.
                // Example: the text "a" followed by U+1F604 is the chars 0x61, 0xD83D and 0xDE04.
                // At i 0 this returns 0x61, and at i 1 it returns 0x1F604.
                int unicode = Character.codePointAt(text, i);
                // Logs each code point that reaches this branch, one line per step. Chars resolved
                // by the softbank table never get here.
                Log.d("TAG", "addEmojis123: " + unicode);
                // charCount is 2 for code points above 0xFFFF and 1 otherwise, so the step and the
                // span length match the chars the code point occupies. Continuing the example, at
                // i 1 skip is 2, the span covers chars 1 to 3, and the next step starts at 3. A
                // lone low surrogate comes back as itself with a count of 1.
                skip = Character.charCount(unicode);
                // Code points at or below 0xFF are not looked up, save the copyright and
                // registered signs that the table holds, so ASCII and other Latin-1 chars never
                // get a span. skip is already set above, so the loop still moves past them one
                // char at a time.
                if (unicode > 0xff || unicode == 0xa9 || unicode == 0xae) {
                    // A code point such as 0x1F604 reaches this lookup as one int key, matching
                    // the int keys that setdataofother puts. The table itself therefore needs no
                    // surrogate handling.
                    icon = getEmojiResource(context, unicode);
                }
                if (icon == 0 && (i + skip) < textLengthToProcess) {
                    Character.codePointAt(text, i + skip);
                }
            }
            // Only positive ids produce a span. A 0 from a miss, or from a preference that held 0,
            // leaves the chars as plain text.
            if (icon > 0) {
                // The span runs from i to i + skip: one char for softbank and single-unit entries,
                // two for surrogate pairs. It uses the resources from getDrawable, which belong to
                // the chosen package rather than to the caller's Context. When the range end
                // splits a surrogate pair, the code point still counts both chars, so this span
                // can end one char past textLengthToProcess while staying inside text.
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
                text.setSpan(new EmojiconSpan(context, icon, emojiSize, resources), i, i + skip, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Looks up drawablename as a drawable in the installed package packagename. It returns the id
     * from that package's resources, or 0 if the package is not installed or has no such drawable.
     * As a side effect it replaces the static resources field, which addEmojis then passes to
     * spans. It reads context1, so that field must be set first.
     */
    public static int getDrawable(String packagename, String drawablename) {
        int resID = 0;
        try {
            // PackageManager comes from the context1 field because this method takes no Context. A
            // null context1 at this point would throw a NullPointerException.
            PackageManager m = context1.getPackageManager();
            // getResourcesForApplication throws NameNotFoundException when packagename is not
            // installed. Because it throws before the assignment, resources keeps its earlier
            // value in that case.
            resources = m.getResourcesForApplication(packagename);
            // getIdentifier returns 0 when the package has no drawable of that name. The package
            // name is passed again because identifiers are resolved per package.
            resID = resources.getIdentifier(drawablename, "drawable", packagename);
            Log.d("tag", "resID = " + packagename);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resID;
    }

    /**
     * Fills sEmojisMap and then sSoftbanksMap with ids read from preferences, one preference per
     * entry, each named by the theme string plus a running decimal suffix. It reads context1,
     * which is why addEmojis assigns that field first. Each id is stored exactly as returned, so
     * an entry whose preference yields 0 behaves like a missing key during the scan.
     */
    public static void setdataofother() {
        // The theme name is read once and reused as the prefix of every preference name below.
        // Changing the emojitheme preference between calls switches which set of preference names
        // the next refill reads, while the keys stay the same constants.
        String name = Preference.getEmoji(context1, "emojitheme");
        Log.d("TAG", "setdataofother: " + name);

        // Preference names are built by plain concatenation. With a theme name of t, this line
        // reads t0, the next line t1, and so on. The suffix only selects the preference and has no
        // arithmetic link to the code point key.
        sEmojisMap.put(0x1F604, Preference.getTwemojiId(context1, name + "0"));
        sEmojisMap.put(0x1F603, Preference.getTwemojiId(context1, name + "1"));
        sEmojisMap.put(0x1F600, Preference.getTwemojiId(context1, name + "2"));
        sEmojisMap.put(0x1F60A, Preference.getTwemojiId(context1, name + "3"));
        // 0x263A fits in one UTF-16 unit, so in text it is a single char. isSoftBankEmoji fails
        // because 0x263A >> 12 is 0x2, codePointAt returns 0x263A, and charCount is 1. A positive
        // id here yields a one-char span and a step of 1.
        sEmojisMap.put(0x263A, Preference.getTwemojiId(context1, name + "4"));
        sEmojisMap.put(0x1F609, Preference.getTwemojiId(context1, name + "5"));
        sEmojisMap.put(0x1F60D, Preference.getTwemojiId(context1, name + "6"));
        sEmojisMap.put(0x1F618, Preference.getTwemojiId(context1, name + "7"));
        sEmojisMap.put(0x1F61A, Preference.getTwemojiId(context1, name + "8"));
        sEmojisMap.put(0x1F617, Preference.getTwemojiId(context1, name + "9"));
        sEmojisMap.put(0x1F619, Preference.getTwemojiId(context1, name + "10"));
        sEmojisMap.put(0x1F61C, Preference.getTwemojiId(context1, name + "11"));
        sEmojisMap.put(0x1F61D, Preference.getTwemojiId(context1, name + "12"));
        sEmojisMap.put(0x1F61B, Preference.getTwemojiId(context1, name + "13"));
        sEmojisMap.put(0x1F633, Preference.getTwemojiId(context1, name + "14"));
        // Keys are not put in ascending order: 0x1F601 follows 0x1F633 here. SparseIntArray keeps
        // its keys sorted. On the first fill, each put of a smaller key shifts the larger ones
        // already stored. On later fills the key is found and its value is replaced in place, with
        // no shifting.
        sEmojisMap.put(0x1F601, Preference.getTwemojiId(context1, name + "15"));
        sEmojisMap.put(0x1F614, Preference.getTwemojiId(context1, name + "16"));
        sEmojisMap.put(0x1F60C, Preference.getTwemojiId(context1, name + "17"));
        sEmojisMap.put(0x1F612, Preference.getTwemojiId(context1, name + "18"));
        sEmojisMap.put(0x1F61E, Preference.getTwemojiId(context1, name + "19"));
        sEmojisMap.put(0x1F623, Preference.getTwemojiId(context1, name + "20"));
        sEmojisMap.put(0x1F622, Preference.getTwemojiId(context1, name + "21"));
        sEmojisMap.put(0x1F602, Preference.getTwemojiId(context1, name + "22"));
        sEmojisMap.put(0x1F62D, Preference.getTwemojiId(context1, name + "23"));
        sEmojisMap.put(0x1F62A, Preference.getTwemojiId(context1, name + "24"));
        sEmojisMap.put(0x1F625, Preference.getTwemojiId(context1, name + "25"));
        sEmojisMap.put(0x1F630, Preference.getTwemojiId(context1, name + "26"));
        // Two entries next to each other in text give two separate spans. If a text holds 0x1F602
        // followed directly by 0x1F605, both surrogate pairs, the scan makes one span on chars 0
        // to 2 and another on chars 2 to 4, each from its own lookup.
        sEmojisMap.put(0x1F605, Preference.getTwemojiId(context1, name + "27"));
        sEmojisMap.put(0x1F613, Preference.getTwemojiId(context1, name + "28"));
        sEmojisMap.put(0x1F629, Preference.getTwemojiId(context1, name + "29"));
        sEmojisMap.put(0x1F62B, Preference.getTwemojiId(context1, name + "30"));
        sEmojisMap.put(0x1F628, Preference.getTwemojiId(context1, name + "31"));
        sEmojisMap.put(0x1F631, Preference.getTwemojiId(context1, name + "32"));
        sEmojisMap.put(0x1F620, Preference.getTwemojiId(context1, name + "33"));
        sEmojisMap.put(0x1F621, Preference.getTwemojiId(context1, name + "34"));
        sEmojisMap.put(0x1F624, Preference.getTwemojiId(context1, name + "35"));
        sEmojisMap.put(0x1F616, Preference.getTwemojiId(context1, name + "36"));
        sEmojisMap.put(0x1F606, Preference.getTwemojiId(context1, name + "37"));
        sEmojisMap.put(0x1F60B, Preference.getTwemojiId(context1, name + "38"));
        sEmojisMap.put(0x1F637, Preference.getTwemojiId(context1, name + "39"));
        sEmojisMap.put(0x1F60E, Preference.getTwemojiId(context1, name + "40"));
        sEmojisMap.put(0x1F634, Preference.getTwemojiId(context1, name + "41"));
        sEmojisMap.put(0x1F635, Preference.getTwemojiId(context1, name + "42"));
        sEmojisMap.put(0x1F632, Preference.getTwemojiId(context1, name + "43"));
        sEmojisMap.put(0x1F61F, Preference.getTwemojiId(context1, name + "44"));
        sEmojisMap.put(0x1F626, Preference.getTwemojiId(context1, name + "45"));
        sEmojisMap.put(0x1F627, Preference.getTwemojiId(context1, name + "46"));
        sEmojisMap.put(0x1F608, Preference.getTwemojiId(context1, name + "47"));
        // 0x1F47F is above 0xFFFF and occupies two chars. The scan first meets its high surrogate,
        // which fails isSoftBankEmoji. codePointAt then rebuilds 0x1F47F, and this entry's id
        // yields a span of length 2. Because lookup uses the whole code point, the surrogates
        // themselves never need keys.
        sEmojisMap.put(0x1F47F, Preference.getTwemojiId(context1, name + "48"));
        sEmojisMap.put(0x1F62E, Preference.getTwemojiId(context1, name + "49"));
        sEmojisMap.put(0x1F62C, Preference.getTwemojiId(context1, name + "50"));
        sEmojisMap.put(0x1F610, Preference.getTwemojiId(context1, name + "51"));
        sEmojisMap.put(0x1F615, Preference.getTwemojiId(context1, name + "52"));
        sEmojisMap.put(0x1F62F, Preference.getTwemojiId(context1, name + "53"));
        sEmojisMap.put(0x1F636, Preference.getTwemojiId(context1, name + "54"));
        sEmojisMap.put(0x1F607, Preference.getTwemojiId(context1, name + "55"));
        sEmojisMap.put(0x1F60F, Preference.getTwemojiId(context1, name + "56"));
        sEmojisMap.put(0x1F611, Preference.getTwemojiId(context1, name + "57"));
        sEmojisMap.put(0x1F472, Preference.getTwemojiId(context1, name + "58"));
        sEmojisMap.put(0x1F473, Preference.getTwemojiId(context1, name + "59"));
        // Each line does one Preference.getTwemojiId read and one put, all before the span scan
        // begins. So every addEmojis call that finds a stored package name pays for one read per
        // suffix from 0 to 1294, even when text holds no emoji at all.
        sEmojisMap.put(0x1F46E, Preference.getTwemojiId(context1, name + "60"));
        sEmojisMap.put(0x1F477, Preference.getTwemojiId(context1, name + "61"));
        sEmojisMap.put(0x1F482, Preference.getTwemojiId(context1, name + "62"));
        sEmojisMap.put(0x1F476, Preference.getTwemojiId(context1, name + "63"));
        sEmojisMap.put(0x1F466, Preference.getTwemojiId(context1, name + "64"));
        sEmojisMap.put(0x1F467, Preference.getTwemojiId(context1, name + "65"));
        sEmojisMap.put(0x1F468, Preference.getTwemojiId(context1, name + "66"));
        sEmojisMap.put(0x1F469, Preference.getTwemojiId(context1, name + "67"));
        sEmojisMap.put(0x1F474, Preference.getTwemojiId(context1, name + "68"));
        sEmojisMap.put(0x1F475, Preference.getTwemojiId(context1, name + "69"));
        sEmojisMap.put(0x1F471, Preference.getTwemojiId(context1, name + "70"));
        sEmojisMap.put(0x1F47C, Preference.getTwemojiId(context1, name + "71"));
        sEmojisMap.put(0x1F478, Preference.getTwemojiId(context1, name + "72"));
        sEmojisMap.put(0x1F63A, Preference.getTwemojiId(context1, name + "73"));
        sEmojisMap.put(0x1F638, Preference.getTwemojiId(context1, name + "74"));
        sEmojisMap.put(0x1F63B, Preference.getTwemojiId(context1, name + "75"));
        sEmojisMap.put(0x1F63D, Preference.getTwemojiId(context1, name + "76"));
        sEmojisMap.put(0x1F63C, Preference.getTwemojiId(context1, name + "77"));
        sEmojisMap.put(0x1F640, Preference.getTwemojiId(context1, name + "78"));
        sEmojisMap.put(0x1F63F, Preference.getTwemojiId(context1, name + "79"));
        sEmojisMap.put(0x1F639, Preference.getTwemojiId(context1, name + "80"));
        sEmojisMap.put(0x1F63E, Preference.getTwemojiId(context1, name + "81"));
        sEmojisMap.put(0x1F479, Preference.getTwemojiId(context1, name + "82"));
        sEmojisMap.put(0x1F47A, Preference.getTwemojiId(context1, name + "83"));
        sEmojisMap.put(0x1F648, Preference.getTwemojiId(context1, name + "84"));
        // sEmojisMap receives the puts with suffixes 0 through 823, 824 puts in all. It therefore
        // never holds more than 824 keys, and the first fill stays within the 846 preallocated
        // slots without enlarging.
        sEmojisMap.put(0x1F649, Preference.getTwemojiId(context1, name + "85"));
        sEmojisMap.put(0x1F64A, Preference.getTwemojiId(context1, name + "86"));
        sEmojisMap.put(0x1F480, Preference.getTwemojiId(context1, name + "87"));
        sEmojisMap.put(0x1F47D, Preference.getTwemojiId(context1, name + "88"));
        sEmojisMap.put(0x1F4A9, Preference.getTwemojiId(context1, name + "89"));
        sEmojisMap.put(0x1F525, Preference.getTwemojiId(context1, name + "90"));
        // 0x2728 sits between supplementary keys in put order, yet it is looked up the same way:
        // by its int value through getEmojiResource. Single-unit keys and supplementary keys can
        // share one table because the scan always hands over a full code point, never a surrogate.
        sEmojisMap.put(0x2728, Preference.getTwemojiId(context1, name + "91"));
        sEmojisMap.put(0x1F31F, Preference.getTwemojiId(context1, name + "92"));
        sEmojisMap.put(0x1F4AB, Preference.getTwemojiId(context1, name + "93"));
        sEmojisMap.put(0x1F4A5, Preference.getTwemojiId(context1, name + "94"));
        sEmojisMap.put(0x1F4A2, Preference.getTwemojiId(context1, name + "95"));
        sEmojisMap.put(0x1F4A6, Preference.getTwemojiId(context1, name + "96"));
        sEmojisMap.put(0x1F4A7, Preference.getTwemojiId(context1, name + "97"));
        sEmojisMap.put(0x1F4A4, Preference.getTwemojiId(context1, name + "98"));
        sEmojisMap.put(0x1F4A8, Preference.getTwemojiId(context1, name + "99"));
        // From here the suffix has three digits. Concatenation gives t100 for a theme t, which is
        // a different preference from the t10 read for 0x1F619, since each suffix is appended
        // whole with no padding.
        sEmojisMap.put(0x1F442, Preference.getTwemojiId(context1, name + "100"));
        sEmojisMap.put(0x1F440, Preference.getTwemojiId(context1, name + "101"));
        sEmojisMap.put(0x1F443, Preference.getTwemojiId(context1, name + "102"));
        sEmojisMap.put(0x1F445, Preference.getTwemojiId(context1, name + "103"));
        sEmojisMap.put(0x1F444, Preference.getTwemojiId(context1, name + "104"));
        sEmojisMap.put(0x1F44D, Preference.getTwemojiId(context1, name + "105"));
        sEmojisMap.put(0x1F44E, Preference.getTwemojiId(context1, name + "106"));
        sEmojisMap.put(0x1F44C, Preference.getTwemojiId(context1, name + "107"));
        sEmojisMap.put(0x1F44A, Preference.getTwemojiId(context1, name + "108"));
        // get uses binary search over the sorted keys, so one lookup costs about ten comparisons
        // for a table of this size, whatever order the lines put keys in. 0x270A, 0x270C and
        // 0x270B here are put out of numeric order but land in numeric order in storage.
        sEmojisMap.put(0x270A, Preference.getTwemojiId(context1, name + "109"));
        sEmojisMap.put(0x270C, Preference.getTwemojiId(context1, name + "110"));
        sEmojisMap.put(0x1F44B, Preference.getTwemojiId(context1, name + "111"));
        sEmojisMap.put(0x270B, Preference.getTwemojiId(context1, name + "112"));
        sEmojisMap.put(0x1F450, Preference.getTwemojiId(context1, name + "113"));
        sEmojisMap.put(0x1F446, Preference.getTwemojiId(context1, name + "114"));
        sEmojisMap.put(0x1F447, Preference.getTwemojiId(context1, name + "115"));
        sEmojisMap.put(0x1F449, Preference.getTwemojiId(context1, name + "116"));
        sEmojisMap.put(0x1F448, Preference.getTwemojiId(context1, name + "117"));
        sEmojisMap.put(0x1F64C, Preference.getTwemojiId(context1, name + "118"));
        sEmojisMap.put(0x1F64F, Preference.getTwemojiId(context1, name + "119"));
        sEmojisMap.put(0x261D, Preference.getTwemojiId(context1, name + "120"));
        sEmojisMap.put(0x1F44F, Preference.getTwemojiId(context1, name + "121"));
        sEmojisMap.put(0x1F4AA, Preference.getTwemojiId(context1, name + "122"));
        // The puts run in sequence with no try block. If a getTwemojiId call throws, the exception
        // leaves setdataofother and addEmojis at that line. Entries above it already hold new ids
        // and entries below keep their previous ones. Old spans are not cleared either, since that
        // happens only after this method returns.
        sEmojisMap.put(0x1F6B6, Preference.getTwemojiId(context1, name + "123"));
        sEmojisMap.put(0x1F3C3, Preference.getTwemojiId(context1, name + "124"));
        sEmojisMap.put(0x1F483, Preference.getTwemojiId(context1, name + "125"));
        sEmojisMap.put(0x1F46B, Preference.getTwemojiId(context1, name + "126"));
        sEmojisMap.put(0x1F46A, Preference.getTwemojiId(context1, name + "127"));
        sEmojisMap.put(0x1F46C, Preference.getTwemojiId(context1, name + "128"));
        sEmojisMap.put(0x1F46D, Preference.getTwemojiId(context1, name + "129"));
        sEmojisMap.put(0x1F48F, Preference.getTwemojiId(context1, name + "130"));
        sEmojisMap.put(0x1F491, Preference.getTwemojiId(context1, name + "131"));
        sEmojisMap.put(0x1F46F, Preference.getTwemojiId(context1, name + "132"));
        sEmojisMap.put(0x1F646, Preference.getTwemojiId(context1, name + "133"));
        sEmojisMap.put(0x1F645, Preference.getTwemojiId(context1, name + "134"));
        sEmojisMap.put(0x1F481, Preference.getTwemojiId(context1, name + "135"));
        sEmojisMap.put(0x1F64B, Preference.getTwemojiId(context1, name + "136"));
        sEmojisMap.put(0x1F486, Preference.getTwemojiId(context1, name + "137"));
        sEmojisMap.put(0x1F487, Preference.getTwemojiId(context1, name + "138"));
        sEmojisMap.put(0x1F485, Preference.getTwemojiId(context1, name + "139"));
        sEmojisMap.put(0x1F470, Preference.getTwemojiId(context1, name + "140"));
        sEmojisMap.put(0x1F64E, Preference.getTwemojiId(context1, name + "141"));
        sEmojisMap.put(0x1F64D, Preference.getTwemojiId(context1, name + "142"));
        sEmojisMap.put(0x1F647, Preference.getTwemojiId(context1, name + "143"));
        sEmojisMap.put(0x1F3A9, Preference.getTwemojiId(context1, name + "144"));
        sEmojisMap.put(0x1F451, Preference.getTwemojiId(context1, name + "145"));
        sEmojisMap.put(0x1F452, Preference.getTwemojiId(context1, name + "146"));
        sEmojisMap.put(0x1F45F, Preference.getTwemojiId(context1, name + "147"));
        sEmojisMap.put(0x1F45E, Preference.getTwemojiId(context1, name + "148"));
        sEmojisMap.put(0x1F461, Preference.getTwemojiId(context1, name + "149"));
        sEmojisMap.put(0x1F460, Preference.getTwemojiId(context1, name + "150"));
        sEmojisMap.put(0x1F462, Preference.getTwemojiId(context1, name + "151"));
        sEmojisMap.put(0x1F455, Preference.getTwemojiId(context1, name + "152"));
        sEmojisMap.put(0x1F454, Preference.getTwemojiId(context1, name + "153"));
        sEmojisMap.put(0x1F45A, Preference.getTwemojiId(context1, name + "154"));
        sEmojisMap.put(0x1F457, Preference.getTwemojiId(context1, name + "155"));
        sEmojisMap.put(0x1F3BD, Preference.getTwemojiId(context1, name + "156"));
        sEmojisMap.put(0x1F456, Preference.getTwemojiId(context1, name + "157"));
        sEmojisMap.put(0x1F458, Preference.getTwemojiId(context1, name + "158"));
        sEmojisMap.put(0x1F459, Preference.getTwemojiId(context1, name + "159"));
        sEmojisMap.put(0x1F4BC, Preference.getTwemojiId(context1, name + "160"));
        sEmojisMap.put(0x1F45C, Preference.getTwemojiId(context1, name + "161"));
        sEmojisMap.put(0x1F45D, Preference.getTwemojiId(context1, name + "162"));
        sEmojisMap.put(0x1F45B, Preference.getTwemojiId(context1, name + "163"));
        sEmojisMap.put(0x1F453, Preference.getTwemojiId(context1, name + "164"));
        sEmojisMap.put(0x1F380, Preference.getTwemojiId(context1, name + "165"));
        sEmojisMap.put(0x1F302, Preference.getTwemojiId(context1, name + "166"));
        sEmojisMap.put(0x1F484, Preference.getTwemojiId(context1, name + "167"));
        sEmojisMap.put(0x1F49B, Preference.getTwemojiId(context1, name + "168"));
        sEmojisMap.put(0x1F499, Preference.getTwemojiId(context1, name + "169"));
        sEmojisMap.put(0x1F49C, Preference.getTwemojiId(context1, name + "170"));
        sEmojisMap.put(0x1F49A, Preference.getTwemojiId(context1, name + "171"));
        // 0x2764 is one char. If text holds 0x2764 followed by the char 0xFE0F, the first step
        // spans 0x2764 alone with a step of 1. The next step reads 0xFE0F, whose top bits are 0xF,
        // so it skips the softbank test. This method puts no key 0xFE0F, so the lookup returns 0
        // and that char stays plain.
        sEmojisMap.put(0x2764, Preference.getTwemojiId(context1, name + "172"));
        sEmojisMap.put(0x1F494, Preference.getTwemojiId(context1, name + "173"));
        sEmojisMap.put(0x1F497, Preference.getTwemojiId(context1, name + "174"));
        sEmojisMap.put(0x1F493, Preference.getTwemojiId(context1, name + "175"));
        sEmojisMap.put(0x1F495, Preference.getTwemojiId(context1, name + "176"));
        sEmojisMap.put(0x1F496, Preference.getTwemojiId(context1, name + "177"));
        sEmojisMap.put(0x1F49E, Preference.getTwemojiId(context1, name + "178"));
        sEmojisMap.put(0x1F498, Preference.getTwemojiId(context1, name + "179"));
        sEmojisMap.put(0x1F48C, Preference.getTwemojiId(context1, name + "180"));
        sEmojisMap.put(0x1F48B, Preference.getTwemojiId(context1, name + "181"));
        sEmojisMap.put(0x1F48D, Preference.getTwemojiId(context1, name + "182"));
        sEmojisMap.put(0x1F48E, Preference.getTwemojiId(context1, name + "183"));
        sEmojisMap.put(0x1F464, Preference.getTwemojiId(context1, name + "184"));
        sEmojisMap.put(0x1F465, Preference.getTwemojiId(context1, name + "185"));
        sEmojisMap.put(0x1F4AC, Preference.getTwemojiId(context1, name + "186"));
        sEmojisMap.put(0x1F463, Preference.getTwemojiId(context1, name + "187"));
        sEmojisMap.put(0x1F4AD, Preference.getTwemojiId(context1, name + "188"));
        // When the theme name changes between refills, each key keeps its slot and only its value
        // changes. The keys here are constants and only the preference names depend on name, so
        // the table's size and key order stay fixed across themes.
        sEmojisMap.put(0x1F436, Preference.getTwemojiId(context1, name + "189"));
        sEmojisMap.put(0x1F43A, Preference.getTwemojiId(context1, name + "190"));
        sEmojisMap.put(0x1F431, Preference.getTwemojiId(context1, name + "191"));
        sEmojisMap.put(0x1F42D, Preference.getTwemojiId(context1, name + "192"));
        sEmojisMap.put(0x1F439, Preference.getTwemojiId(context1, name + "193"));
        sEmojisMap.put(0x1F430, Preference.getTwemojiId(context1, name + "194"));
        sEmojisMap.put(0x1F438, Preference.getTwemojiId(context1, name + "195"));
        sEmojisMap.put(0x1F42F, Preference.getTwemojiId(context1, name + "196"));
        sEmojisMap.put(0x1F428, Preference.getTwemojiId(context1, name + "197"));
        sEmojisMap.put(0x1F43B, Preference.getTwemojiId(context1, name + "198"));
        sEmojisMap.put(0x1F437, Preference.getTwemojiId(context1, name + "199"));
        sEmojisMap.put(0x1F43D, Preference.getTwemojiId(context1, name + "200"));
        sEmojisMap.put(0x1F42E, Preference.getTwemojiId(context1, name + "201"));
        sEmojisMap.put(0x1F417, Preference.getTwemojiId(context1, name + "202"));
        sEmojisMap.put(0x1F435, Preference.getTwemojiId(context1, name + "203"));
        sEmojisMap.put(0x1F412, Preference.getTwemojiId(context1, name + "204"));
        sEmojisMap.put(0x1F434, Preference.getTwemojiId(context1, name + "205"));
        sEmojisMap.put(0x1F411, Preference.getTwemojiId(context1, name + "206"));
        sEmojisMap.put(0x1F418, Preference.getTwemojiId(context1, name + "207"));
        sEmojisMap.put(0x1F43C, Preference.getTwemojiId(context1, name + "208"));
        sEmojisMap.put(0x1F427, Preference.getTwemojiId(context1, name + "209"));
        sEmojisMap.put(0x1F426, Preference.getTwemojiId(context1, name + "210"));
        sEmojisMap.put(0x1F424, Preference.getTwemojiId(context1, name + "211"));
        sEmojisMap.put(0x1F425, Preference.getTwemojiId(context1, name + "212"));
        sEmojisMap.put(0x1F423, Preference.getTwemojiId(context1, name + "213"));
        sEmojisMap.put(0x1F414, Preference.getTwemojiId(context1, name + "214"));
        sEmojisMap.put(0x1F40D, Preference.getTwemojiId(context1, name + "215"));
        sEmojisMap.put(0x1F422, Preference.getTwemojiId(context1, name + "216"));
        sEmojisMap.put(0x1F41B, Preference.getTwemojiId(context1, name + "217"));
        sEmojisMap.put(0x1F41D, Preference.getTwemojiId(context1, name + "218"));
        sEmojisMap.put(0x1F41C, Preference.getTwemojiId(context1, name + "219"));
        sEmojisMap.put(0x1F41E, Preference.getTwemojiId(context1, name + "220"));
        sEmojisMap.put(0x1F40C, Preference.getTwemojiId(context1, name + "221"));
        sEmojisMap.put(0x1F419, Preference.getTwemojiId(context1, name + "222"));
        sEmojisMap.put(0x1F41A, Preference.getTwemojiId(context1, name + "223"));
        sEmojisMap.put(0x1F420, Preference.getTwemojiId(context1, name + "224"));
        sEmojisMap.put(0x1F41F, Preference.getTwemojiId(context1, name + "225"));
        sEmojisMap.put(0x1F42C, Preference.getTwemojiId(context1, name + "226"));
        sEmojisMap.put(0x1F433, Preference.getTwemojiId(context1, name + "227"));
        sEmojisMap.put(0x1F40B, Preference.getTwemojiId(context1, name + "228"));
        sEmojisMap.put(0x1F404, Preference.getTwemojiId(context1, name + "229"));
        sEmojisMap.put(0x1F40F, Preference.getTwemojiId(context1, name + "230"));
        sEmojisMap.put(0x1F400, Preference.getTwemojiId(context1, name + "231"));
        sEmojisMap.put(0x1F403, Preference.getTwemojiId(context1, name + "232"));
        sEmojisMap.put(0x1F405, Preference.getTwemojiId(context1, name + "233"));
        sEmojisMap.put(0x1F407, Preference.getTwemojiId(context1, name + "234"));
        // Entries are only ever put, never removed. Once a refill has run, every key listed here
        // stays in sEmojisMap for the life of the class. At worst it holds a value of 0, which get
        // cannot tell apart from a missing key.
        sEmojisMap.put(0x1F409, Preference.getTwemojiId(context1, name + "235"));
        sEmojisMap.put(0x1F40E, Preference.getTwemojiId(context1, name + "236"));
        sEmojisMap.put(0x1F410, Preference.getTwemojiId(context1, name + "237"));
        sEmojisMap.put(0x1F413, Preference.getTwemojiId(context1, name + "238"));
        sEmojisMap.put(0x1F415, Preference.getTwemojiId(context1, name + "239"));
        sEmojisMap.put(0x1F416, Preference.getTwemojiId(context1, name + "240"));
        sEmojisMap.put(0x1F401, Preference.getTwemojiId(context1, name + "241"));
        sEmojisMap.put(0x1F402, Preference.getTwemojiId(context1, name + "242"));
        sEmojisMap.put(0x1F432, Preference.getTwemojiId(context1, name + "243"));
        sEmojisMap.put(0x1F421, Preference.getTwemojiId(context1, name + "244"));
        sEmojisMap.put(0x1F40A, Preference.getTwemojiId(context1, name + "245"));
        sEmojisMap.put(0x1F42B, Preference.getTwemojiId(context1, name + "246"));
        sEmojisMap.put(0x1F42A, Preference.getTwemojiId(context1, name + "247"));
        sEmojisMap.put(0x1F406, Preference.getTwemojiId(context1, name + "248"));
        sEmojisMap.put(0x1F408, Preference.getTwemojiId(context1, name + "249"));
        sEmojisMap.put(0x1F429, Preference.getTwemojiId(context1, name + "250"));
        sEmojisMap.put(0x1F43E, Preference.getTwemojiId(context1, name + "251"));
        sEmojisMap.put(0x1F490, Preference.getTwemojiId(context1, name + "252"));
        sEmojisMap.put(0x1F338, Preference.getTwemojiId(context1, name + "253"));
        sEmojisMap.put(0x1F337, Preference.getTwemojiId(context1, name + "254"));
        sEmojisMap.put(0x1F340, Preference.getTwemojiId(context1, name + "255"));
        sEmojisMap.put(0x1F339, Preference.getTwemojiId(context1, name + "256"));
        sEmojisMap.put(0x1F33B, Preference.getTwemojiId(context1, name + "257"));
        sEmojisMap.put(0x1F33A, Preference.getTwemojiId(context1, name + "258"));
        sEmojisMap.put(0x1F341, Preference.getTwemojiId(context1, name + "259"));
        sEmojisMap.put(0x1F343, Preference.getTwemojiId(context1, name + "260"));
        sEmojisMap.put(0x1F342, Preference.getTwemojiId(context1, name + "261"));
        sEmojisMap.put(0x1F33F, Preference.getTwemojiId(context1, name + "262"));
        sEmojisMap.put(0x1F33E, Preference.getTwemojiId(context1, name + "263"));
        sEmojisMap.put(0x1F344, Preference.getTwemojiId(context1, name + "264"));
        sEmojisMap.put(0x1F335, Preference.getTwemojiId(context1, name + "265"));
        sEmojisMap.put(0x1F334, Preference.getTwemojiId(context1, name + "266"));
        sEmojisMap.put(0x1F332, Preference.getTwemojiId(context1, name + "267"));
        sEmojisMap.put(0x1F333, Preference.getTwemojiId(context1, name + "268"));
        sEmojisMap.put(0x1F330, Preference.getTwemojiId(context1, name + "269"));
        sEmojisMap.put(0x1F331, Preference.getTwemojiId(context1, name + "270"));
        sEmojisMap.put(0x1F33C, Preference.getTwemojiId(context1, name + "271"));
        sEmojisMap.put(0x1F310, Preference.getTwemojiId(context1, name + "272"));
        sEmojisMap.put(0x1F31E, Preference.getTwemojiId(context1, name + "273"));
        sEmojisMap.put(0x1F31D, Preference.getTwemojiId(context1, name + "274"));
        sEmojisMap.put(0x1F31A, Preference.getTwemojiId(context1, name + "275"));
        sEmojisMap.put(0x1F311, Preference.getTwemojiId(context1, name + "276"));
        sEmojisMap.put(0x1F312, Preference.getTwemojiId(context1, name + "277"));
        sEmojisMap.put(0x1F313, Preference.getTwemojiId(context1, name + "278"));
        sEmojisMap.put(0x1F314, Preference.getTwemojiId(context1, name + "279"));
        sEmojisMap.put(0x1F315, Preference.getTwemojiId(context1, name + "280"));
        sEmojisMap.put(0x1F316, Preference.getTwemojiId(context1, name + "281"));
        sEmojisMap.put(0x1F317, Preference.getTwemojiId(context1, name + "282"));
        sEmojisMap.put(0x1F318, Preference.getTwemojiId(context1, name + "283"));
        sEmojisMap.put(0x1F31C, Preference.getTwemojiId(context1, name + "284"));
        sEmojisMap.put(0x1F31B, Preference.getTwemojiId(context1, name + "285"));
        sEmojisMap.put(0x1F319, Preference.getTwemojiId(context1, name + "286"));
        sEmojisMap.put(0x1F30D, Preference.getTwemojiId(context1, name + "287"));
        sEmojisMap.put(0x1F30E, Preference.getTwemojiId(context1, name + "288"));
        sEmojisMap.put(0x1F30F, Preference.getTwemojiId(context1, name + "289"));
        sEmojisMap.put(0x1F30B, Preference.getTwemojiId(context1, name + "290"));
        sEmojisMap.put(0x1F30C, Preference.getTwemojiId(context1, name + "291"));
        sEmojisMap.put(0x1F320, Preference.getTwemojiId(context1, name + "292"));
        sEmojisMap.put(0x2B50, Preference.getTwemojiId(context1, name + "293"));
        // If a scan starts on the low half of a surrogate pair, codePointAt returns that lone
        // surrogate, in 0xDC00..0xDFFF. It is above 0xFF but matches no key here, so the step is 1
        // and no span is made. Keys such as 0x2600, a single unit, do not depend on where a scan
        // starts.
        sEmojisMap.put(0x2600, Preference.getTwemojiId(context1, name + "294"));
        sEmojisMap.put(0x26C5, Preference.getTwemojiId(context1, name + "295"));
        sEmojisMap.put(0x2601, Preference.getTwemojiId(context1, name + "296"));
        sEmojisMap.put(0x26A1, Preference.getTwemojiId(context1, name + "297"));
        sEmojisMap.put(0x2614, Preference.getTwemojiId(context1, name + "298"));
        sEmojisMap.put(0x2744, Preference.getTwemojiId(context1, name + "299"));
        sEmojisMap.put(0x26C4, Preference.getTwemojiId(context1, name + "300"));
        sEmojisMap.put(0x1F300, Preference.getTwemojiId(context1, name + "301"));
        sEmojisMap.put(0x1F301, Preference.getTwemojiId(context1, name + "302"));
        sEmojisMap.put(0x1F308, Preference.getTwemojiId(context1, name + "303"));
        sEmojisMap.put(0x1F30A, Preference.getTwemojiId(context1, name + "304"));
        sEmojisMap.put(0x1F38D, Preference.getTwemojiId(context1, name + "305"));
        sEmojisMap.put(0x1F49D, Preference.getTwemojiId(context1, name + "306"));
        sEmojisMap.put(0x1F38E, Preference.getTwemojiId(context1, name + "307"));
        sEmojisMap.put(0x1F392, Preference.getTwemojiId(context1, name + "308"));
        sEmojisMap.put(0x1F393, Preference.getTwemojiId(context1, name + "309"));
        sEmojisMap.put(0x1F38F, Preference.getTwemojiId(context1, name + "310"));
        sEmojisMap.put(0x1F386, Preference.getTwemojiId(context1, name + "311"));
        sEmojisMap.put(0x1F387, Preference.getTwemojiId(context1, name + "312"));
        sEmojisMap.put(0x1F390, Preference.getTwemojiId(context1, name + "313"));
        sEmojisMap.put(0x1F391, Preference.getTwemojiId(context1, name + "314"));
        sEmojisMap.put(0x1F383, Preference.getTwemojiId(context1, name + "315"));
        sEmojisMap.put(0x1F47B, Preference.getTwemojiId(context1, name + "316"));
        sEmojisMap.put(0x1F385, Preference.getTwemojiId(context1, name + "317"));
        sEmojisMap.put(0x1F384, Preference.getTwemojiId(context1, name + "318"));
        sEmojisMap.put(0x1F381, Preference.getTwemojiId(context1, name + "319"));
        sEmojisMap.put(0x1F38B, Preference.getTwemojiId(context1, name + "320"));
        sEmojisMap.put(0x1F389, Preference.getTwemojiId(context1, name + "321"));
        sEmojisMap.put(0x1F38A, Preference.getTwemojiId(context1, name + "322"));
        sEmojisMap.put(0x1F388, Preference.getTwemojiId(context1, name + "323"));
        sEmojisMap.put(0x1F38C, Preference.getTwemojiId(context1, name + "324"));
        sEmojisMap.put(0x1F52E, Preference.getTwemojiId(context1, name + "325"));
        sEmojisMap.put(0x1F3A5, Preference.getTwemojiId(context1, name + "326"));
        sEmojisMap.put(0x1F4F7, Preference.getTwemojiId(context1, name + "327"));
        sEmojisMap.put(0x1F4F9, Preference.getTwemojiId(context1, name + "328"));
        sEmojisMap.put(0x1F4FC, Preference.getTwemojiId(context1, name + "329"));
        sEmojisMap.put(0x1F4BF, Preference.getTwemojiId(context1, name + "330"));
        sEmojisMap.put(0x1F4C0, Preference.getTwemojiId(context1, name + "331"));
        sEmojisMap.put(0x1F4BD, Preference.getTwemojiId(context1, name + "332"));
        sEmojisMap.put(0x1F4BE, Preference.getTwemojiId(context1, name + "333"));
        sEmojisMap.put(0x1F4BB, Preference.getTwemojiId(context1, name + "334"));
        sEmojisMap.put(0x1F4F1, Preference.getTwemojiId(context1, name + "335"));
        sEmojisMap.put(0x260E, Preference.getTwemojiId(context1, name + "336"));
        sEmojisMap.put(0x1F4DE, Preference.getTwemojiId(context1, name + "337"));
        sEmojisMap.put(0x1F4DF, Preference.getTwemojiId(context1, name + "338"));
        sEmojisMap.put(0x1F4E0, Preference.getTwemojiId(context1, name + "339"));
        sEmojisMap.put(0x1F4E1, Preference.getTwemojiId(context1, name + "340"));
        sEmojisMap.put(0x1F4FA, Preference.getTwemojiId(context1, name + "341"));
        sEmojisMap.put(0x1F4FB, Preference.getTwemojiId(context1, name + "342"));
        sEmojisMap.put(0x1F50A, Preference.getTwemojiId(context1, name + "343"));
        sEmojisMap.put(0x1F509, Preference.getTwemojiId(context1, name + "344"));
        sEmojisMap.put(0x1F508, Preference.getTwemojiId(context1, name + "345"));
        sEmojisMap.put(0x1F507, Preference.getTwemojiId(context1, name + "346"));
        sEmojisMap.put(0x1F514, Preference.getTwemojiId(context1, name + "347"));
        sEmojisMap.put(0x1F515, Preference.getTwemojiId(context1, name + "348"));
        sEmojisMap.put(0x1F4E2, Preference.getTwemojiId(context1, name + "349"));
        sEmojisMap.put(0x1F4E3, Preference.getTwemojiId(context1, name + "350"));
        // The range end is exclusive. For a call with index i and length 1 on a text where 0x23F3
        // sits at i and more text follows, textLengthToProcess is i + 1. Just that char is looked
        // up, and the loop ends after one step.
        sEmojisMap.put(0x23F3, Preference.getTwemojiId(context1, name + "351"));
        sEmojisMap.put(0x231B, Preference.getTwemojiId(context1, name + "352"));
        sEmojisMap.put(0x23F0, Preference.getTwemojiId(context1, name + "353"));
        sEmojisMap.put(0x231A, Preference.getTwemojiId(context1, name + "354"));
        sEmojisMap.put(0x1F513, Preference.getTwemojiId(context1, name + "355"));
        sEmojisMap.put(0x1F512, Preference.getTwemojiId(context1, name + "356"));
        sEmojisMap.put(0x1F50F, Preference.getTwemojiId(context1, name + "357"));
        sEmojisMap.put(0x1F510, Preference.getTwemojiId(context1, name + "358"));
        sEmojisMap.put(0x1F511, Preference.getTwemojiId(context1, name + "359"));
        sEmojisMap.put(0x1F50E, Preference.getTwemojiId(context1, name + "360"));
        sEmojisMap.put(0x1F4A1, Preference.getTwemojiId(context1, name + "361"));
        sEmojisMap.put(0x1F526, Preference.getTwemojiId(context1, name + "362"));
        sEmojisMap.put(0x1F506, Preference.getTwemojiId(context1, name + "363"));
        sEmojisMap.put(0x1F505, Preference.getTwemojiId(context1, name + "364"));
        sEmojisMap.put(0x1F50C, Preference.getTwemojiId(context1, name + "365"));
        sEmojisMap.put(0x1F50B, Preference.getTwemojiId(context1, name + "366"));
        sEmojisMap.put(0x1F50D, Preference.getTwemojiId(context1, name + "367"));
        sEmojisMap.put(0x1F6C1, Preference.getTwemojiId(context1, name + "368"));
        sEmojisMap.put(0x1F6C0, Preference.getTwemojiId(context1, name + "369"));
        sEmojisMap.put(0x1F6BF, Preference.getTwemojiId(context1, name + "370"));
        sEmojisMap.put(0x1F6BD, Preference.getTwemojiId(context1, name + "371"));
        sEmojisMap.put(0x1F527, Preference.getTwemojiId(context1, name + "372"));
        sEmojisMap.put(0x1F529, Preference.getTwemojiId(context1, name + "373"));
        sEmojisMap.put(0x1F528, Preference.getTwemojiId(context1, name + "374"));
        sEmojisMap.put(0x1F6AA, Preference.getTwemojiId(context1, name + "375"));
        sEmojisMap.put(0x1F6AC, Preference.getTwemojiId(context1, name + "376"));
        sEmojisMap.put(0x1F4A3, Preference.getTwemojiId(context1, name + "377"));
        sEmojisMap.put(0x1F52B, Preference.getTwemojiId(context1, name + "378"));
        sEmojisMap.put(0x1F52A, Preference.getTwemojiId(context1, name + "379"));
        sEmojisMap.put(0x1F48A, Preference.getTwemojiId(context1, name + "380"));
        sEmojisMap.put(0x1F489, Preference.getTwemojiId(context1, name + "381"));
        sEmojisMap.put(0x1F4B0, Preference.getTwemojiId(context1, name + "382"));
        sEmojisMap.put(0x1F4B4, Preference.getTwemojiId(context1, name + "383"));
        sEmojisMap.put(0x1F4B5, Preference.getTwemojiId(context1, name + "384"));
        sEmojisMap.put(0x1F4B7, Preference.getTwemojiId(context1, name + "385"));
        sEmojisMap.put(0x1F4B6, Preference.getTwemojiId(context1, name + "386"));
        sEmojisMap.put(0x1F4B3, Preference.getTwemojiId(context1, name + "387"));
        sEmojisMap.put(0x1F4B8, Preference.getTwemojiId(context1, name + "388"));
        sEmojisMap.put(0x1F4F2, Preference.getTwemojiId(context1, name + "389"));
        sEmojisMap.put(0x1F4E7, Preference.getTwemojiId(context1, name + "390"));
        sEmojisMap.put(0x1F4E5, Preference.getTwemojiId(context1, name + "391"));
        sEmojisMap.put(0x1F4E4, Preference.getTwemojiId(context1, name + "392"));
        sEmojisMap.put(0x2709, Preference.getTwemojiId(context1, name + "393"));
        sEmojisMap.put(0x1F4E9, Preference.getTwemojiId(context1, name + "394"));
        sEmojisMap.put(0x1F4E8, Preference.getTwemojiId(context1, name + "395"));
        sEmojisMap.put(0x1F4EF, Preference.getTwemojiId(context1, name + "396"));
        sEmojisMap.put(0x1F4EB, Preference.getTwemojiId(context1, name + "397"));
        sEmojisMap.put(0x1F4EA, Preference.getTwemojiId(context1, name + "398"));
        sEmojisMap.put(0x1F4EC, Preference.getTwemojiId(context1, name + "399"));
        sEmojisMap.put(0x1F4ED, Preference.getTwemojiId(context1, name + "400"));
        sEmojisMap.put(0x1F4EE, Preference.getTwemojiId(context1, name + "401"));
        sEmojisMap.put(0x1F4E6, Preference.getTwemojiId(context1, name + "402"));
        sEmojisMap.put(0x1F4DD, Preference.getTwemojiId(context1, name + "403"));
        sEmojisMap.put(0x1F4C4, Preference.getTwemojiId(context1, name + "404"));
        sEmojisMap.put(0x1F4C3, Preference.getTwemojiId(context1, name + "405"));
        sEmojisMap.put(0x1F4D1, Preference.getTwemojiId(context1, name + "406"));
        sEmojisMap.put(0x1F4CA, Preference.getTwemojiId(context1, name + "407"));
        sEmojisMap.put(0x1F4C8, Preference.getTwemojiId(context1, name + "408"));
        sEmojisMap.put(0x1F4C9, Preference.getTwemojiId(context1, name + "409"));
        sEmojisMap.put(0x1F4DC, Preference.getTwemojiId(context1, name + "410"));
        sEmojisMap.put(0x1F4CB, Preference.getTwemojiId(context1, name + "411"));
        sEmojisMap.put(0x1F4C5, Preference.getTwemojiId(context1, name + "412"));
        sEmojisMap.put(0x1F4C6, Preference.getTwemojiId(context1, name + "413"));
        sEmojisMap.put(0x1F4C7, Preference.getTwemojiId(context1, name + "414"));
        sEmojisMap.put(0x1F4C1, Preference.getTwemojiId(context1, name + "415"));
        sEmojisMap.put(0x1F4C2, Preference.getTwemojiId(context1, name + "416"));
        sEmojisMap.put(0x2702, Preference.getTwemojiId(context1, name + "417"));
        sEmojisMap.put(0x1F4CC, Preference.getTwemojiId(context1, name + "418"));
        sEmojisMap.put(0x1F4CE, Preference.getTwemojiId(context1, name + "419"));
        sEmojisMap.put(0x2712, Preference.getTwemojiId(context1, name + "420"));
        sEmojisMap.put(0x270F, Preference.getTwemojiId(context1, name + "421"));
        sEmojisMap.put(0x1F4CF, Preference.getTwemojiId(context1, name + "422"));
        sEmojisMap.put(0x1F4D0, Preference.getTwemojiId(context1, name + "423"));
        sEmojisMap.put(0x1F4D5, Preference.getTwemojiId(context1, name + "424"));
        sEmojisMap.put(0x1F4D7, Preference.getTwemojiId(context1, name + "425"));
        sEmojisMap.put(0x1F4D8, Preference.getTwemojiId(context1, name + "426"));
        sEmojisMap.put(0x1F4D9, Preference.getTwemojiId(context1, name + "427"));
        sEmojisMap.put(0x1F4D3, Preference.getTwemojiId(context1, name + "428"));
        sEmojisMap.put(0x1F4D4, Preference.getTwemojiId(context1, name + "429"));
        sEmojisMap.put(0x1F4D2, Preference.getTwemojiId(context1, name + "430"));
        sEmojisMap.put(0x1F4DA, Preference.getTwemojiId(context1, name + "431"));
        sEmojisMap.put(0x1F4D6, Preference.getTwemojiId(context1, name + "432"));
        sEmojisMap.put(0x1F516, Preference.getTwemojiId(context1, name + "433"));
        sEmojisMap.put(0x1F4DB, Preference.getTwemojiId(context1, name + "434"));
        sEmojisMap.put(0x1F52C, Preference.getTwemojiId(context1, name + "435"));
        sEmojisMap.put(0x1F52D, Preference.getTwemojiId(context1, name + "436"));
        sEmojisMap.put(0x1F4F0, Preference.getTwemojiId(context1, name + "437"));
        sEmojisMap.put(0x1F3A8, Preference.getTwemojiId(context1, name + "438"));
        sEmojisMap.put(0x1F3AC, Preference.getTwemojiId(context1, name + "439"));
        sEmojisMap.put(0x1F3A4, Preference.getTwemojiId(context1, name + "440"));
        sEmojisMap.put(0x1F3A7, Preference.getTwemojiId(context1, name + "441"));
        sEmojisMap.put(0x1F3BC, Preference.getTwemojiId(context1, name + "442"));
        sEmojisMap.put(0x1F3B5, Preference.getTwemojiId(context1, name + "443"));
        sEmojisMap.put(0x1F3B6, Preference.getTwemojiId(context1, name + "444"));
        sEmojisMap.put(0x1F3B9, Preference.getTwemojiId(context1, name + "445"));
        sEmojisMap.put(0x1F3BB, Preference.getTwemojiId(context1, name + "446"));
        sEmojisMap.put(0x1F3BA, Preference.getTwemojiId(context1, name + "447"));
        sEmojisMap.put(0x1F3B7, Preference.getTwemojiId(context1, name + "448"));
        sEmojisMap.put(0x1F3B8, Preference.getTwemojiId(context1, name + "449"));
        sEmojisMap.put(0x1F47E, Preference.getTwemojiId(context1, name + "450"));
        sEmojisMap.put(0x1F3AE, Preference.getTwemojiId(context1, name + "451"));
        // 0x1F0CF, and 0x1F004 two lines down, encode with high surrogate 0xD83C. That is the same
        // first char as every code point from 0x1F000 to 0x1F3FF, 0x1F3A5 included, while 0x1F400
        // to 0x1F7FF share 0xD83D. Since 1024 code points share each high surrogate, the scan can
        // pick an image only after codePointAt has joined it with its low surrogate.
        sEmojisMap.put(0x1F0CF, Preference.getTwemojiId(context1, name + "452"));
        sEmojisMap.put(0x1F3B4, Preference.getTwemojiId(context1, name + "453"));
        sEmojisMap.put(0x1F004, Preference.getTwemojiId(context1, name + "454"));
        sEmojisMap.put(0x1F3B2, Preference.getTwemojiId(context1, name + "455"));
        sEmojisMap.put(0x1F3AF, Preference.getTwemojiId(context1, name + "456"));
        sEmojisMap.put(0x1F3C8, Preference.getTwemojiId(context1, name + "457"));
        sEmojisMap.put(0x1F3C0, Preference.getTwemojiId(context1, name + "458"));
        sEmojisMap.put(0x26BD, Preference.getTwemojiId(context1, name + "459"));
        sEmojisMap.put(0x26BE, Preference.getTwemojiId(context1, name + "460"));
        sEmojisMap.put(0x1F3BE, Preference.getTwemojiId(context1, name + "461"));
        sEmojisMap.put(0x1F3B1, Preference.getTwemojiId(context1, name + "462"));
        sEmojisMap.put(0x1F3C9, Preference.getTwemojiId(context1, name + "463"));
        sEmojisMap.put(0x1F3B3, Preference.getTwemojiId(context1, name + "464"));
        sEmojisMap.put(0x26F3, Preference.getTwemojiId(context1, name + "465"));
        sEmojisMap.put(0x1F6B5, Preference.getTwemojiId(context1, name + "466"));
        sEmojisMap.put(0x1F6B4, Preference.getTwemojiId(context1, name + "467"));
        sEmojisMap.put(0x1F3C1, Preference.getTwemojiId(context1, name + "468"));
        sEmojisMap.put(0x1F3C7, Preference.getTwemojiId(context1, name + "469"));
        sEmojisMap.put(0x1F3C6, Preference.getTwemojiId(context1, name + "470"));
        sEmojisMap.put(0x1F3BF, Preference.getTwemojiId(context1, name + "471"));
        sEmojisMap.put(0x1F3C2, Preference.getTwemojiId(context1, name + "472"));
        sEmojisMap.put(0x1F3CA, Preference.getTwemojiId(context1, name + "473"));
        sEmojisMap.put(0x1F3C4, Preference.getTwemojiId(context1, name + "474"));
        sEmojisMap.put(0x1F3A3, Preference.getTwemojiId(context1, name + "475"));
        sEmojisMap.put(0x2615, Preference.getTwemojiId(context1, name + "476"));
        sEmojisMap.put(0x1F375, Preference.getTwemojiId(context1, name + "477"));
        sEmojisMap.put(0x1F376, Preference.getTwemojiId(context1, name + "478"));
        sEmojisMap.put(0x1F37C, Preference.getTwemojiId(context1, name + "479"));
        sEmojisMap.put(0x1F37A, Preference.getTwemojiId(context1, name + "480"));
        sEmojisMap.put(0x1F37B, Preference.getTwemojiId(context1, name + "481"));
        sEmojisMap.put(0x1F378, Preference.getTwemojiId(context1, name + "482"));
        sEmojisMap.put(0x1F379, Preference.getTwemojiId(context1, name + "483"));
        sEmojisMap.put(0x1F377, Preference.getTwemojiId(context1, name + "484"));
        sEmojisMap.put(0x1F374, Preference.getTwemojiId(context1, name + "485"));
        sEmojisMap.put(0x1F355, Preference.getTwemojiId(context1, name + "486"));
        sEmojisMap.put(0x1F354, Preference.getTwemojiId(context1, name + "487"));
        sEmojisMap.put(0x1F35F, Preference.getTwemojiId(context1, name + "488"));
        sEmojisMap.put(0x1F357, Preference.getTwemojiId(context1, name + "489"));
        sEmojisMap.put(0x1F356, Preference.getTwemojiId(context1, name + "490"));
        sEmojisMap.put(0x1F35D, Preference.getTwemojiId(context1, name + "491"));
        sEmojisMap.put(0x1F35B, Preference.getTwemojiId(context1, name + "492"));
        sEmojisMap.put(0x1F364, Preference.getTwemojiId(context1, name + "493"));
        sEmojisMap.put(0x1F371, Preference.getTwemojiId(context1, name + "494"));
        sEmojisMap.put(0x1F363, Preference.getTwemojiId(context1, name + "495"));
        sEmojisMap.put(0x1F365, Preference.getTwemojiId(context1, name + "496"));
        sEmojisMap.put(0x1F359, Preference.getTwemojiId(context1, name + "497"));
        sEmojisMap.put(0x1F358, Preference.getTwemojiId(context1, name + "498"));
        sEmojisMap.put(0x1F35A, Preference.getTwemojiId(context1, name + "499"));
        sEmojisMap.put(0x1F35C, Preference.getTwemojiId(context1, name + "500"));
        sEmojisMap.put(0x1F372, Preference.getTwemojiId(context1, name + "501"));
        sEmojisMap.put(0x1F362, Preference.getTwemojiId(context1, name + "502"));
        sEmojisMap.put(0x1F361, Preference.getTwemojiId(context1, name + "503"));
        sEmojisMap.put(0x1F373, Preference.getTwemojiId(context1, name + "504"));
        sEmojisMap.put(0x1F35E, Preference.getTwemojiId(context1, name + "505"));
        sEmojisMap.put(0x1F369, Preference.getTwemojiId(context1, name + "506"));
        sEmojisMap.put(0x1F36E, Preference.getTwemojiId(context1, name + "507"));
        sEmojisMap.put(0x1F366, Preference.getTwemojiId(context1, name + "508"));
        sEmojisMap.put(0x1F368, Preference.getTwemojiId(context1, name + "509"));
        sEmojisMap.put(0x1F367, Preference.getTwemojiId(context1, name + "510"));
        sEmojisMap.put(0x1F382, Preference.getTwemojiId(context1, name + "511"));
        sEmojisMap.put(0x1F370, Preference.getTwemojiId(context1, name + "512"));
        sEmojisMap.put(0x1F36A, Preference.getTwemojiId(context1, name + "513"));
        sEmojisMap.put(0x1F36B, Preference.getTwemojiId(context1, name + "514"));
        sEmojisMap.put(0x1F36C, Preference.getTwemojiId(context1, name + "515"));
        sEmojisMap.put(0x1F36D, Preference.getTwemojiId(context1, name + "516"));
        sEmojisMap.put(0x1F36F, Preference.getTwemojiId(context1, name + "517"));
        sEmojisMap.put(0x1F34E, Preference.getTwemojiId(context1, name + "518"));
        sEmojisMap.put(0x1F34F, Preference.getTwemojiId(context1, name + "519"));
        sEmojisMap.put(0x1F34A, Preference.getTwemojiId(context1, name + "520"));
        sEmojisMap.put(0x1F34B, Preference.getTwemojiId(context1, name + "521"));
        sEmojisMap.put(0x1F352, Preference.getTwemojiId(context1, name + "522"));
        sEmojisMap.put(0x1F347, Preference.getTwemojiId(context1, name + "523"));
        sEmojisMap.put(0x1F349, Preference.getTwemojiId(context1, name + "524"));
        sEmojisMap.put(0x1F353, Preference.getTwemojiId(context1, name + "525"));
        sEmojisMap.put(0x1F351, Preference.getTwemojiId(context1, name + "526"));
        sEmojisMap.put(0x1F348, Preference.getTwemojiId(context1, name + "527"));
        sEmojisMap.put(0x1F34C, Preference.getTwemojiId(context1, name + "528"));
        sEmojisMap.put(0x1F350, Preference.getTwemojiId(context1, name + "529"));
        sEmojisMap.put(0x1F34D, Preference.getTwemojiId(context1, name + "530"));
        sEmojisMap.put(0x1F360, Preference.getTwemojiId(context1, name + "531"));
        sEmojisMap.put(0x1F346, Preference.getTwemojiId(context1, name + "532"));
        sEmojisMap.put(0x1F345, Preference.getTwemojiId(context1, name + "533"));
        sEmojisMap.put(0x1F33D, Preference.getTwemojiId(context1, name + "534"));
        sEmojisMap.put(0x1F3E0, Preference.getTwemojiId(context1, name + "535"));
        sEmojisMap.put(0x1F3E1, Preference.getTwemojiId(context1, name + "536"));
        sEmojisMap.put(0x1F3EB, Preference.getTwemojiId(context1, name + "537"));
        sEmojisMap.put(0x1F3E2, Preference.getTwemojiId(context1, name + "538"));
        sEmojisMap.put(0x1F3E3, Preference.getTwemojiId(context1, name + "539"));
        sEmojisMap.put(0x1F3E5, Preference.getTwemojiId(context1, name + "540"));
        sEmojisMap.put(0x1F3E6, Preference.getTwemojiId(context1, name + "541"));
        sEmojisMap.put(0x1F3EA, Preference.getTwemojiId(context1, name + "542"));
        sEmojisMap.put(0x1F3E9, Preference.getTwemojiId(context1, name + "543"));
        sEmojisMap.put(0x1F3E8, Preference.getTwemojiId(context1, name + "544"));
        sEmojisMap.put(0x1F492, Preference.getTwemojiId(context1, name + "545"));
        sEmojisMap.put(0x26EA, Preference.getTwemojiId(context1, name + "546"));
        sEmojisMap.put(0x1F3EC, Preference.getTwemojiId(context1, name + "547"));
        sEmojisMap.put(0x1F3E4, Preference.getTwemojiId(context1, name + "548"));
        sEmojisMap.put(0x1F307, Preference.getTwemojiId(context1, name + "549"));
        sEmojisMap.put(0x1F306, Preference.getTwemojiId(context1, name + "550"));
        sEmojisMap.put(0x1F3EF, Preference.getTwemojiId(context1, name + "551"));
        sEmojisMap.put(0x1F3F0, Preference.getTwemojiId(context1, name + "552"));
        sEmojisMap.put(0x26FA, Preference.getTwemojiId(context1, name + "553"));
        sEmojisMap.put(0x1F3ED, Preference.getTwemojiId(context1, name + "554"));
        sEmojisMap.put(0x1F5FC, Preference.getTwemojiId(context1, name + "555"));
        sEmojisMap.put(0x1F5FE, Preference.getTwemojiId(context1, name + "556"));
        sEmojisMap.put(0x1F5FB, Preference.getTwemojiId(context1, name + "557"));
        sEmojisMap.put(0x1F304, Preference.getTwemojiId(context1, name + "558"));
        sEmojisMap.put(0x1F305, Preference.getTwemojiId(context1, name + "559"));
        sEmojisMap.put(0x1F303, Preference.getTwemojiId(context1, name + "560"));
        sEmojisMap.put(0x1F5FD, Preference.getTwemojiId(context1, name + "561"));
        sEmojisMap.put(0x1F309, Preference.getTwemojiId(context1, name + "562"));
        sEmojisMap.put(0x1F3A0, Preference.getTwemojiId(context1, name + "563"));
        sEmojisMap.put(0x1F3A1, Preference.getTwemojiId(context1, name + "564"));
        sEmojisMap.put(0x26F2, Preference.getTwemojiId(context1, name + "565"));
        sEmojisMap.put(0x1F3A2, Preference.getTwemojiId(context1, name + "566"));
        sEmojisMap.put(0x1F6A2, Preference.getTwemojiId(context1, name + "567"));
        sEmojisMap.put(0x26F5, Preference.getTwemojiId(context1, name + "568"));
        sEmojisMap.put(0x1F6A4, Preference.getTwemojiId(context1, name + "569"));
        sEmojisMap.put(0x1F6A3, Preference.getTwemojiId(context1, name + "570"));
        sEmojisMap.put(0x2693, Preference.getTwemojiId(context1, name + "571"));
        sEmojisMap.put(0x1F680, Preference.getTwemojiId(context1, name + "572"));
        sEmojisMap.put(0x2708, Preference.getTwemojiId(context1, name + "573"));
        sEmojisMap.put(0x1F4BA, Preference.getTwemojiId(context1, name + "574"));
        sEmojisMap.put(0x1F681, Preference.getTwemojiId(context1, name + "575"));
        sEmojisMap.put(0x1F682, Preference.getTwemojiId(context1, name + "576"));
        sEmojisMap.put(0x1F68A, Preference.getTwemojiId(context1, name + "577"));
        sEmojisMap.put(0x1F689, Preference.getTwemojiId(context1, name + "578"));
        sEmojisMap.put(0x1F69E, Preference.getTwemojiId(context1, name + "579"));
        sEmojisMap.put(0x1F686, Preference.getTwemojiId(context1, name + "580"));
        sEmojisMap.put(0x1F684, Preference.getTwemojiId(context1, name + "581"));
        sEmojisMap.put(0x1F685, Preference.getTwemojiId(context1, name + "582"));
        sEmojisMap.put(0x1F688, Preference.getTwemojiId(context1, name + "583"));
        sEmojisMap.put(0x1F687, Preference.getTwemojiId(context1, name + "584"));
        sEmojisMap.put(0x1F69D, Preference.getTwemojiId(context1, name + "585"));
        sEmojisMap.put(0x1F68B, Preference.getTwemojiId(context1, name + "586"));
        sEmojisMap.put(0x1F683, Preference.getTwemojiId(context1, name + "587"));
        sEmojisMap.put(0x1F68E, Preference.getTwemojiId(context1, name + "588"));
        sEmojisMap.put(0x1F68C, Preference.getTwemojiId(context1, name + "589"));
        sEmojisMap.put(0x1F68D, Preference.getTwemojiId(context1, name + "590"));
        sEmojisMap.put(0x1F699, Preference.getTwemojiId(context1, name + "591"));
        sEmojisMap.put(0x1F698, Preference.getTwemojiId(context1, name + "592"));
        sEmojisMap.put(0x1F697, Preference.getTwemojiId(context1, name + "593"));
        sEmojisMap.put(0x1F695, Preference.getTwemojiId(context1, name + "594"));
        sEmojisMap.put(0x1F696, Preference.getTwemojiId(context1, name + "595"));
        sEmojisMap.put(0x1F69B, Preference.getTwemojiId(context1, name + "596"));
        sEmojisMap.put(0x1F69A, Preference.getTwemojiId(context1, name + "597"));
        sEmojisMap.put(0x1F6A8, Preference.getTwemojiId(context1, name + "598"));
        sEmojisMap.put(0x1F693, Preference.getTwemojiId(context1, name + "599"));
        sEmojisMap.put(0x1F694, Preference.getTwemojiId(context1, name + "600"));
        sEmojisMap.put(0x1F692, Preference.getTwemojiId(context1, name + "601"));
        sEmojisMap.put(0x1F691, Preference.getTwemojiId(context1, name + "602"));
        sEmojisMap.put(0x1F690, Preference.getTwemojiId(context1, name + "603"));
        sEmojisMap.put(0x1F6B2, Preference.getTwemojiId(context1, name + "604"));
        sEmojisMap.put(0x1F6A1, Preference.getTwemojiId(context1, name + "605"));
        sEmojisMap.put(0x1F69F, Preference.getTwemojiId(context1, name + "606"));
        sEmojisMap.put(0x1F6A0, Preference.getTwemojiId(context1, name + "607"));
        sEmojisMap.put(0x1F69C, Preference.getTwemojiId(context1, name + "608"));
        sEmojisMap.put(0x1F488, Preference.getTwemojiId(context1, name + "609"));
        sEmojisMap.put(0x1F68F, Preference.getTwemojiId(context1, name + "610"));
        sEmojisMap.put(0x1F3AB, Preference.getTwemojiId(context1, name + "611"));
        sEmojisMap.put(0x1F6A6, Preference.getTwemojiId(context1, name + "612"));
        sEmojisMap.put(0x1F6A5, Preference.getTwemojiId(context1, name + "613"));
        sEmojisMap.put(0x26A0, Preference.getTwemojiId(context1, name + "614"));
        sEmojisMap.put(0x1F6A7, Preference.getTwemojiId(context1, name + "615"));
        sEmojisMap.put(0x1F530, Preference.getTwemojiId(context1, name + "616"));
        sEmojisMap.put(0x26FD, Preference.getTwemojiId(context1, name + "617"));
        sEmojisMap.put(0x1F3EE, Preference.getTwemojiId(context1, name + "618"));
        sEmojisMap.put(0x1F3B0, Preference.getTwemojiId(context1, name + "619"));
        sEmojisMap.put(0x2668, Preference.getTwemojiId(context1, name + "620"));
        sEmojisMap.put(0x1F5FF, Preference.getTwemojiId(context1, name + "621"));
        sEmojisMap.put(0x1F3AA, Preference.getTwemojiId(context1, name + "622"));
        sEmojisMap.put(0x1F3AD, Preference.getTwemojiId(context1, name + "623"));
        sEmojisMap.put(0x1F4CD, Preference.getTwemojiId(context1, name + "624"));
        sEmojisMap.put(0x1F6A9, Preference.getTwemojiId(context1, name + "625"));
        sEmojisMap.put(0x1F51F, Preference.getTwemojiId(context1, name + "626"));
        sEmojisMap.put(0x1F522, Preference.getTwemojiId(context1, name + "627"));
        sEmojisMap.put(0x1F523, Preference.getTwemojiId(context1, name + "628"));
        // 0x2B06, 0x2B07 and 0x2B05 are neighbouring one-char keys. A run of them in text is
        // handled one char per step, and each gets its own one-char span, since nothing here joins
        // consecutive entries into a larger span.
        sEmojisMap.put(0x2B06, Preference.getTwemojiId(context1, name + "629"));
        sEmojisMap.put(0x2B07, Preference.getTwemojiId(context1, name + "630"));
        sEmojisMap.put(0x2B05, Preference.getTwemojiId(context1, name + "631"));
        sEmojisMap.put(0x27A1, Preference.getTwemojiId(context1, name + "632"));
        sEmojisMap.put(0x1F520, Preference.getTwemojiId(context1, name + "633"));
        sEmojisMap.put(0x1F521, Preference.getTwemojiId(context1, name + "634"));
        sEmojisMap.put(0x1F524, Preference.getTwemojiId(context1, name + "635"));
        sEmojisMap.put(0x2197, Preference.getTwemojiId(context1, name + "636"));
        sEmojisMap.put(0x2196, Preference.getTwemojiId(context1, name + "637"));
        sEmojisMap.put(0x2198, Preference.getTwemojiId(context1, name + "638"));
        sEmojisMap.put(0x2199, Preference.getTwemojiId(context1, name + "639"));
        sEmojisMap.put(0x2194, Preference.getTwemojiId(context1, name + "640"));
        sEmojisMap.put(0x2195, Preference.getTwemojiId(context1, name + "641"));
        sEmojisMap.put(0x1F504, Preference.getTwemojiId(context1, name + "642"));
        sEmojisMap.put(0x25C0, Preference.getTwemojiId(context1, name + "643"));
        sEmojisMap.put(0x25B6, Preference.getTwemojiId(context1, name + "644"));
        sEmojisMap.put(0x1F53C, Preference.getTwemojiId(context1, name + "645"));
        sEmojisMap.put(0x1F53D, Preference.getTwemojiId(context1, name + "646"));
        sEmojisMap.put(0x21A9, Preference.getTwemojiId(context1, name + "647"));
        sEmojisMap.put(0x21AA, Preference.getTwemojiId(context1, name + "648"));
        sEmojisMap.put(0x2139, Preference.getTwemojiId(context1, name + "649"));
        sEmojisMap.put(0x23EA, Preference.getTwemojiId(context1, name + "650"));
        sEmojisMap.put(0x23E9, Preference.getTwemojiId(context1, name + "651"));
        sEmojisMap.put(0x23EB, Preference.getTwemojiId(context1, name + "652"));
        sEmojisMap.put(0x23EC, Preference.getTwemojiId(context1, name + "653"));
        sEmojisMap.put(0x2935, Preference.getTwemojiId(context1, name + "654"));
        sEmojisMap.put(0x2934, Preference.getTwemojiId(context1, name + "655"));
        sEmojisMap.put(0x1F197, Preference.getTwemojiId(context1, name + "656"));
        sEmojisMap.put(0x1F500, Preference.getTwemojiId(context1, name + "657"));
        sEmojisMap.put(0x1F501, Preference.getTwemojiId(context1, name + "658"));
        sEmojisMap.put(0x1F502, Preference.getTwemojiId(context1, name + "659"));
        sEmojisMap.put(0x1F195, Preference.getTwemojiId(context1, name + "660"));
        sEmojisMap.put(0x1F199, Preference.getTwemojiId(context1, name + "661"));
        sEmojisMap.put(0x1F192, Preference.getTwemojiId(context1, name + "662"));
        sEmojisMap.put(0x1F193, Preference.getTwemojiId(context1, name + "663"));
        sEmojisMap.put(0x1F196, Preference.getTwemojiId(context1, name + "664"));
        sEmojisMap.put(0x1F4F6, Preference.getTwemojiId(context1, name + "665"));
        sEmojisMap.put(0x1F3A6, Preference.getTwemojiId(context1, name + "666"));
        sEmojisMap.put(0x1F201, Preference.getTwemojiId(context1, name + "667"));
        sEmojisMap.put(0x1F22F, Preference.getTwemojiId(context1, name + "668"));
        sEmojisMap.put(0x1F233, Preference.getTwemojiId(context1, name + "669"));
        sEmojisMap.put(0x1F235, Preference.getTwemojiId(context1, name + "670"));
        sEmojisMap.put(0x1F234, Preference.getTwemojiId(context1, name + "671"));
        sEmojisMap.put(0x1F232, Preference.getTwemojiId(context1, name + "672"));
        sEmojisMap.put(0x1F250, Preference.getTwemojiId(context1, name + "673"));
        sEmojisMap.put(0x1F239, Preference.getTwemojiId(context1, name + "674"));
        sEmojisMap.put(0x1F23A, Preference.getTwemojiId(context1, name + "675"));
        sEmojisMap.put(0x1F236, Preference.getTwemojiId(context1, name + "676"));
        sEmojisMap.put(0x1F21A, Preference.getTwemojiId(context1, name + "677"));
        sEmojisMap.put(0x1F6BB, Preference.getTwemojiId(context1, name + "678"));
        sEmojisMap.put(0x1F6B9, Preference.getTwemojiId(context1, name + "679"));
        sEmojisMap.put(0x1F6BA, Preference.getTwemojiId(context1, name + "680"));
        sEmojisMap.put(0x1F6BC, Preference.getTwemojiId(context1, name + "681"));
        sEmojisMap.put(0x1F6BE, Preference.getTwemojiId(context1, name + "682"));
        sEmojisMap.put(0x1F6B0, Preference.getTwemojiId(context1, name + "683"));
        sEmojisMap.put(0x1F6AE, Preference.getTwemojiId(context1, name + "684"));
        sEmojisMap.put(0x1F17F, Preference.getTwemojiId(context1, name + "685"));
        sEmojisMap.put(0x267F, Preference.getTwemojiId(context1, name + "686"));
        sEmojisMap.put(0x1F6AD, Preference.getTwemojiId(context1, name + "687"));
        sEmojisMap.put(0x1F237, Preference.getTwemojiId(context1, name + "688"));
        sEmojisMap.put(0x1F238, Preference.getTwemojiId(context1, name + "689"));
        sEmojisMap.put(0x1F202, Preference.getTwemojiId(context1, name + "690"));
        sEmojisMap.put(0x24C2, Preference.getTwemojiId(context1, name + "691"));
        sEmojisMap.put(0x1F6C2, Preference.getTwemojiId(context1, name + "692"));
        sEmojisMap.put(0x1F6C4, Preference.getTwemojiId(context1, name + "693"));
        sEmojisMap.put(0x1F6C5, Preference.getTwemojiId(context1, name + "694"));
        sEmojisMap.put(0x1F6C3, Preference.getTwemojiId(context1, name + "695"));
        sEmojisMap.put(0x1F251, Preference.getTwemojiId(context1, name + "696"));
        sEmojisMap.put(0x3299, Preference.getTwemojiId(context1, name + "697"));
        sEmojisMap.put(0x3297, Preference.getTwemojiId(context1, name + "698"));
        sEmojisMap.put(0x1F191, Preference.getTwemojiId(context1, name + "699"));
        sEmojisMap.put(0x1F198, Preference.getTwemojiId(context1, name + "700"));
        sEmojisMap.put(0x1F194, Preference.getTwemojiId(context1, name + "701"));
        sEmojisMap.put(0x1F6AB, Preference.getTwemojiId(context1, name + "702"));
        sEmojisMap.put(0x1F51E, Preference.getTwemojiId(context1, name + "703"));
        sEmojisMap.put(0x1F4F5, Preference.getTwemojiId(context1, name + "704"));
        sEmojisMap.put(0x1F6AF, Preference.getTwemojiId(context1, name + "705"));
        sEmojisMap.put(0x1F6B1, Preference.getTwemojiId(context1, name + "706"));
        sEmojisMap.put(0x1F6B3, Preference.getTwemojiId(context1, name + "707"));
        sEmojisMap.put(0x1F6B7, Preference.getTwemojiId(context1, name + "708"));
        sEmojisMap.put(0x1F6B8, Preference.getTwemojiId(context1, name + "709"));
        sEmojisMap.put(0x26D4, Preference.getTwemojiId(context1, name + "710"));
        sEmojisMap.put(0x2733, Preference.getTwemojiId(context1, name + "711"));
        sEmojisMap.put(0x2747, Preference.getTwemojiId(context1, name + "712"));
        sEmojisMap.put(0x274E, Preference.getTwemojiId(context1, name + "713"));
        sEmojisMap.put(0x2705, Preference.getTwemojiId(context1, name + "714"));
        sEmojisMap.put(0x2734, Preference.getTwemojiId(context1, name + "715"));
        sEmojisMap.put(0x1F49F, Preference.getTwemojiId(context1, name + "716"));
        sEmojisMap.put(0x1F19A, Preference.getTwemojiId(context1, name + "717"));
        sEmojisMap.put(0x1F4F3, Preference.getTwemojiId(context1, name + "718"));
        sEmojisMap.put(0x1F4F4, Preference.getTwemojiId(context1, name + "719"));
        sEmojisMap.put(0x1F170, Preference.getTwemojiId(context1, name + "720"));
        sEmojisMap.put(0x1F171, Preference.getTwemojiId(context1, name + "721"));
        sEmojisMap.put(0x1F18E, Preference.getTwemojiId(context1, name + "722"));
        sEmojisMap.put(0x1F17E, Preference.getTwemojiId(context1, name + "723"));
        sEmojisMap.put(0x1F4A0, Preference.getTwemojiId(context1, name + "724"));
        sEmojisMap.put(0x27BF, Preference.getTwemojiId(context1, name + "725"));
        sEmojisMap.put(0x267B, Preference.getTwemojiId(context1, name + "726"));
        sEmojisMap.put(0x2648, Preference.getTwemojiId(context1, name + "727"));
        sEmojisMap.put(0x2649, Preference.getTwemojiId(context1, name + "728"));
        sEmojisMap.put(0x264A, Preference.getTwemojiId(context1, name + "729"));
        sEmojisMap.put(0x264B, Preference.getTwemojiId(context1, name + "730"));
        sEmojisMap.put(0x264C, Preference.getTwemojiId(context1, name + "731"));
        sEmojisMap.put(0x264D, Preference.getTwemojiId(context1, name + "732"));
        sEmojisMap.put(0x264E, Preference.getTwemojiId(context1, name + "733"));
        sEmojisMap.put(0x264F, Preference.getTwemojiId(context1, name + "734"));
        sEmojisMap.put(0x2650, Preference.getTwemojiId(context1, name + "735"));
        sEmojisMap.put(0x2651, Preference.getTwemojiId(context1, name + "736"));
        sEmojisMap.put(0x2652, Preference.getTwemojiId(context1, name + "737"));
        sEmojisMap.put(0x2653, Preference.getTwemojiId(context1, name + "738"));
        sEmojisMap.put(0x26CE, Preference.getTwemojiId(context1, name + "739"));
        sEmojisMap.put(0x1F52F, Preference.getTwemojiId(context1, name + "740"));
        sEmojisMap.put(0x1F3E7, Preference.getTwemojiId(context1, name + "741"));
        sEmojisMap.put(0x1F4B9, Preference.getTwemojiId(context1, name + "742"));
        sEmojisMap.put(0x1F4B2, Preference.getTwemojiId(context1, name + "743"));
        sEmojisMap.put(0x1F4B1, Preference.getTwemojiId(context1, name + "744"));
        // 0xA9 is 169 and 0xAE below it is 174, both at or under 0xFF. addEmojis reaches these two
        // entries only through its explicit equality tests. Any other key this low that was put
        // here would never be looked up.
        sEmojisMap.put(0xA9, Preference.getTwemojiId(context1, name + "745"));
        sEmojisMap.put(0xAE, Preference.getTwemojiId(context1, name + "746"));
        // 0x2122 is 8482, above 0xFF, so it takes the ordinary path with no special case: one
        // char, one step, one lookup.
        sEmojisMap.put(0x2122, Preference.getTwemojiId(context1, name + "747"));
        sEmojisMap.put(0x274C, Preference.getTwemojiId(context1, name + "748"));
        sEmojisMap.put(0x203C, Preference.getTwemojiId(context1, name + "749"));
        sEmojisMap.put(0x2049, Preference.getTwemojiId(context1, name + "750"));
        sEmojisMap.put(0x2757, Preference.getTwemojiId(context1, name + "751"));
        sEmojisMap.put(0x2753, Preference.getTwemojiId(context1, name + "752"));
        sEmojisMap.put(0x2755, Preference.getTwemojiId(context1, name + "753"));
        sEmojisMap.put(0x2754, Preference.getTwemojiId(context1, name + "754"));
        sEmojisMap.put(0x2B55, Preference.getTwemojiId(context1, name + "755"));
        sEmojisMap.put(0x1F51D, Preference.getTwemojiId(context1, name + "756"));
        sEmojisMap.put(0x1F51A, Preference.getTwemojiId(context1, name + "757"));
        sEmojisMap.put(0x1F519, Preference.getTwemojiId(context1, name + "758"));
        sEmojisMap.put(0x1F51B, Preference.getTwemojiId(context1, name + "759"));
        sEmojisMap.put(0x1F51C, Preference.getTwemojiId(context1, name + "760"));
        sEmojisMap.put(0x1F503, Preference.getTwemojiId(context1, name + "761"));
        sEmojisMap.put(0x1F55B, Preference.getTwemojiId(context1, name + "762"));
        sEmojisMap.put(0x1F567, Preference.getTwemojiId(context1, name + "763"));
        sEmojisMap.put(0x1F550, Preference.getTwemojiId(context1, name + "764"));
        sEmojisMap.put(0x1F55C, Preference.getTwemojiId(context1, name + "765"));
        sEmojisMap.put(0x1F551, Preference.getTwemojiId(context1, name + "766"));
        sEmojisMap.put(0x1F55D, Preference.getTwemojiId(context1, name + "767"));
        sEmojisMap.put(0x1F552, Preference.getTwemojiId(context1, name + "768"));
        sEmojisMap.put(0x1F55E, Preference.getTwemojiId(context1, name + "769"));
        sEmojisMap.put(0x1F553, Preference.getTwemojiId(context1, name + "770"));
        sEmojisMap.put(0x1F55F, Preference.getTwemojiId(context1, name + "771"));
        sEmojisMap.put(0x1F554, Preference.getTwemojiId(context1, name + "772"));
        sEmojisMap.put(0x1F560, Preference.getTwemojiId(context1, name + "773"));
        sEmojisMap.put(0x1F555, Preference.getTwemojiId(context1, name + "774"));
        sEmojisMap.put(0x1F556, Preference.getTwemojiId(context1, name + "775"));
        sEmojisMap.put(0x1F557, Preference.getTwemojiId(context1, name + "776"));
        sEmojisMap.put(0x1F558, Preference.getTwemojiId(context1, name + "777"));
        sEmojisMap.put(0x1F559, Preference.getTwemojiId(context1, name + "778"));
        sEmojisMap.put(0x1F55A, Preference.getTwemojiId(context1, name + "779"));
        sEmojisMap.put(0x1F561, Preference.getTwemojiId(context1, name + "780"));
        sEmojisMap.put(0x1F562, Preference.getTwemojiId(context1, name + "781"));
        sEmojisMap.put(0x1F563, Preference.getTwemojiId(context1, name + "782"));
        sEmojisMap.put(0x1F564, Preference.getTwemojiId(context1, name + "783"));
        sEmojisMap.put(0x1F565, Preference.getTwemojiId(context1, name + "784"));
        sEmojisMap.put(0x1F566, Preference.getTwemojiId(context1, name + "785"));
        sEmojisMap.put(0x2716, Preference.getTwemojiId(context1, name + "786"));
        sEmojisMap.put(0x2795, Preference.getTwemojiId(context1, name + "787"));
        sEmojisMap.put(0x2796, Preference.getTwemojiId(context1, name + "788"));
        sEmojisMap.put(0x2797, Preference.getTwemojiId(context1, name + "789"));
        sEmojisMap.put(0x2660, Preference.getTwemojiId(context1, name + "790"));
        sEmojisMap.put(0x2665, Preference.getTwemojiId(context1, name + "791"));
        sEmojisMap.put(0x2663, Preference.getTwemojiId(context1, name + "792"));
        sEmojisMap.put(0x2666, Preference.getTwemojiId(context1, name + "793"));
        sEmojisMap.put(0x1F4AE, Preference.getTwemojiId(context1, name + "794"));
        sEmojisMap.put(0x1F4AF, Preference.getTwemojiId(context1, name + "795"));
        sEmojisMap.put(0x2714, Preference.getTwemojiId(context1, name + "796"));
        sEmojisMap.put(0x2611, Preference.getTwemojiId(context1, name + "797"));
        sEmojisMap.put(0x1F518, Preference.getTwemojiId(context1, name + "798"));
        sEmojisMap.put(0x1F517, Preference.getTwemojiId(context1, name + "799"));
        sEmojisMap.put(0x27B0, Preference.getTwemojiId(context1, name + "800"));
        // 0x3030 and 0x303D, like every single-unit key in this table except 0xA9 and 0xAE, are
        // above 0xFF and outside 0xE000..0xEFFF. They pass the range test and go straight to the
        // sEmojisMap lookup.
        sEmojisMap.put(0x3030, Preference.getTwemojiId(context1, name + "801"));
        sEmojisMap.put(0x303D, Preference.getTwemojiId(context1, name + "802"));
        sEmojisMap.put(0x1F531, Preference.getTwemojiId(context1, name + "803"));
        sEmojisMap.put(0x25FC, Preference.getTwemojiId(context1, name + "804"));
        sEmojisMap.put(0x25FB, Preference.getTwemojiId(context1, name + "805"));
        sEmojisMap.put(0x25FE, Preference.getTwemojiId(context1, name + "806"));
        sEmojisMap.put(0x25FD, Preference.getTwemojiId(context1, name + "807"));
        sEmojisMap.put(0x25AA, Preference.getTwemojiId(context1, name + "808"));
        sEmojisMap.put(0x25AB, Preference.getTwemojiId(context1, name + "809"));
        sEmojisMap.put(0x1F53A, Preference.getTwemojiId(context1, name + "810"));
        sEmojisMap.put(0x1F532, Preference.getTwemojiId(context1, name + "811"));
        sEmojisMap.put(0x1F533, Preference.getTwemojiId(context1, name + "812"));
        sEmojisMap.put(0x26AB, Preference.getTwemojiId(context1, name + "813"));
        sEmojisMap.put(0x26AA, Preference.getTwemojiId(context1, name + "814"));
        sEmojisMap.put(0x1F534, Preference.getTwemojiId(context1, name + "815"));
        sEmojisMap.put(0x1F535, Preference.getTwemojiId(context1, name + "816"));
        sEmojisMap.put(0x1F53B, Preference.getTwemojiId(context1, name + "817"));
        sEmojisMap.put(0x2B1C, Preference.getTwemojiId(context1, name + "818"));
        sEmojisMap.put(0x2B1B, Preference.getTwemojiId(context1, name + "819"));
        sEmojisMap.put(0x1F536, Preference.getTwemojiId(context1, name + "820"));
        sEmojisMap.put(0x1F537, Preference.getTwemojiId(context1, name + "821"));
        sEmojisMap.put(0x1F538, Preference.getTwemojiId(context1, name + "822"));
        // This is the last sEmojisMap entry, with suffix 823. The softbank puts below carry on
        // from 824, so the two tables never read the same preference name even though they share
        // one theme prefix.
        sEmojisMap.put(0x1F539, Preference.getTwemojiId(context1, name + "823"));


        // Softbank keys are put in ascending order, so on the first fill each new key lands after
        // those already stored and nothing shifts. Since sEmojisMap has no key in 0xE000..0xEFFF,
        // these chars can get an image only through this table.
        sSoftbanksMap.put(0xE001, Preference.getTwemojiId(context1, name + "824"));
        sSoftbanksMap.put(0xE002, Preference.getTwemojiId(context1, name + "825"));
        sSoftbanksMap.put(0xE003, Preference.getTwemojiId(context1, name + "826"));
        sSoftbanksMap.put(0xE004, Preference.getTwemojiId(context1, name + "827"));
        sSoftbanksMap.put(0xE005, Preference.getTwemojiId(context1, name + "828"));
        sSoftbanksMap.put(0xE006, Preference.getTwemojiId(context1, name + "829"));
        sSoftbanksMap.put(0xE007, Preference.getTwemojiId(context1, name + "830"));
        sSoftbanksMap.put(0xE008, Preference.getTwemojiId(context1, name + "831"));
        sSoftbanksMap.put(0xE009, Preference.getTwemojiId(context1, name + "832"));
        sSoftbanksMap.put(0xE00A, Preference.getTwemojiId(context1, name + "833"));
        sSoftbanksMap.put(0xE00B, Preference.getTwemojiId(context1, name + "834"));
        sSoftbanksMap.put(0xE00C, Preference.getTwemojiId(context1, name + "835"));
        sSoftbanksMap.put(0xE00D, Preference.getTwemojiId(context1, name + "836"));
        sSoftbanksMap.put(0xE00E, Preference.getTwemojiId(context1, name + "837"));
        sSoftbanksMap.put(0xE00F, Preference.getTwemojiId(context1, name + "838"));
        sSoftbanksMap.put(0xE010, Preference.getTwemojiId(context1, name + "839"));
        sSoftbanksMap.put(0xE011, Preference.getTwemojiId(context1, name + "840"));
        sSoftbanksMap.put(0xE012, Preference.getTwemojiId(context1, name + "841"));
        sSoftbanksMap.put(0xE013, Preference.getTwemojiId(context1, name + "842"));
        sSoftbanksMap.put(0xE014, Preference.getTwemojiId(context1, name + "843"));
        sSoftbanksMap.put(0xE015, Preference.getTwemojiId(context1, name + "844"));
        sSoftbanksMap.put(0xE016, Preference.getTwemojiId(context1, name + "845"));
        sSoftbanksMap.put(0xE017, Preference.getTwemojiId(context1, name + "846"));
        sSoftbanksMap.put(0xE018, Preference.getTwemojiId(context1, name + "847"));
        sSoftbanksMap.put(0xE019, Preference.getTwemojiId(context1, name + "848"));
        sSoftbanksMap.put(0xE01A, Preference.getTwemojiId(context1, name + "849"));
        sSoftbanksMap.put(0xE01B, Preference.getTwemojiId(context1, name + "850"));
        sSoftbanksMap.put(0xE01C, Preference.getTwemojiId(context1, name + "851"));
        sSoftbanksMap.put(0xE01D, Preference.getTwemojiId(context1, name + "852"));
        sSoftbanksMap.put(0xE01E, Preference.getTwemojiId(context1, name + "853"));
        sSoftbanksMap.put(0xE01F, Preference.getTwemojiId(context1, name + "854"));
        sSoftbanksMap.put(0xE020, Preference.getTwemojiId(context1, name + "855"));
        sSoftbanksMap.put(0xE021, Preference.getTwemojiId(context1, name + "856"));
        sSoftbanksMap.put(0xE022, Preference.getTwemojiId(context1, name + "857"));
        sSoftbanksMap.put(0xE023, Preference.getTwemojiId(context1, name + "858"));
        sSoftbanksMap.put(0xE024, Preference.getTwemojiId(context1, name + "859"));
        sSoftbanksMap.put(0xE025, Preference.getTwemojiId(context1, name + "860"));
        sSoftbanksMap.put(0xE026, Preference.getTwemojiId(context1, name + "861"));
        sSoftbanksMap.put(0xE027, Preference.getTwemojiId(context1, name + "862"));
        sSoftbanksMap.put(0xE028, Preference.getTwemojiId(context1, name + "863"));
        sSoftbanksMap.put(0xE029, Preference.getTwemojiId(context1, name + "864"));
        sSoftbanksMap.put(0xE02A, Preference.getTwemojiId(context1, name + "865"));
        sSoftbanksMap.put(0xE02B, Preference.getTwemojiId(context1, name + "866"));
        sSoftbanksMap.put(0xE02C, Preference.getTwemojiId(context1, name + "867"));
        sSoftbanksMap.put(0xE02D, Preference.getTwemojiId(context1, name + "868"));
        sSoftbanksMap.put(0xE02E, Preference.getTwemojiId(context1, name + "869"));
        sSoftbanksMap.put(0xE02F, Preference.getTwemojiId(context1, name + "870"));
        sSoftbanksMap.put(0xE030, Preference.getTwemojiId(context1, name + "871"));
        sSoftbanksMap.put(0xE031, Preference.getTwemojiId(context1, name + "872"));
        sSoftbanksMap.put(0xE032, Preference.getTwemojiId(context1, name + "873"));
        sSoftbanksMap.put(0xE033, Preference.getTwemojiId(context1, name + "874"));
        sSoftbanksMap.put(0xE034, Preference.getTwemojiId(context1, name + "875"));
        sSoftbanksMap.put(0xE035, Preference.getTwemojiId(context1, name + "876"));
        sSoftbanksMap.put(0xE036, Preference.getTwemojiId(context1, name + "877"));
        sSoftbanksMap.put(0xE037, Preference.getTwemojiId(context1, name + "878"));
        sSoftbanksMap.put(0xE038, Preference.getTwemojiId(context1, name + "879"));
        sSoftbanksMap.put(0xE039, Preference.getTwemojiId(context1, name + "880"));
        sSoftbanksMap.put(0xE03A, Preference.getTwemojiId(context1, name + "881"));
        sSoftbanksMap.put(0xE03B, Preference.getTwemojiId(context1, name + "882"));
        // The first softbank block runs from 0xE001 to 0xE05A. That is 0x5A = 90 keys, matched by
        // suffixes 824 to 913, also 90, one per key.
        sSoftbanksMap.put(0xE03C, Preference.getTwemojiId(context1, name + "883"));
        sSoftbanksMap.put(0xE03D, Preference.getTwemojiId(context1, name + "884"));
        sSoftbanksMap.put(0xE03E, Preference.getTwemojiId(context1, name + "885"));
        sSoftbanksMap.put(0xE03F, Preference.getTwemojiId(context1, name + "886"));
        sSoftbanksMap.put(0xE040, Preference.getTwemojiId(context1, name + "887"));
        sSoftbanksMap.put(0xE041, Preference.getTwemojiId(context1, name + "888"));
        sSoftbanksMap.put(0xE042, Preference.getTwemojiId(context1, name + "889"));
        sSoftbanksMap.put(0xE043, Preference.getTwemojiId(context1, name + "890"));
        sSoftbanksMap.put(0xE044, Preference.getTwemojiId(context1, name + "891"));
        sSoftbanksMap.put(0xE045, Preference.getTwemojiId(context1, name + "892"));
        sSoftbanksMap.put(0xE046, Preference.getTwemojiId(context1, name + "893"));
        sSoftbanksMap.put(0xE047, Preference.getTwemojiId(context1, name + "894"));
        sSoftbanksMap.put(0xE048, Preference.getTwemojiId(context1, name + "895"));
        sSoftbanksMap.put(0xE049, Preference.getTwemojiId(context1, name + "896"));
        sSoftbanksMap.put(0xE04A, Preference.getTwemojiId(context1, name + "897"));
        sSoftbanksMap.put(0xE04B, Preference.getTwemojiId(context1, name + "898"));
        sSoftbanksMap.put(0xE04C, Preference.getTwemojiId(context1, name + "899"));
        sSoftbanksMap.put(0xE04D, Preference.getTwemojiId(context1, name + "900"));
        sSoftbanksMap.put(0xE04E, Preference.getTwemojiId(context1, name + "901"));
        sSoftbanksMap.put(0xE04F, Preference.getTwemojiId(context1, name + "902"));
        sSoftbanksMap.put(0xE050, Preference.getTwemojiId(context1, name + "903"));
        sSoftbanksMap.put(0xE051, Preference.getTwemojiId(context1, name + "904"));
        sSoftbanksMap.put(0xE052, Preference.getTwemojiId(context1, name + "905"));
        sSoftbanksMap.put(0xE053, Preference.getTwemojiId(context1, name + "906"));
        sSoftbanksMap.put(0xE054, Preference.getTwemojiId(context1, name + "907"));
        sSoftbanksMap.put(0xE055, Preference.getTwemojiId(context1, name + "908"));
        sSoftbanksMap.put(0xE056, Preference.getTwemojiId(context1, name + "909"));
        sSoftbanksMap.put(0xE057, Preference.getTwemojiId(context1, name + "910"));
        sSoftbanksMap.put(0xE058, Preference.getTwemojiId(context1, name + "911"));
        sSoftbanksMap.put(0xE059, Preference.getTwemojiId(context1, name + "912"));
        sSoftbanksMap.put(0xE05A, Preference.getTwemojiId(context1, name + "913"));
        // Keys jump from 0xE05A to 0xE101. A char in the gap, such as 0xE080, passes
        // isSoftBankEmoji, gets 0 here, misses again in sEmojisMap, and stays plain with a step of
        // 1. This block runs from 0xE101 to 0xE15A, 90 keys for suffixes 914 to 1003.
        sSoftbanksMap.put(0xE101, Preference.getTwemojiId(context1, name + "914"));
        sSoftbanksMap.put(0xE102, Preference.getTwemojiId(context1, name + "915"));
        sSoftbanksMap.put(0xE103, Preference.getTwemojiId(context1, name + "916"));
        sSoftbanksMap.put(0xE104, Preference.getTwemojiId(context1, name + "917"));
        sSoftbanksMap.put(0xE105, Preference.getTwemojiId(context1, name + "918"));
        sSoftbanksMap.put(0xE106, Preference.getTwemojiId(context1, name + "919"));
        sSoftbanksMap.put(0xE107, Preference.getTwemojiId(context1, name + "920"));
        sSoftbanksMap.put(0xE108, Preference.getTwemojiId(context1, name + "921"));
        sSoftbanksMap.put(0xE109, Preference.getTwemojiId(context1, name + "922"));
        sSoftbanksMap.put(0xE10A, Preference.getTwemojiId(context1, name + "923"));
        sSoftbanksMap.put(0xE10B, Preference.getTwemojiId(context1, name + "924"));
        sSoftbanksMap.put(0xE10C, Preference.getTwemojiId(context1, name + "925"));
        sSoftbanksMap.put(0xE10D, Preference.getTwemojiId(context1, name + "926"));
        sSoftbanksMap.put(0xE10E, Preference.getTwemojiId(context1, name + "927"));
        sSoftbanksMap.put(0xE10F, Preference.getTwemojiId(context1, name + "928"));
        sSoftbanksMap.put(0xE110, Preference.getTwemojiId(context1, name + "929"));
        sSoftbanksMap.put(0xE111, Preference.getTwemojiId(context1, name + "930"));
        sSoftbanksMap.put(0xE112, Preference.getTwemojiId(context1, name + "931"));
        sSoftbanksMap.put(0xE113, Preference.getTwemojiId(context1, name + "932"));
        sSoftbanksMap.put(0xE114, Preference.getTwemojiId(context1, name + "933"));
        sSoftbanksMap.put(0xE115, Preference.getTwemojiId(context1, name + "934"));
        sSoftbanksMap.put(0xE116, Preference.getTwemojiId(context1, name + "935"));
        sSoftbanksMap.put(0xE117, Preference.getTwemojiId(context1, name + "936"));
        sSoftbanksMap.put(0xE118, Preference.getTwemojiId(context1, name + "937"));
        sSoftbanksMap.put(0xE119, Preference.getTwemojiId(context1, name + "938"));
        sSoftbanksMap.put(0xE11A, Preference.getTwemojiId(context1, name + "939"));
        sSoftbanksMap.put(0xE11B, Preference.getTwemojiId(context1, name + "940"));
        sSoftbanksMap.put(0xE11C, Preference.getTwemojiId(context1, name + "941"));
        sSoftbanksMap.put(0xE11D, Preference.getTwemojiId(context1, name + "942"));
        sSoftbanksMap.put(0xE11E, Preference.getTwemojiId(context1, name + "943"));
        sSoftbanksMap.put(0xE11F, Preference.getTwemojiId(context1, name + "944"));
        sSoftbanksMap.put(0xE120, Preference.getTwemojiId(context1, name + "945"));
        sSoftbanksMap.put(0xE121, Preference.getTwemojiId(context1, name + "946"));
        sSoftbanksMap.put(0xE122, Preference.getTwemojiId(context1, name + "947"));
        sSoftbanksMap.put(0xE123, Preference.getTwemojiId(context1, name + "948"));
        sSoftbanksMap.put(0xE124, Preference.getTwemojiId(context1, name + "949"));
        sSoftbanksMap.put(0xE125, Preference.getTwemojiId(context1, name + "950"));
        sSoftbanksMap.put(0xE126, Preference.getTwemojiId(context1, name + "951"));
        sSoftbanksMap.put(0xE127, Preference.getTwemojiId(context1, name + "952"));
        sSoftbanksMap.put(0xE128, Preference.getTwemojiId(context1, name + "953"));
        sSoftbanksMap.put(0xE129, Preference.getTwemojiId(context1, name + "954"));
        sSoftbanksMap.put(0xE12A, Preference.getTwemojiId(context1, name + "955"));
        sSoftbanksMap.put(0xE12B, Preference.getTwemojiId(context1, name + "956"));
        sSoftbanksMap.put(0xE12C, Preference.getTwemojiId(context1, name + "957"));
        // Take a softbank char directly before a supplementary emoji. The softbank hit steps by 1
        // and lands exactly on the high surrogate, which then decodes as a pair with a step of 2.
        // Steps of 1 and 2 together keep i on code point boundaries.
        sSoftbanksMap.put(0xE12D, Preference.getTwemojiId(context1, name + "958"));
        sSoftbanksMap.put(0xE12E, Preference.getTwemojiId(context1, name + "959"));
        sSoftbanksMap.put(0xE12F, Preference.getTwemojiId(context1, name + "960"));
        sSoftbanksMap.put(0xE130, Preference.getTwemojiId(context1, name + "961"));
        sSoftbanksMap.put(0xE131, Preference.getTwemojiId(context1, name + "962"));
        sSoftbanksMap.put(0xE132, Preference.getTwemojiId(context1, name + "963"));
        sSoftbanksMap.put(0xE133, Preference.getTwemojiId(context1, name + "964"));
        sSoftbanksMap.put(0xE134, Preference.getTwemojiId(context1, name + "965"));
        sSoftbanksMap.put(0xE135, Preference.getTwemojiId(context1, name + "966"));
        sSoftbanksMap.put(0xE136, Preference.getTwemojiId(context1, name + "967"));
        sSoftbanksMap.put(0xE137, Preference.getTwemojiId(context1, name + "968"));
        sSoftbanksMap.put(0xE138, Preference.getTwemojiId(context1, name + "969"));
        sSoftbanksMap.put(0xE139, Preference.getTwemojiId(context1, name + "970"));
        sSoftbanksMap.put(0xE13A, Preference.getTwemojiId(context1, name + "971"));
        sSoftbanksMap.put(0xE13B, Preference.getTwemojiId(context1, name + "972"));
        sSoftbanksMap.put(0xE13C, Preference.getTwemojiId(context1, name + "973"));
        sSoftbanksMap.put(0xE13D, Preference.getTwemojiId(context1, name + "974"));
        sSoftbanksMap.put(0xE13E, Preference.getTwemojiId(context1, name + "975"));
        sSoftbanksMap.put(0xE13F, Preference.getTwemojiId(context1, name + "976"));
        sSoftbanksMap.put(0xE140, Preference.getTwemojiId(context1, name + "977"));
        sSoftbanksMap.put(0xE141, Preference.getTwemojiId(context1, name + "978"));
        sSoftbanksMap.put(0xE142, Preference.getTwemojiId(context1, name + "979"));
        sSoftbanksMap.put(0xE143, Preference.getTwemojiId(context1, name + "980"));
        sSoftbanksMap.put(0xE144, Preference.getTwemojiId(context1, name + "981"));
        sSoftbanksMap.put(0xE145, Preference.getTwemojiId(context1, name + "982"));
        sSoftbanksMap.put(0xE146, Preference.getTwemojiId(context1, name + "983"));
        sSoftbanksMap.put(0xE147, Preference.getTwemojiId(context1, name + "984"));
        sSoftbanksMap.put(0xE148, Preference.getTwemojiId(context1, name + "985"));
        sSoftbanksMap.put(0xE149, Preference.getTwemojiId(context1, name + "986"));
        sSoftbanksMap.put(0xE14A, Preference.getTwemojiId(context1, name + "987"));
        sSoftbanksMap.put(0xE14B, Preference.getTwemojiId(context1, name + "988"));
        sSoftbanksMap.put(0xE14C, Preference.getTwemojiId(context1, name + "989"));
        sSoftbanksMap.put(0xE14D, Preference.getTwemojiId(context1, name + "990"));
        sSoftbanksMap.put(0xE14E, Preference.getTwemojiId(context1, name + "991"));
        sSoftbanksMap.put(0xE14F, Preference.getTwemojiId(context1, name + "992"));
        sSoftbanksMap.put(0xE150, Preference.getTwemojiId(context1, name + "993"));
        sSoftbanksMap.put(0xE151, Preference.getTwemojiId(context1, name + "994"));
        sSoftbanksMap.put(0xE152, Preference.getTwemojiId(context1, name + "995"));
        sSoftbanksMap.put(0xE153, Preference.getTwemojiId(context1, name + "996"));
        sSoftbanksMap.put(0xE154, Preference.getTwemojiId(context1, name + "997"));
        sSoftbanksMap.put(0xE155, Preference.getTwemojiId(context1, name + "998"));
        sSoftbanksMap.put(0xE156, Preference.getTwemojiId(context1, name + "999"));
        // This is the first four-digit suffix. It gives t1000 for a theme t, a different
        // preference from the t100 read for 0x1F442, since the suffix is appended whole.
        sSoftbanksMap.put(0xE157, Preference.getTwemojiId(context1, name + "1000"));
        sSoftbanksMap.put(0xE158, Preference.getTwemojiId(context1, name + "1001"));
        sSoftbanksMap.put(0xE159, Preference.getTwemojiId(context1, name + "1002"));
        sSoftbanksMap.put(0xE15A, Preference.getTwemojiId(context1, name + "1003"));
        // This block runs from 0xE201 to 0xE253: 0x53 = 83 keys for suffixes 1004 to 1086.
        sSoftbanksMap.put(0xE201, Preference.getTwemojiId(context1, name + "1004"));
        sSoftbanksMap.put(0xE202, Preference.getTwemojiId(context1, name + "1005"));
        sSoftbanksMap.put(0xE203, Preference.getTwemojiId(context1, name + "1006"));
        sSoftbanksMap.put(0xE204, Preference.getTwemojiId(context1, name + "1007"));
        sSoftbanksMap.put(0xE205, Preference.getTwemojiId(context1, name + "1008"));
        sSoftbanksMap.put(0xE206, Preference.getTwemojiId(context1, name + "1009"));
        sSoftbanksMap.put(0xE207, Preference.getTwemojiId(context1, name + "1010"));
        sSoftbanksMap.put(0xE208, Preference.getTwemojiId(context1, name + "1011"));
        sSoftbanksMap.put(0xE209, Preference.getTwemojiId(context1, name + "1012"));
        sSoftbanksMap.put(0xE20A, Preference.getTwemojiId(context1, name + "1013"));
        sSoftbanksMap.put(0xE20B, Preference.getTwemojiId(context1, name + "1014"));
        sSoftbanksMap.put(0xE20C, Preference.getTwemojiId(context1, name + "1015"));
        sSoftbanksMap.put(0xE20D, Preference.getTwemojiId(context1, name + "1016"));
        sSoftbanksMap.put(0xE20E, Preference.getTwemojiId(context1, name + "1017"));
        sSoftbanksMap.put(0xE20F, Preference.getTwemojiId(context1, name + "1018"));
        sSoftbanksMap.put(0xE210, Preference.getTwemojiId(context1, name + "1019"));
        sSoftbanksMap.put(0xE211, Preference.getTwemojiId(context1, name + "1020"));
        sSoftbanksMap.put(0xE212, Preference.getTwemojiId(context1, name + "1021"));
        sSoftbanksMap.put(0xE213, Preference.getTwemojiId(context1, name + "1022"));
        sSoftbanksMap.put(0xE214, Preference.getTwemojiId(context1, name + "1023"));
        sSoftbanksMap.put(0xE215, Preference.getTwemojiId(context1, name + "1024"));
        sSoftbanksMap.put(0xE216, Preference.getTwemojiId(context1, name + "1025"));
        sSoftbanksMap.put(0xE217, Preference.getTwemojiId(context1, name + "1026"));
        sSoftbanksMap.put(0xE218, Preference.getTwemojiId(context1, name + "1027"));
        sSoftbanksMap.put(0xE219, Preference.getTwemojiId(context1, name + "1028"));
        sSoftbanksMap.put(0xE21A, Preference.getTwemojiId(context1, name + "1029"));
        sSoftbanksMap.put(0xE21B, Preference.getTwemojiId(context1, name + "1030"));
        sSoftbanksMap.put(0xE21C, Preference.getTwemojiId(context1, name + "1031"));
        sSoftbanksMap.put(0xE21D, Preference.getTwemojiId(context1, name + "1032"));
        // Every key in this table lies outside 0xD800..0xDFFF, so a softbank char can never be
        // half of a surrogate pair. A softbank hit with a step of 1 therefore never splits a pair.
        sSoftbanksMap.put(0xE21E, Preference.getTwemojiId(context1, name + "1033"));
        sSoftbanksMap.put(0xE21F, Preference.getTwemojiId(context1, name + "1034"));
        sSoftbanksMap.put(0xE220, Preference.getTwemojiId(context1, name + "1035"));
        sSoftbanksMap.put(0xE221, Preference.getTwemojiId(context1, name + "1036"));
        sSoftbanksMap.put(0xE222, Preference.getTwemojiId(context1, name + "1037"));
        sSoftbanksMap.put(0xE223, Preference.getTwemojiId(context1, name + "1038"));
        sSoftbanksMap.put(0xE224, Preference.getTwemojiId(context1, name + "1039"));
        sSoftbanksMap.put(0xE225, Preference.getTwemojiId(context1, name + "1040"));
        sSoftbanksMap.put(0xE226, Preference.getTwemojiId(context1, name + "1041"));
        sSoftbanksMap.put(0xE227, Preference.getTwemojiId(context1, name + "1042"));
        sSoftbanksMap.put(0xE228, Preference.getTwemojiId(context1, name + "1043"));
        sSoftbanksMap.put(0xE229, Preference.getTwemojiId(context1, name + "1044"));
        sSoftbanksMap.put(0xE22A, Preference.getTwemojiId(context1, name + "1045"));
        sSoftbanksMap.put(0xE22B, Preference.getTwemojiId(context1, name + "1046"));
        sSoftbanksMap.put(0xE22C, Preference.getTwemojiId(context1, name + "1047"));
        sSoftbanksMap.put(0xE22D, Preference.getTwemojiId(context1, name + "1048"));
        sSoftbanksMap.put(0xE22E, Preference.getTwemojiId(context1, name + "1049"));
        sSoftbanksMap.put(0xE22F, Preference.getTwemojiId(context1, name + "1050"));
        sSoftbanksMap.put(0xE230, Preference.getTwemojiId(context1, name + "1051"));
        sSoftbanksMap.put(0xE231, Preference.getTwemojiId(context1, name + "1052"));
        sSoftbanksMap.put(0xE232, Preference.getTwemojiId(context1, name + "1053"));
        sSoftbanksMap.put(0xE233, Preference.getTwemojiId(context1, name + "1054"));
        sSoftbanksMap.put(0xE234, Preference.getTwemojiId(context1, name + "1055"));
        sSoftbanksMap.put(0xE235, Preference.getTwemojiId(context1, name + "1056"));
        sSoftbanksMap.put(0xE236, Preference.getTwemojiId(context1, name + "1057"));
        sSoftbanksMap.put(0xE237, Preference.getTwemojiId(context1, name + "1058"));
        sSoftbanksMap.put(0xE238, Preference.getTwemojiId(context1, name + "1059"));
        sSoftbanksMap.put(0xE239, Preference.getTwemojiId(context1, name + "1060"));
        sSoftbanksMap.put(0xE23A, Preference.getTwemojiId(context1, name + "1061"));
        sSoftbanksMap.put(0xE23B, Preference.getTwemojiId(context1, name + "1062"));
        sSoftbanksMap.put(0xE23C, Preference.getTwemojiId(context1, name + "1063"));
        sSoftbanksMap.put(0xE23D, Preference.getTwemojiId(context1, name + "1064"));
        sSoftbanksMap.put(0xE23E, Preference.getTwemojiId(context1, name + "1065"));
        sSoftbanksMap.put(0xE23F, Preference.getTwemojiId(context1, name + "1066"));
        sSoftbanksMap.put(0xE240, Preference.getTwemojiId(context1, name + "1067"));
        sSoftbanksMap.put(0xE241, Preference.getTwemojiId(context1, name + "1068"));
        sSoftbanksMap.put(0xE242, Preference.getTwemojiId(context1, name + "1069"));
        sSoftbanksMap.put(0xE243, Preference.getTwemojiId(context1, name + "1070"));
        sSoftbanksMap.put(0xE244, Preference.getTwemojiId(context1, name + "1071"));
        sSoftbanksMap.put(0xE245, Preference.getTwemojiId(context1, name + "1072"));
        sSoftbanksMap.put(0xE246, Preference.getTwemojiId(context1, name + "1073"));
        sSoftbanksMap.put(0xE247, Preference.getTwemojiId(context1, name + "1074"));
        sSoftbanksMap.put(0xE248, Preference.getTwemojiId(context1, name + "1075"));
        sSoftbanksMap.put(0xE249, Preference.getTwemojiId(context1, name + "1076"));
        sSoftbanksMap.put(0xE24A, Preference.getTwemojiId(context1, name + "1077"));
        sSoftbanksMap.put(0xE24B, Preference.getTwemojiId(context1, name + "1078"));
        sSoftbanksMap.put(0xE24C, Preference.getTwemojiId(context1, name + "1079"));
        sSoftbanksMap.put(0xE24D, Preference.getTwemojiId(context1, name + "1080"));
        sSoftbanksMap.put(0xE24E, Preference.getTwemojiId(context1, name + "1081"));
        sSoftbanksMap.put(0xE24F, Preference.getTwemojiId(context1, name + "1082"));
        sSoftbanksMap.put(0xE250, Preference.getTwemojiId(context1, name + "1083"));
        sSoftbanksMap.put(0xE251, Preference.getTwemojiId(context1, name + "1084"));
        sSoftbanksMap.put(0xE252, Preference.getTwemojiId(context1, name + "1085"));
        sSoftbanksMap.put(0xE253, Preference.getTwemojiId(context1, name + "1086"));
        // This block runs from 0xE301 to 0xE34D, 77 keys for suffixes 1087 to 1163. A char here
        // with a positive id is settled in the softbank branch: icon is nonzero, so the code point
        // branch, including its log line, is skipped for that step.
        sSoftbanksMap.put(0xE301, Preference.getTwemojiId(context1, name + "1087"));
        sSoftbanksMap.put(0xE302, Preference.getTwemojiId(context1, name + "1088"));
        sSoftbanksMap.put(0xE303, Preference.getTwemojiId(context1, name + "1089"));
        sSoftbanksMap.put(0xE304, Preference.getTwemojiId(context1, name + "1090"));
        sSoftbanksMap.put(0xE305, Preference.getTwemojiId(context1, name + "1091"));
        sSoftbanksMap.put(0xE306, Preference.getTwemojiId(context1, name + "1092"));
        sSoftbanksMap.put(0xE307, Preference.getTwemojiId(context1, name + "1093"));
        sSoftbanksMap.put(0xE308, Preference.getTwemojiId(context1, name + "1094"));
        sSoftbanksMap.put(0xE309, Preference.getTwemojiId(context1, name + "1095"));
        sSoftbanksMap.put(0xE30A, Preference.getTwemojiId(context1, name + "1096"));
        sSoftbanksMap.put(0xE30B, Preference.getTwemojiId(context1, name + "1097"));
        sSoftbanksMap.put(0xE30C, Preference.getTwemojiId(context1, name + "1098"));
        sSoftbanksMap.put(0xE30D, Preference.getTwemojiId(context1, name + "1099"));
        sSoftbanksMap.put(0xE30E, Preference.getTwemojiId(context1, name + "1100"));
        sSoftbanksMap.put(0xE30F, Preference.getTwemojiId(context1, name + "1101"));
        sSoftbanksMap.put(0xE310, Preference.getTwemojiId(context1, name + "1102"));
        sSoftbanksMap.put(0xE311, Preference.getTwemojiId(context1, name + "1103"));
        sSoftbanksMap.put(0xE312, Preference.getTwemojiId(context1, name + "1104"));
        sSoftbanksMap.put(0xE313, Preference.getTwemojiId(context1, name + "1105"));
        sSoftbanksMap.put(0xE314, Preference.getTwemojiId(context1, name + "1106"));
        sSoftbanksMap.put(0xE315, Preference.getTwemojiId(context1, name + "1107"));
        sSoftbanksMap.put(0xE316, Preference.getTwemojiId(context1, name + "1108"));
        sSoftbanksMap.put(0xE317, Preference.getTwemojiId(context1, name + "1109"));
        sSoftbanksMap.put(0xE318, Preference.getTwemojiId(context1, name + "1110"));
        sSoftbanksMap.put(0xE319, Preference.getTwemojiId(context1, name + "1111"));
        sSoftbanksMap.put(0xE31A, Preference.getTwemojiId(context1, name + "1112"));
        sSoftbanksMap.put(0xE31B, Preference.getTwemojiId(context1, name + "1113"));
        sSoftbanksMap.put(0xE31C, Preference.getTwemojiId(context1, name + "1114"));
        sSoftbanksMap.put(0xE31D, Preference.getTwemojiId(context1, name + "1115"));
        sSoftbanksMap.put(0xE31E, Preference.getTwemojiId(context1, name + "1116"));
        sSoftbanksMap.put(0xE31F, Preference.getTwemojiId(context1, name + "1117"));
        sSoftbanksMap.put(0xE320, Preference.getTwemojiId(context1, name + "1118"));
        sSoftbanksMap.put(0xE321, Preference.getTwemojiId(context1, name + "1119"));
        sSoftbanksMap.put(0xE322, Preference.getTwemojiId(context1, name + "1120"));
        sSoftbanksMap.put(0xE323, Preference.getTwemojiId(context1, name + "1121"));
        sSoftbanksMap.put(0xE324, Preference.getTwemojiId(context1, name + "1122"));
        sSoftbanksMap.put(0xE325, Preference.getTwemojiId(context1, name + "1123"));
        sSoftbanksMap.put(0xE326, Preference.getTwemojiId(context1, name + "1124"));
        sSoftbanksMap.put(0xE327, Preference.getTwemojiId(context1, name + "1125"));
        sSoftbanksMap.put(0xE328, Preference.getTwemojiId(context1, name + "1126"));
        sSoftbanksMap.put(0xE329, Preference.getTwemojiId(context1, name + "1127"));
        sSoftbanksMap.put(0xE32A, Preference.getTwemojiId(context1, name + "1128"));
        sSoftbanksMap.put(0xE32B, Preference.getTwemojiId(context1, name + "1129"));
        sSoftbanksMap.put(0xE32C, Preference.getTwemojiId(context1, name + "1130"));
        sSoftbanksMap.put(0xE32D, Preference.getTwemojiId(context1, name + "1131"));
        sSoftbanksMap.put(0xE32E, Preference.getTwemojiId(context1, name + "1132"));
        sSoftbanksMap.put(0xE32F, Preference.getTwemojiId(context1, name + "1133"));
        sSoftbanksMap.put(0xE330, Preference.getTwemojiId(context1, name + "1134"));
        sSoftbanksMap.put(0xE331, Preference.getTwemojiId(context1, name + "1135"));
        sSoftbanksMap.put(0xE332, Preference.getTwemojiId(context1, name + "1136"));
        sSoftbanksMap.put(0xE333, Preference.getTwemojiId(context1, name + "1137"));
        sSoftbanksMap.put(0xE334, Preference.getTwemojiId(context1, name + "1138"));
        sSoftbanksMap.put(0xE335, Preference.getTwemojiId(context1, name + "1139"));
        sSoftbanksMap.put(0xE336, Preference.getTwemojiId(context1, name + "1140"));
        sSoftbanksMap.put(0xE337, Preference.getTwemojiId(context1, name + "1141"));
        sSoftbanksMap.put(0xE338, Preference.getTwemojiId(context1, name + "1142"));
        sSoftbanksMap.put(0xE339, Preference.getTwemojiId(context1, name + "1143"));
        sSoftbanksMap.put(0xE33A, Preference.getTwemojiId(context1, name + "1144"));
        sSoftbanksMap.put(0xE33B, Preference.getTwemojiId(context1, name + "1145"));
        sSoftbanksMap.put(0xE33C, Preference.getTwemojiId(context1, name + "1146"));
        sSoftbanksMap.put(0xE33D, Preference.getTwemojiId(context1, name + "1147"));
        sSoftbanksMap.put(0xE33E, Preference.getTwemojiId(context1, name + "1148"));
        sSoftbanksMap.put(0xE33F, Preference.getTwemojiId(context1, name + "1149"));
        sSoftbanksMap.put(0xE340, Preference.getTwemojiId(context1, name + "1150"));
        sSoftbanksMap.put(0xE341, Preference.getTwemojiId(context1, name + "1151"));
        sSoftbanksMap.put(0xE342, Preference.getTwemojiId(context1, name + "1152"));
        sSoftbanksMap.put(0xE343, Preference.getTwemojiId(context1, name + "1153"));
        sSoftbanksMap.put(0xE344, Preference.getTwemojiId(context1, name + "1154"));
        sSoftbanksMap.put(0xE345, Preference.getTwemojiId(context1, name + "1155"));
        sSoftbanksMap.put(0xE346, Preference.getTwemojiId(context1, name + "1156"));
        sSoftbanksMap.put(0xE347, Preference.getTwemojiId(context1, name + "1157"));
        sSoftbanksMap.put(0xE348, Preference.getTwemojiId(context1, name + "1158"));
        sSoftbanksMap.put(0xE349, Preference.getTwemojiId(context1, name + "1159"));
        sSoftbanksMap.put(0xE34A, Preference.getTwemojiId(context1, name + "1160"));
        sSoftbanksMap.put(0xE34B, Preference.getTwemojiId(context1, name + "1161"));
        sSoftbanksMap.put(0xE34C, Preference.getTwemojiId(context1, name + "1162"));
        sSoftbanksMap.put(0xE34D, Preference.getTwemojiId(context1, name + "1163"));
        // This block runs from 0xE401 to 0xE44C. If the preference behind an entry yields 0, a
        // char such as 0xE401 gets 0 here, goes through the code point branch, misses sEmojisMap,
        // and stays plain.
        sSoftbanksMap.put(0xE401, Preference.getTwemojiId(context1, name + "1164"));
        sSoftbanksMap.put(0xE402, Preference.getTwemojiId(context1, name + "1165"));
        sSoftbanksMap.put(0xE403, Preference.getTwemojiId(context1, name + "1166"));
        sSoftbanksMap.put(0xE404, Preference.getTwemojiId(context1, name + "1167"));
        sSoftbanksMap.put(0xE405, Preference.getTwemojiId(context1, name + "1168"));
        sSoftbanksMap.put(0xE406, Preference.getTwemojiId(context1, name + "1169"));
        sSoftbanksMap.put(0xE407, Preference.getTwemojiId(context1, name + "1170"));
        sSoftbanksMap.put(0xE408, Preference.getTwemojiId(context1, name + "1171"));
        sSoftbanksMap.put(0xE409, Preference.getTwemojiId(context1, name + "1172"));
        sSoftbanksMap.put(0xE40A, Preference.getTwemojiId(context1, name + "1173"));
        sSoftbanksMap.put(0xE40B, Preference.getTwemojiId(context1, name + "1174"));
        sSoftbanksMap.put(0xE40C, Preference.getTwemojiId(context1, name + "1175"));
        sSoftbanksMap.put(0xE40D, Preference.getTwemojiId(context1, name + "1176"));
        sSoftbanksMap.put(0xE40E, Preference.getTwemojiId(context1, name + "1177"));
        sSoftbanksMap.put(0xE40F, Preference.getTwemojiId(context1, name + "1178"));
        sSoftbanksMap.put(0xE410, Preference.getTwemojiId(context1, name + "1179"));
        sSoftbanksMap.put(0xE411, Preference.getTwemojiId(context1, name + "1180"));
        sSoftbanksMap.put(0xE412, Preference.getTwemojiId(context1, name + "1181"));
        sSoftbanksMap.put(0xE413, Preference.getTwemojiId(context1, name + "1182"));
        sSoftbanksMap.put(0xE414, Preference.getTwemojiId(context1, name + "1183"));
        sSoftbanksMap.put(0xE415, Preference.getTwemojiId(context1, name + "1184"));
        sSoftbanksMap.put(0xE416, Preference.getTwemojiId(context1, name + "1185"));
        sSoftbanksMap.put(0xE417, Preference.getTwemojiId(context1, name + "1186"));
        sSoftbanksMap.put(0xE418, Preference.getTwemojiId(context1, name + "1187"));
        sSoftbanksMap.put(0xE419, Preference.getTwemojiId(context1, name + "1188"));
        sSoftbanksMap.put(0xE41A, Preference.getTwemojiId(context1, name + "1189"));
        sSoftbanksMap.put(0xE41B, Preference.getTwemojiId(context1, name + "1190"));
        sSoftbanksMap.put(0xE41C, Preference.getTwemojiId(context1, name + "1191"));
        sSoftbanksMap.put(0xE41D, Preference.getTwemojiId(context1, name + "1192"));
        sSoftbanksMap.put(0xE41E, Preference.getTwemojiId(context1, name + "1193"));
        sSoftbanksMap.put(0xE41F, Preference.getTwemojiId(context1, name + "1194"));
        sSoftbanksMap.put(0xE420, Preference.getTwemojiId(context1, name + "1195"));
        sSoftbanksMap.put(0xE421, Preference.getTwemojiId(context1, name + "1196"));
        sSoftbanksMap.put(0xE422, Preference.getTwemojiId(context1, name + "1197"));
        sSoftbanksMap.put(0xE423, Preference.getTwemojiId(context1, name + "1198"));
        sSoftbanksMap.put(0xE424, Preference.getTwemojiId(context1, name + "1199"));
        sSoftbanksMap.put(0xE425, Preference.getTwemojiId(context1, name + "1200"));
        sSoftbanksMap.put(0xE426, Preference.getTwemojiId(context1, name + "1201"));
        sSoftbanksMap.put(0xE427, Preference.getTwemojiId(context1, name + "1202"));
        sSoftbanksMap.put(0xE428, Preference.getTwemojiId(context1, name + "1203"));
        sSoftbanksMap.put(0xE429, Preference.getTwemojiId(context1, name + "1204"));
        sSoftbanksMap.put(0xE42A, Preference.getTwemojiId(context1, name + "1205"));
        sSoftbanksMap.put(0xE42B, Preference.getTwemojiId(context1, name + "1206"));
        sSoftbanksMap.put(0xE42C, Preference.getTwemojiId(context1, name + "1207"));
        sSoftbanksMap.put(0xE42D, Preference.getTwemojiId(context1, name + "1208"));
        sSoftbanksMap.put(0xE42E, Preference.getTwemojiId(context1, name + "1209"));
        sSoftbanksMap.put(0xE42F, Preference.getTwemojiId(context1, name + "1210"));
        sSoftbanksMap.put(0xE430, Preference.getTwemojiId(context1, name + "1211"));
        sSoftbanksMap.put(0xE431, Preference.getTwemojiId(context1, name + "1212"));
        sSoftbanksMap.put(0xE432, Preference.getTwemojiId(context1, name + "1213"));
        sSoftbanksMap.put(0xE433, Preference.getTwemojiId(context1, name + "1214"));
        sSoftbanksMap.put(0xE434, Preference.getTwemojiId(context1, name + "1215"));
        sSoftbanksMap.put(0xE435, Preference.getTwemojiId(context1, name + "1216"));
        sSoftbanksMap.put(0xE436, Preference.getTwemojiId(context1, name + "1217"));
        sSoftbanksMap.put(0xE437, Preference.getTwemojiId(context1, name + "1218"));
        sSoftbanksMap.put(0xE438, Preference.getTwemojiId(context1, name + "1219"));
        sSoftbanksMap.put(0xE439, Preference.getTwemojiId(context1, name + "1220"));
        sSoftbanksMap.put(0xE43A, Preference.getTwemojiId(context1, name + "1221"));
        sSoftbanksMap.put(0xE43B, Preference.getTwemojiId(context1, name + "1222"));
        sSoftbanksMap.put(0xE43C, Preference.getTwemojiId(context1, name + "1223"));
        sSoftbanksMap.put(0xE43D, Preference.getTwemojiId(context1, name + "1224"));
        sSoftbanksMap.put(0xE43E, Preference.getTwemojiId(context1, name + "1225"));
        sSoftbanksMap.put(0xE43F, Preference.getTwemojiId(context1, name + "1226"));
        sSoftbanksMap.put(0xE440, Preference.getTwemojiId(context1, name + "1227"));
        sSoftbanksMap.put(0xE441, Preference.getTwemojiId(context1, name + "1228"));
        sSoftbanksMap.put(0xE442, Preference.getTwemojiId(context1, name + "1229"));
        sSoftbanksMap.put(0xE443, Preference.getTwemojiId(context1, name + "1230"));
        sSoftbanksMap.put(0xE444, Preference.getTwemojiId(context1, name + "1231"));
        sSoftbanksMap.put(0xE445, Preference.getTwemojiId(context1, name + "1232"));
        sSoftbanksMap.put(0xE446, Preference.getTwemojiId(context1, name + "1233"));
        sSoftbanksMap.put(0xE447, Preference.getTwemojiId(context1, name + "1234"));
        sSoftbanksMap.put(0xE448, Preference.getTwemojiId(context1, name + "1235"));
        sSoftbanksMap.put(0xE449, Preference.getTwemojiId(context1, name + "1236"));
        sSoftbanksMap.put(0xE44A, Preference.getTwemojiId(context1, name + "1237"));
        sSoftbanksMap.put(0xE44B, Preference.getTwemojiId(context1, name + "1238"));
        // 0xE44B is put a second time. SparseIntArray.put replaces the value of an existing key,
        // so 0xE44B ends up with the id read for suffix 1239, and the one read for 1238 is
        // overwritten. That leaves 77 puts for 76 keys in 0xE401..0xE44C.
        sSoftbanksMap.put(0xE44B, Preference.getTwemojiId(context1, name + "1239"));
        sSoftbanksMap.put(0xE44C, Preference.getTwemojiId(context1, name + "1240"));
        sSoftbanksMap.put(0xE501, Preference.getTwemojiId(context1, name + "1241"));
        sSoftbanksMap.put(0xE502, Preference.getTwemojiId(context1, name + "1242"));
        sSoftbanksMap.put(0xE503, Preference.getTwemojiId(context1, name + "1243"));
        sSoftbanksMap.put(0xE504, Preference.getTwemojiId(context1, name + "1244"));
        sSoftbanksMap.put(0xE505, Preference.getTwemojiId(context1, name + "1245"));
        sSoftbanksMap.put(0xE506, Preference.getTwemojiId(context1, name + "1246"));
        sSoftbanksMap.put(0xE507, Preference.getTwemojiId(context1, name + "1247"));
        sSoftbanksMap.put(0xE508, Preference.getTwemojiId(context1, name + "1248"));
        sSoftbanksMap.put(0xE509, Preference.getTwemojiId(context1, name + "1249"));
        // 0xE50A is not among the keys: 0xE509 is followed directly by 0xE50B, so a 0xE50A char
        // reads 0 and is left as plain text. The block from 0xE501 to 0xE537 thus holds 54 keys
        // for suffixes 1241 to 1294.
        sSoftbanksMap.put(0xE50B, Preference.getTwemojiId(context1, name + "1250"));
        sSoftbanksMap.put(0xE50C, Preference.getTwemojiId(context1, name + "1251"));
        sSoftbanksMap.put(0xE50D, Preference.getTwemojiId(context1, name + "1252"));
        sSoftbanksMap.put(0xE50E, Preference.getTwemojiId(context1, name + "1253"));
        sSoftbanksMap.put(0xE50F, Preference.getTwemojiId(context1, name + "1254"));
        sSoftbanksMap.put(0xE510, Preference.getTwemojiId(context1, name + "1255"));
        sSoftbanksMap.put(0xE511, Preference.getTwemojiId(context1, name + "1256"));
        sSoftbanksMap.put(0xE512, Preference.getTwemojiId(context1, name + "1257"));
        sSoftbanksMap.put(0xE513, Preference.getTwemojiId(context1, name + "1258"));
        sSoftbanksMap.put(0xE514, Preference.getTwemojiId(context1, name + "1259"));
        sSoftbanksMap.put(0xE515, Preference.getTwemojiId(context1, name + "1260"));
        sSoftbanksMap.put(0xE516, Preference.getTwemojiId(context1, name + "1261"));
        sSoftbanksMap.put(0xE517, Preference.getTwemojiId(context1, name + "1262"));
        sSoftbanksMap.put(0xE518, Preference.getTwemojiId(context1, name + "1263"));
        sSoftbanksMap.put(0xE519, Preference.getTwemojiId(context1, name + "1264"));
        sSoftbanksMap.put(0xE51A, Preference.getTwemojiId(context1, name + "1265"));
        sSoftbanksMap.put(0xE51B, Preference.getTwemojiId(context1, name + "1266"));
        sSoftbanksMap.put(0xE51C, Preference.getTwemojiId(context1, name + "1267"));
        sSoftbanksMap.put(0xE51D, Preference.getTwemojiId(context1, name + "1268"));
        sSoftbanksMap.put(0xE51E, Preference.getTwemojiId(context1, name + "1269"));
        sSoftbanksMap.put(0xE51F, Preference.getTwemojiId(context1, name + "1270"));
        sSoftbanksMap.put(0xE520, Preference.getTwemojiId(context1, name + "1271"));
        sSoftbanksMap.put(0xE521, Preference.getTwemojiId(context1, name + "1272"));
        sSoftbanksMap.put(0xE522, Preference.getTwemojiId(context1, name + "1273"));
        sSoftbanksMap.put(0xE523, Preference.getTwemojiId(context1, name + "1274"));
        sSoftbanksMap.put(0xE524, Preference.getTwemojiId(context1, name + "1275"));
        sSoftbanksMap.put(0xE525, Preference.getTwemojiId(context1, name + "1276"));
        sSoftbanksMap.put(0xE526, Preference.getTwemojiId(context1, name + "1277"));
        sSoftbanksMap.put(0xE527, Preference.getTwemojiId(context1, name + "1278"));
        sSoftbanksMap.put(0xE528, Preference.getTwemojiId(context1, name + "1279"));
        sSoftbanksMap.put(0xE529, Preference.getTwemojiId(context1, name + "1280"));
        sSoftbanksMap.put(0xE52A, Preference.getTwemojiId(context1, name + "1281"));
        sSoftbanksMap.put(0xE52B, Preference.getTwemojiId(context1, name + "1282"));
        sSoftbanksMap.put(0xE52C, Preference.getTwemojiId(context1, name + "1283"));
        sSoftbanksMap.put(0xE52D, Preference.getTwemojiId(context1, name + "1284"));
        sSoftbanksMap.put(0xE52E, Preference.getTwemojiId(context1, name + "1285"));
        sSoftbanksMap.put(0xE52F, Preference.getTwemojiId(context1, name + "1286"));
        sSoftbanksMap.put(0xE530, Preference.getTwemojiId(context1, name + "1287"));
        sSoftbanksMap.put(0xE531, Preference.getTwemojiId(context1, name + "1288"));
        sSoftbanksMap.put(0xE532, Preference.getTwemojiId(context1, name + "1289"));
        sSoftbanksMap.put(0xE533, Preference.getTwemojiId(context1, name + "1290"));
        sSoftbanksMap.put(0xE534, Preference.getTwemojiId(context1, name + "1291"));
        sSoftbanksMap.put(0xE535, Preference.getTwemojiId(context1, name + "1292"));
        sSoftbanksMap.put(0xE536, Preference.getTwemojiId(context1, name + "1293"));
        // This is the final put, with suffix 1294. Softbank suffixes run from 824 to 1294, which
        // is 471 puts, the same as the table's initial capacity. With the repeated 0xE44B they
        // give 470 keys, so the first fill stays within the preallocated arrays.
        sSoftbanksMap.put(0xE537, Preference.getTwemojiId(context1, name + "1294"));

    }
}
