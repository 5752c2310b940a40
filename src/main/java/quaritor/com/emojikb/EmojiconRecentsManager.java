package quaritor.com.emojikb;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import quaritor.com.emojikb.emoji.Emojicon;

/**
 * The recent emoji of this process, newest first, and the last pager page; both are kept in their
 * own preferences file across restarts (the list when saveRecents is called).
 */
public class EmojiconRecentsManager extends ArrayList<Emojicon> {
    private static final String PREFERENCE_NAME = "emojicon";
    private static final String PREF_RECENTS = "recent_emojis";
    private static final String PREF_PAGE = "recent_page";
    private static final int MAX_RECENTS = 40;
    private static EmojiconRecentsManager sInstance;

    private final Context mContext;

    private EmojiconRecentsManager(Context context) {
        mContext = context.getApplicationContext();
        String saved = getPreferences().getString(PREF_RECENTS, "");
        if (!saved.equals("")) {
            List<Emojicon> recents = new Gson().fromJson(saved, new TypeToken<List<Emojicon>>() {
            }.getType());
            addAll(recents);
        }
    }

    public static synchronized EmojiconRecentsManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new EmojiconRecentsManager(context);
        }
        return sInstance;
    }

    public int getRecentPage() {
        return getPreferences().getInt(PREF_PAGE, 0);
    }

    public void setRecentPage(int page) {
        getPreferences().edit().putInt(PREF_PAGE, page).apply();
    }

    /**
     * Puts the emoji first, once, dropping the oldest beyond MAX_RECENTS.
     */
    public void push(Emojicon emojicon) {
        remove(emojicon);
        add(0, emojicon);
        if (size() > MAX_RECENTS) {
            remove(MAX_RECENTS);
        }
    }

    public void saveRecents() {
        getPreferences().edit().putString(PREF_RECENTS, new Gson().toJson(new ArrayList<>(this))).apply();
    }

    private SharedPreferences getPreferences() {
        return mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
