/*
 * Builds and runs a popup panel that sits in the soft keyboard's place and offers four content
 * modes in one ViewPager: emoji categories with a recents page, stickers read from folders in
 * external storage, text art parsed from a stored JSON string, and text emoticon lists. The mode
 * buttons swap the pager's adapter and show the matching tab row, while tab clicks and page
 * changes keep the pager and the highlighted tab in step and store the last emoji page in
 * EmojiconRecentsManager. Keyboard height is measured from layout passes of the root view, which
 * sets the popup's size and decides whether a deferred show runs. Grids report picks back through
 * this class as their EmojiconRecents, and a repeating touch listener drives backspace.
 */
package quaritor.com.emojikb;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import quaritor.com.R;
import quaritor.com.emojikb.emoji.Emojicon;
import quaritor.com.emojikb.emoji.EmoticonAction;
import quaritor.com.emojikb.emoji.EmoticonAngry;
import quaritor.com.emojikb.emoji.EmoticonAnimal;
import quaritor.com.emojikb.emoji.EmoticonList1;
import quaritor.com.emojikb.emoji.EmoticonList2;
import quaritor.com.emojikb.emoji.EmoticonList3;
import quaritor.com.emojikb.emoji.Nature;
import quaritor.com.emojikb.emoji.Objects;
import quaritor.com.emojikb.emoji.People;
import quaritor.com.emojikb.emoji.Places;
import quaritor.com.emojikb.emoji.Sticker;
import quaritor.com.emojikb.emoji.Symbols;
import quaritor.com.keyboardservice.SoftKeyboard;
import quaritor.com.object.Preference;
import quaritor.com.util.textart.TextArtInfo;

/**
 * Acts as the pager's page listener, as the recents sink for every grid it creates, and as the
 * EmojiBackground that repaints the panel from the stored theme settings.
 */
public class EmojiconsPopup extends PopupWindow implements ViewPager.OnPageChangeListener, EmojiconRecents, SoftKeyboard.EmojiBackground {

    /**
     * Anchor view: showAtBottom places the popup against it, and its visible display frame is what
     * the keyboard height is measured from.
     */
    private View rootView;
    private ViewPager emojisPager;
    private EmojiconRecentsManager mRecentsManager;
    Context mContext;
    /**
     * Index of the highlighted tab, with -1 for none; the emoji tab row and the emoticon text row
     * share this one index.
     */
    private int mEmojiTabLastSelectedIndex = -1;
    LinearLayout linearLayout;
    LinearLayout linearLayout1;
    LinearLayout linearLayout2;
    /**
     * Sticker grids, one for each subdirectory of the stickers folder, filled once during
     * construction and shown as the pages of sticker mode.
     */
    final List<EmojiconGridView> views = new ArrayList<>();
    /**
     * Text-art grids; construction adds at most one, so text-art mode has one page or none.
     */
    final List<EmojiconGridView> views1 = new ArrayList<>();
    /**
     * Last measured keyboard height in pixels; zero until a layout pass sees a difference above
     * the 100 pixel threshold.
     */
    private int keyBoardHeight = 0;
    /**
     * Set by showAtBottomPending when the keyboard is not yet known to be open; the next layout
     * pass that detects it shows the popup and clears the flag.
     */
    private Boolean pendingOpen = false;
    /**
     * Whether the last layout pass judged the keyboard open; only setSizeForSoftKeyboard's
     * listener changes it.
     */
    private Boolean isOpened = false;
    private PagerAdapter mEmojisAdapter;
    private RelativeLayout relativeLayout;
    /**
     * One category image for each entry of the sticker_category folder, in listFiles order; stays
     * null when that folder does not exist.
     */
    private ImageView[] imageViews;
    ImageButton emoji, sticker, textart, emojiicon, backspace, abc;
    ImageButton[] mEmojiTabs;
    ImageView emoji_line, sticker_line, textart_line, emojiicon_line, emoji_background;
    TextView[] textViews;
    private Gson gson = new Gson();
    /**
     * Gson needs this captured type token to rebuild a List of TextArtInfo, because the generic
     * element type is erased at runtime.
     */
    Type arry_type = new TypeToken<List<TextArtInfo>>() {
    }.getType();
    ArrayList<TextArtInfo> textArtInfos = new ArrayList<>();
    OnEmojiconBackspaceClickedListener onEmojiconBackspaceClickedListener;
    OnSoftKeyboardOpenCloseListener onSoftKeyboardOpenCloseListener;
    EmojiconGridView.OnEmojiconClickedListener onEmojiconClickedListener;
    /**
     * Titles the pager adapter returns for pages 0 to 6, which is the largest adapter built here:
     * emoji mode with the stickers page.
     */
    private static String[] tabTitles = new String[]{"1", "2", "3", "4", "5", "6", "7"};

    /**
     * The panel is fully built by createCustomView before it is set as content, and the height
     * starts at the keyboard_height dimension until setSizeForSoftKeyboard measures the real
     * keyboard.
     */
    public EmojiconsPopup(View rootView, Context mContext) {
        super(mContext);
        this.mContext = mContext;
        this.rootView = rootView;
        View customView = createCustomView();
        setContentView(customView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Hands this popup to SoftKeyboard as an EmojiBackground.
        SoftKeyboard.changeemojiback(this);
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.keyboard_height));


    }

    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        this.onSoftKeyboardOpenCloseListener = listener;
    }

    public void setOnEmojiconClickedListener(EmojiconGridView.OnEmojiconClickedListener listener) {
        this.onEmojiconClickedListener = listener;
    }

    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        this.onEmojiconBackspaceClickedListener = listener;
    }

    /**
     * Shows the popup at the bottom of the window holding rootView, with no offset, using the
     * width and height last given to setSize.
     */
    public void showAtBottom() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows right away if a layout pass has already detected the keyboard; otherwise the show
     * waits for the layout listener, so it only happens after setSizeForSoftKeyboard has been
     * called.
     */
    public void showAtBottomPending() {
        if (isKeyBoardOpen()) {
            showAtBottom();
        } else {
            pendingOpen = true;
        }
    }

    public Boolean isKeyBoardOpen() {
        return isOpened;
    }

    /**
     * Recents are written out each time the panel closes, after the window itself is gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EmojiconRecentsManager.getInstance(mContext).saveRecents();
    }

    /**
     * Registers a listener that runs on every global layout of rootView and is never removed, so
     * it should be installed once. The keyboard height is the usable screen height minus the
     * visible frame height minus the status bar height. For example, with a 1920 pixel screen, a
     * visible frame from 0 to 1100 and a 72 pixel status bar, the difference is 1920 - 1100 - 72 =
     * 748, which counts as open and resizes the popup to 748 pixels.
     */
    public void setSizeForSoftKeyboard() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);

                        int screenHeight = getUsableScreenHeight();
                        int heightDifference = screenHeight
                                - (r.bottom - r.top);
                        int resourceId = mContext.getResources()
                                .getIdentifier("status_bar_height",
                                        "dimen", "android");
                        // getIdentifier returns 0 when the platform has no such dimen, and then no
                        // status bar height is subtracted.
                        if (resourceId > 0) {
                            heightDifference -= mContext.getResources().getDimensionPixelSize(resourceId);
                        }
                        // Differences of 100 pixels or less count as closed; with the keyboard
                        // hidden and a 1848 pixel frame on that screen the difference is 1920 -
                        // 1848 - 72 = 0.
                        if (heightDifference > 100) {
                            keyBoardHeight = heightDifference;
                            setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                                    keyBoardHeight);
                            // onKeyboardOpen fires only on the change from closed to open, while
                            // the height update above runs on every qualifying pass.
                            if (!isOpened) {
                                if (onSoftKeyboardOpenCloseListener != null) {
                                    onSoftKeyboardOpenCloseListener.onKeyboardOpen(keyBoardHeight);
                                }
                            }
                            isOpened = true;
                            if (pendingOpen) {
                                showAtBottom();
                                pendingOpen = false;
                            }
                        } else {
                            // Unlike the open callback, onKeyboardClose fires on every layout pass
                            // that measures the keyboard as closed, not just on the change.
                            isOpened = false;
                            if (onSoftKeyboardOpenCloseListener != null) {
                                onSoftKeyboardOpenCloseListener.onKeyboardClose();
                            }
                        }
                    }
                });
    }

    /**
     * On API 17 and later the height comes from the default display's metrics; older versions fall
     * back to the height of rootView's top-level view.
     */
    private int getUsableScreenHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);

            return metrics.heightPixels;

        } else {

            return rootView.getRootView().getHeight();
        }
    }

    /**
     * Only updates the stored window size; a popup already on screen is not moved or resized by
     * this call.
     */
    public void setSize(int width, int height) {
        Log.d("TAG", "setSize: " + width + "------" + height);
        setWidth(width);
        setHeight(height);
    }

    /**
     * Inflates the panel, builds the initial six-page emoji adapter, loads sticker and text-art
     * content from storage and preferences, wires every tab and mode button, and finally restores
     * the last used emoji page. Only the emoji tab row starts visible.
     */
    private View createCustomView() {
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.emojicons, null, false);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.emoji_back);
        emoji_background = (ImageView) view.findViewById(R.id.emoji_background);

        emojisPager = (ViewPager) view.findViewById(R.id.emojis_pager);
        emojisPager.setOnPageChangeListener(this);
        EmojiconRecentsGridView recents = new EmojiconRecentsGridView(mContext, null, null, this);
        // The three boolean flags differ by mode: plain emoji grids pass false for all, sticker
        // grids pass true first, emoticon grids true second, and text art true second and third.
        EmojiconGridView people = new EmojiconGridView(mContext, People.DATA, this, this, false, false, false);
        EmojiconGridView nature = new EmojiconGridView(mContext, Nature.DATA, this, this, false, false, false);
        EmojiconGridView objects = new EmojiconGridView(mContext, Objects.DATA, this, this, false, false, false);
        EmojiconGridView places = new EmojiconGridView(mContext, Places.DATA, this, this, false, false, false);
        EmojiconGridView symbols = new EmojiconGridView(mContext, Symbols.DATA, this, this, false, false, false);


        mEmojisAdapter = new EmojisPagerAdapter(
                Arrays.asList(recents, people, nature, objects, places, symbols));
        linearLayout = (LinearLayout) view.findViewById(R.id.emojis_tab);
        linearLayout1 = (LinearLayout) view.findViewById(R.id.emojicon_tab);
        linearLayout2 = (LinearLayout) view.findViewById(R.id.sticker_layout);
        linearLayout1.setVisibility(View.GONE);
        linearLayout2.setVisibility(View.GONE);

        abc = (ImageButton) view.findViewById(R.id.letterkeyboard);
        emoji = (ImageButton) view.findViewById(R.id.emoji);
        sticker = (ImageButton) view.findViewById(R.id.sticker);
        textart = (ImageButton) view.findViewById(R.id.textart);
        emojiicon = (ImageButton) view.findViewById(R.id.emoticon);
        backspace = (ImageButton) view.findViewById(R.id.emojis_backspace);
        emoji_line = (ImageView) view.findViewById(R.id.emojiline);
        sticker_line = (ImageView) view.findViewById(R.id.stickerline);
        textart_line = (ImageView) view.findViewById(R.id.textartline);
        emojiicon_line = (ImageView) view.findViewById(R.id.emotiiconline);


        // Must run after emojisPager and the four underline views have been looked up, since it
        // uses all of them.
        setEmojiViewColor(mContext);

        mEmojiTabs = new ImageButton[6];
        mEmojiTabs[0] = (ImageButton) view.findViewById(R.id.emojis_tab_0_recents);
        mEmojiTabs[1] = (ImageButton) view.findViewById(R.id.emojis_tab_1_people);
        mEmojiTabs[2] = (ImageButton) view.findViewById(R.id.emojis_tab_2_nature);
        mEmojiTabs[3] = (ImageButton) view.findViewById(R.id.emojis_tab_3_objects);
        mEmojiTabs[4] = (ImageButton) view.findViewById(R.id.emojis_tab_4_cars);
        mEmojiTabs[5] = (ImageButton) view.findViewById(R.id.emojis_tab_5_punctuation);

        textViews = new TextView[6];
        textViews[0] = (TextView) view.findViewById(R.id.list1);
        textViews[1] = (TextView) view.findViewById(R.id.list2);
        textViews[2] = (TextView) view.findViewById(R.id.list3);
        textViews[3] = (TextView) view.findViewById(R.id.animal);
        textViews[4] = (TextView) view.findViewById(R.id.angry);
        textViews[5] = (TextView) view.findViewById(R.id.action);

        // The white theme swaps in light icon variants; other themes keep the icons set in the
        // layout.
        if
                (Preference.getTheme(mContext, "theme").equalsIgnoreCase("white")) {
            mEmojiTabs[0].setImageResource(R.drawable.ic_emoji_recent_light1);
            mEmojiTabs[1].setImageResource(R.drawable.ic_emoji_people_light1);
            mEmojiTabs[2].setImageResource(R.drawable.ic_emoji_nature_light1);
            mEmojiTabs[3].setImageResource(R.drawable.ic_emoji_objects_light1);
            mEmojiTabs[4].setImageResource(R.drawable.ic_emoji_places_light1);
            mEmojiTabs[5].setImageResource(R.drawable.ic_emoji_symbols_light1);

        }

        File filepath = Environment.getExternalStorageDirectory();
        File file_dir = new File(filepath.getAbsolutePath() + "/" + mContext.getPackageName() + "/" + "sticker_category" + "/");

        ArrayList<String> imagepath = new ArrayList<String>();
        if (file_dir.exists()) {
            File[] list;

            // The array is sized from the folder's listing, and each file's path becomes a 70 by
            // 70 image appended to the sticker tab row.
            imageViews = new ImageView[file_dir.listFiles().length];
            Log.d("TAG", "createCustomView: " + file_dir.listFiles().length + "  " + imageViews.length);
            list = file_dir.listFiles();
            for (int i = 0; i < list.length; i++) {
                imageViews[i] = addImageView(linearLayout2, mContext, list[i].getAbsolutePath());
            }
        }
        file_dir = new File(filepath.getAbsolutePath() + "/" + mContext.getPackageName() + "/" + "stickers" + "/");
        if (file_dir.exists()) {
            File[] list;
            list = file_dir.listFiles();
            for (int i = 0; i < list.length; i++) {
                // Plain files directly in the stickers folder are skipped; each subdirectory
                // becomes one grid whose items carry its files' absolute paths as their
                // characters.
                if (list[i].isDirectory()) {
                    File[] list1 = list[i].listFiles();
                    Emojicon[] emojicons = new Emojicon[list1.length];
                    Log.d("TAG", "createCustomView5878: " + list[i].listFiles().length);

                    for (int j = 0; j < list1.length; j++) {
                        Log.d("TAG", "createCustomView236: " + list1[j].getName());
                        emojicons[j] = Emojicon.fromChars(list1[j].getAbsolutePath());
                        imagepath.add(list1[j].getAbsolutePath());

                    }
                    EmojiconGridView emojiconGridView = new EmojiconGridView(mContext, emojicons, this, this, true, false, false);
                    views.add(emojiconGridView);

                }
            }

        }

        try {

            // The stored text art is a JSON array; each entry's art string becomes one item of a
            // single grid.
            if (Preference.getTextart(mContext) != null && !Preference.getTextart(mContext).equalsIgnoreCase("")) {
                textArtInfos = gson.fromJson(Preference.getTextart(mContext), arry_type);
                Emojicon[] emojicons = new Emojicon[textArtInfos.size()];
                for (int j = 0; j < textArtInfos.size(); j++) {
                    emojicons[j] = Emojicon.fromChars(textArtInfos.get(j).getArt());
                }
                // Any exception while reading or parsing leaves views1 without a grid, so text-art
                // mode then shows an empty pager.
                EmojiconGridView emojiconGridView = new EmojiconGridView(mContext, emojicons, this, this, false, true, true);
                views1.add(emojiconGridView);
            }
        } catch (Exception e) {
        }

        Log.d("TAG", "createCustomView: " + views.size());
        emojisPager.setAdapter(mEmojisAdapter);
        // Tab index i maps straight to page i of whatever adapter is current, so these listeners
        // keep working after a mode switch replaces the adapter.
        for (int i = 0; i < mEmojiTabs.length; i++) {
            final int position = i;
            mEmojiTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emojisPager.setCurrentItem(position);
                }
            });
        }

        for (int i = 0; i < textViews.length; i++) {
            final int position = i;
            textViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emojisPager.setCurrentItem(position);
                }
            });
        }
        // When the sticker_category folder was absent imageViews is null and the loop throws; the
        // catch then leaves the sticker tab row without listeners.
        try {
            for (int i = 0; i < imageViews.length; i++) {
                final int position = i;
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emojisPager.setCurrentItem(position);
                    }
                });
            }
        } catch (Exception e) {

        }
        // Backspace fires once on touch, then after 1000 ms keeps firing every 50 ms while held;
        // holding for 1.2 seconds gives calls at 0, 1000, 1050, 1100, 1150 and 1200 ms, six in
        // all.
        view.findViewById(R.id.emojis_backspace).setOnTouchListener(new RepeatListener(1000, 50, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEmojiconBackspaceClickedListener != null) {
                    onEmojiconBackspaceClickedListener.onEmojiconBackspaceClicked(v);
                }
            }
        }));
        // The letter-keyboard button reuses the keyboard-closed callback to tell the listener to
        // leave the emoji panel.
        view.findViewById(R.id.letterkeyboard).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (onSoftKeyboardOpenCloseListener != null) {
                    onSoftKeyboardOpenCloseListener.onKeyboardClose();
                }
            }
        });

        // Each press builds new grids and a new seven-page adapter. Recents becomes a new
        // instance, which getRecentsGridView then finds.
        view.findViewById(R.id.emoji).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setEmojiViewColor(mContext);
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout1.setVisibility(View.GONE);
                linearLayout2.setVisibility(View.GONE);
                EmojiconRecentsGridView recents = new EmojiconRecentsGridView(mContext, null, null, EmojiconsPopup.this);
                EmojiconGridView people = new EmojiconGridView(mContext, People.DATA, EmojiconsPopup.this, EmojiconsPopup.this, false, false, false);
                EmojiconGridView nature = new EmojiconGridView(mContext, Nature.DATA, EmojiconsPopup.this, EmojiconsPopup.this, false, false, false);
                EmojiconGridView objects = new EmojiconGridView(mContext, Objects.DATA, EmojiconsPopup.this, EmojiconsPopup.this, false, false, false);
                EmojiconGridView places = new EmojiconGridView(mContext, Places.DATA, EmojiconsPopup.this, EmojiconsPopup.this, false, false, false);
                EmojiconGridView symbols = new EmojiconGridView(mContext, Symbols.DATA, EmojiconsPopup.this, EmojiconsPopup.this, false, false, false);
                EmojiconGridView stickers = new EmojiconGridView(mContext, Sticker.DATA, EmojiconsPopup.this, EmojiconsPopup.this, false, false, false);

                mEmojisAdapter = new EmojisPagerAdapter(
                        Arrays.asList(recents, people, nature, objects, places, symbols, stickers));
                emojisPager.setAdapter(mEmojisAdapter);
            }
        });

        // The sticker grids built during construction are reused on each press, so folders added
        // later appear only in a new popup. The emoji tab row is made invisible rather than gone,
        // so it keeps its layout space.
        view.findViewById(R.id.sticker).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setStickerViewColor(mContext);
                linearLayout.setVisibility(View.INVISIBLE);
                linearLayout1.setVisibility(View.GONE);
                linearLayout2.setVisibility(View.VISIBLE);
                mEmojisAdapter = new EmojisPagerAdapter(views);
                emojisPager.setAdapter(mEmojisAdapter);
            }
        });

        // Text-art mode hides all three tab rows, so onPageSelected changes no tab highlight while
        // it is shown.
        view.findViewById(R.id.textart).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setTextArtViewColor(mContext);
                linearLayout.setVisibility(View.GONE);
                linearLayout1.setVisibility(View.GONE);
                linearLayout2.setVisibility(View.GONE);
                mEmojisAdapter = new EmojisPagerAdapter(views1);
                emojisPager.setAdapter(mEmojisAdapter);
            }
        });


        // Each press builds six fresh emoticon grids, and the text tab row above maps one-to-one
        // to these six pages.
        view.findViewById(R.id.emoticon).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setEmotionViewColor(mContext);
                linearLayout.setVisibility(View.INVISIBLE);
                linearLayout1.setVisibility(View.VISIBLE);
                linearLayout2.setVisibility(View.GONE);
                EmojiconGridView emotiiconList1 = new EmojiconGridView(mContext, EmoticonList1.DATA, EmojiconsPopup.this, EmojiconsPopup.this, false, true, false);
                EmojiconGridView emotiiconList2 = new EmojiconGridView(mContext, EmoticonList2.DATA, EmojiconsPopup.this, EmojiconsPopup.this, false, true, false);
                EmojiconGridView emotiiconList3 = new EmojiconGridView(mContext, EmoticonList3.DATA, EmojiconsPopup.this, EmojiconsPopup.this, false, true, false);
                EmojiconGridView emotiiconAnimal = new EmojiconGridView(mContext, EmoticonAnimal.DATA, EmojiconsPopup.this, EmojiconsPopup.this, false, true, false);
                EmojiconGridView emotiiconAngry = new EmojiconGridView(mContext, EmoticonAngry.DATA, EmojiconsPopup.this, EmojiconsPopup.this, false, true, false);
                EmojiconGridView emotiiconAction = new EmojiconGridView(mContext, EmoticonAction.DATA, EmojiconsPopup.this, EmojiconsPopup.this, false, true, false);
                mEmojisAdapter = new EmojisPagerAdapter(
                        Arrays.asList(emotiiconList1, emotiiconList2, emotiiconList3, emotiiconAnimal, emotiiconAngry, emotiiconAction));
                emojisPager.setAdapter(mEmojisAdapter);


            }
        });

        // The stored recent page is used only if it is not an empty recents page: with page 0
        // saved and no recents, pagerItem becomes 1 and setCurrentItem moves to the people page,
        // which reaches onPageSelected through the listener set earlier and highlights that tab. A
        // saved page 0 with recents present marks the recents tab by calling onPageSelected
        // directly.
        mRecentsManager = EmojiconRecentsManager.getInstance(view.getContext());
        int pagerItem = mRecentsManager.getRecentPage();
        if (pagerItem == 0 && mRecentsManager.size() == 0) {
            pagerItem = 1;
        }

        if (pagerItem == 0) {
            onPageSelected(pagerItem);
        } else {
            emojisPager.setCurrentItem(pagerItem, false);
        }

        return view;
    }

    /**
     * Sizes and padding are raw pixels, not density-scaled. Glide shows a half-size thumbnail
     * before the full image and caches all decoded versions on disk; a failure while starting the
     * load is ignored and the view is still added.
     */
    private ImageView addImageView(final LinearLayout ll, Context context, String imagePath) {
        ImageView imageView = new ImageView(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(70, 70);
        layoutParams.gravity = Gravity.CENTER;

        imageView.setLayoutParams(layoutParams);
        imageView.setPadding(5, 5, 5, 5);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        try {
            Glide.with(context).load(imagePath).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        } catch (Exception e) {

        }
        ll.addView(imageView);
        return imageView;
    }

    /**
     * This only works when the current adapter contains a recents grid, meaning emoji mode. In
     * other modes getRecentsGridView returns null, the exception is swallowed and the emoji is not
     * recorded.
     */
    @Override
    public void addRecentEmoji(Context mContext, Emojicon emojicon) {
        try {
            // The cast matches every adapter this class sets, since all of them are
            // EmojisPagerAdapter instances.
            EmojisPagerAdapter adapter = (EmojisPagerAdapter) emojisPager.getAdapter();
            EmojiconRecentsGridView recentsGridView = adapter.getRecentsGridView();
            recentsGridView.addRecentEmoji(mContext, emojicon);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Tab highlighting depends on which row is visible: the emoji row handles pages 0 to 5, and
     * page 6 (the stickers page of emoji mode) leaves the highlight unchanged. In sticker and
     * text-art modes neither row is visible, so nothing happens. A repeat of the highlighted index
     * is skipped.
     */
    @Override
    public void onPageSelected(int position) {
        Log.d("TAG", "onPageSelected: " + mEmojiTabLastSelectedIndex + "  " + position + "  " + linearLayout1.getVisibility() + "  " + linearLayout.getVisibility());
        if (mEmojiTabLastSelectedIndex != position) {
            try {
                if (linearLayout.getVisibility() == View.VISIBLE) {

                    switch (position) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:

                            // The bounds check covers the initial -1 and keeps an index left over
                            // from the other tab row from going past this array.
                            if (mEmojiTabLastSelectedIndex >= 0 && mEmojiTabLastSelectedIndex < mEmojiTabs.length) {
                                mEmojiTabs[mEmojiTabLastSelectedIndex].setSelected(false);
                            }
                            mEmojiTabs[position].setSelected(true);
                            mEmojiTabLastSelectedIndex = position;
                            // The page is stored for both rows, so the emoticon row's index can
                            // later be restored as an emoji page.
                            mRecentsManager.setRecentPage(position);
                            break;
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            break;

                        default:
                            break;
                    }
                } else if (linearLayout1.getVisibility() == View.VISIBLE) {
                    switch (position) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:

                            if (mEmojiTabLastSelectedIndex >= 0 && mEmojiTabLastSelectedIndex < textViews.length) {
                                textViews[mEmojiTabLastSelectedIndex].setSelected(false);
                            }
                            textViews[position].setSelected(true);
                            mEmojiTabLastSelectedIndex = position;
                            mRecentsManager.setRecentPage(position);
                            break;

                        default:
                            break;
                    }

                }
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The stored settings are checked in this order: named theme, then wallpaper file path, then
     * the downloaded theme package's keyboard_background drawable, then the plain white_theme
     * color. The image of an earlier picture theme is cleared first, so it covers none of these.
     */
    @Override
    public void changeBackground() {
        // Named themes are compared ignoring case, and the color themes set the view's background
        // while the picture themes set its image.
        emoji_background.setImageDrawable(null);
        if
                (Preference.getTheme(mContext, "theme").equalsIgnoreCase("green")) {
            emoji_background.setImageResource(R.drawable.rainbow);
        } else if
                (Preference.getTheme(mContext, "theme").equalsIgnoreCase("blue")) {
            emoji_background.setImageResource(R.drawable.blue);
        } else if
                (Preference.getTheme(mContext, "theme").equalsIgnoreCase("pink")) {
            emoji_background.setImageResource(R.drawable.rose);
        } else if
                (Preference.getTheme(mContext, "theme").equalsIgnoreCase("light blue")) {
            emoji_background.setImageResource(R.drawable.light_blue);
        } else if
                (Preference.getTheme(mContext, "theme").equalsIgnoreCase("colorful")) {
            emoji_background.setImageResource(R.drawable.colorful);
        } else if
                (Preference.getTheme(mContext, "theme").equalsIgnoreCase("black")) {
            emoji_background.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black_theme));
        } else if
                (Preference.getTheme(mContext, "theme").equalsIgnoreCase("light black")) {
            emoji_background.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_black_theme));
        } else if
                (Preference.getTheme(mContext, "theme").equalsIgnoreCase("white")) {
            emoji_background.setBackgroundColor(ContextCompat.getColor(mContext, R.color.emoji_btn_background));
        } else if (!Preference.getWallpaper(mContext, "wallpaper").equalsIgnoreCase("")) {
            File f = new File(Preference.getWallpaper(mContext, "wallpaper"));
            // Drawable.createFromPath returns null when the file cannot be decoded, and a null
            // background leaves the view with none.
            Drawable d = Drawable.createFromPath(f.getAbsolutePath());
            // setBackground exists from API 16 onward; older versions go through
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                emoji_background.setBackgroundDrawable(d);
            } else {
                emoji_background.setBackground(d);
            }
        } else {
            // An isdownloaded value of "0" means the plain white color; any other value loads
            // keyboard_background from the stored theme package, which may be null.
            if (Preference.getISDownloaded(mContext, "isdownloaded").equalsIgnoreCase("0")) {
                emoji_background.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_theme));

            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    emoji_background.setBackgroundDrawable(getDrawable(Preference.getThemePackagename(mContext, "themepackagename")
                            , "keyboard_background"));
                } else {
                    emoji_background.setBackground(getDrawable(Preference.getThemePackagename(mContext, "themepackagename")
                            , "keyboard_background"));
                }
            }
        }
    }

    /**
     * Reads a drawable by name from another installed package's resources. Returns null if the
     * package is not installed or has no drawable with that name, since getIdentifier gives 0 in
     * that case.
     */
    public Drawable getDrawable(String packName, String drawableName) {
        Drawable image = null;
        try {
            PackageManager manager = mContext.getPackageManager();
            Resources resources = manager.getResourcesForApplication(packName);

            int resID = resources.getIdentifier(drawableName, "drawable", packName);
            Log.d("tag", "resID5446 = " + resID);
            if (resID != 0) {

                image = resources.getDrawable(resID);
            }
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        return image;
    }


    /**
     * The offscreen limit of 6 keeps up to six pages on each side of the current one alive, so all
     * seven pages of emoji mode stay created. This and the three methods below follow one pattern:
     * they mark their mode's underline (icon_disabled in the white theme, white_theme otherwise)
     * and clear the other three.
     */
    public void setEmojiViewColor(Context mContext) {
        emojisPager.setOffscreenPageLimit(6);

        switch (Preference.getTheme(mContext, "theme")) {
            case "white":
                emoji_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.icon_disabled));
                sticker_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                textart_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                emojiicon_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));

                break;
            default:
                emoji_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_theme));
                sticker_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                textart_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                emojiicon_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));


        }


    }

    public void setStickerViewColor(Context mContext) {
        switch (Preference.getTheme(mContext, "theme")) {
            case "white":
                emoji_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                sticker_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.icon_disabled));
                textart_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                emojiicon_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));

                break;
            default:
                emoji_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                sticker_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_theme));
                textart_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                emojiicon_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));


        }
    }


    public void setEmotionViewColor(Context mContext) {
        switch (Preference.getTheme(mContext, "theme")) {
            case "white":
                emoji_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                sticker_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                textart_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                emojiicon_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.icon_disabled));

                break;
            default:
                emoji_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                sticker_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                textart_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                emojiicon_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_theme));


        }
    }

    public void setTextArtViewColor(Context mContext) {
        switch (Preference.getTheme(mContext, "theme")) {
            case "white":
                emoji_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                sticker_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                textart_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.icon_disabled));
                emojiicon_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));

                break;
            default:
                emoji_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                sticker_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                textart_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_theme));
                emojiicon_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));


        }
    }

    /**
     * Serves a fixed list of grids as pages; the list is held as given and never changed here, and
     * a mode switch builds a new adapter instead of editing one.
     */
    private static class EmojisPagerAdapter extends PagerAdapter {

        private List<EmojiconGridView> views;

        public EmojisPagerAdapter(List<EmojiconGridView> views) {
            super();
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }

        /**
         * Returns the first recents grid in the list, or null when the list has none, as in
         * sticker, text-art and emoticon modes.
         */
        public EmojiconRecentsGridView getRecentsGridView() {
            EmojiconRecentsGridView ret = null;
            for (EmojiconGridView v : views) {
                if (v instanceof EmojiconRecentsGridView) {
                    ret = (EmojiconRecentsGridView) v;
                    break;
                }
            }
            return ret;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The grid's root view is both added to the pager and returned as the page key, which
            // is why isViewFromObject compares by identity.
            View v = views.get(position).rootView;
            ViewPager pager = (ViewPager) container;
            pager.addView(v, 0);
            return v;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the static title array, so a page count above seven has no title.
            return tabTitles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            ViewPager pager = (ViewPager) container;
            pager.removeView((View) view);
        }
    }

    /**
     * Turns a held touch into repeated clicks: one click at once, the next after initialInterval,
     * then one every normalInterval until the touch ends. Callbacks are posted with the touched
     * view as token so removeCallbacksAndMessages can cancel them all together.
     */
    public static class RepeatListener implements View.OnTouchListener {

        /**
         * Created with the class, so it posts to the looper of the thread that builds the
         * listener.
         */
        private Handler handler = new Handler();

        private int initialInterval;
        private final int normalInterval;
        private final View.OnClickListener clickListener;

        private View downView;

        private Runnable handlerRunnable = new Runnable() {
            @Override
            public void run() {
                // A null downView means the touch already ended, so the chain stops without
                // posting again.
                if (downView == null) {
                    return;
                }
                // The next run is scheduled before the click is delivered, so the chain keeps its
                // pace even when the click takes time.
                handler.removeCallbacksAndMessages(downView);
                handler.postAtTime(this, downView, SystemClock.uptimeMillis() + normalInterval);
                clickListener.onClick(downView);
            }
        };


        /**
         * Rejects a null click listener and negative intervals; zero intervals are accepted.
         */
        public RepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
            if (clickListener == null)
                throw new IllegalArgumentException("null runnable");
            if (initialInterval < 0 || normalInterval < 0)
                throw new IllegalArgumentException("negative interval");

            this.initialInterval = initialInterval;
            this.normalInterval = normalInterval;
            this.clickListener = clickListener;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downView = view;
                    // Cancels a chain left from an earlier touch before starting a new one.
                    handler.removeCallbacks(handlerRunnable);
                    handler.postAtTime(handlerRunnable, downView, SystemClock.uptimeMillis() + initialInterval);
                    clickListener.onClick(view);
                    // Returning true consumes the down event, so this view receives the later up
                    // or cancel that stops the chain.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    handler.removeCallbacksAndMessages(downView);
                    downView = null;
                    return true;
            }
            // Other actions, such as moves, are not consumed and do not affect the chain.
            return false;
        }
    }


    /**
     * Callback for when the emoji delete button is pressed
     */
    public interface OnEmojiconBackspaceClickedListener {
        /**
         * Called once when the backspace button is pressed and again for each repeat while it is
         * held.
         */
        void onEmojiconBackspaceClicked(View v);
    }

    /**
     * A Listener for when the soft keyboard is opened or closed
     */
    public interface OnSoftKeyboardOpenCloseListener {
        /**
         * Receives the measured height in pixels; fires only when a layout pass moves from closed
         * to open.
         */
        void onKeyboardOpen(int keyBoardHeight);

        /**
         * Fires on every layout pass that measures the keyboard as closed, and also when the
         * letter-keyboard button is pressed.
         */
        void onKeyboardClose();
    }


}
