/*
 * Checks the app's local settings pages (themes, emoji, wallpaper, key sounds, fonts and stickers)
 * by starting MainActivity, taking each page's fragment view and clicking its rows as a user
 * would. Each test first seeds what the page reads: installed theme packages, saved preferences,
 * files under the app folder on external storage, or a media-store provider. It then asserts what
 * the click saved in Preference and which marker views became visible. Wallpaper tests drive the
 * pick, capture and crop activities through ShadowActivity, answering each request in the order
 * the page starts them. The font test replaces Typeface.DEFAULT, which the After hook puts back.
 */
package quaritor.com.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static quaritor.com.Pages.adRowsShowingTheirAd;
import static quaritor.com.Pages.buildAgain;
import static quaritor.com.Pages.page;
import static quaritor.com.Pages.row;
import static quaritor.com.Pages.start;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.RadioButton;

import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import quaritor.com.R;
import quaritor.com.activity.LocalStickerDetailactivity;
import quaritor.com.activity.MainActivity;
import quaritor.com.object.Preference;

/** The local settings pages, each reached through MainActivity as the app shows them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {
    /**
     * Captured when JUnit builds the test instance, before any click can change it;
     * restoreTypeface writes it back because a font click replaces the process-wide default.
     */
    private final Typeface defaultTypeface = Typeface.DEFAULT;
    /**
     * Root of the app's files on external storage; the fonts and stickers tests create their files
     * under it before starting the activity.
     */
    private final File appFolder = new File(Environment.getExternalStorageDirectory(), "quaritor.com");

    @After
    public void restoreTypeface() {
        // Typeface.DEFAULT is static, so without this a font chosen in one test would still be the
        // default in the next.
        ReflectionHelpers.setStaticField(Typeface.class, "DEFAULT", defaultTypeface);
    }

    /**
     * Visibility of the view with this id inside a row, compared with View.VISIBLE or View.GONE to
     * see which row carries the selected marker.
     */
    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    /**
     * Installs a package the themes page lists as a downloaded theme; for example "Neon" gives
     * package com.example.neon.quaritor.com labelled Neon, the label set through
     * nonLocalizedLabel.
     */
    private static void installThemeApp(String name) {
        PackageInfo themeApp = new PackageInfo();
        themeApp.packageName = "com.example." + name.toLowerCase() + ".quaritor.com";
        themeApp.applicationInfo = new ApplicationInfo();
        themeApp.applicationInfo.packageName = themeApp.packageName;
        themeApp.applicationInfo.nonLocalizedLabel = name;
        // Registered with the shadow package manager before start(), so the page finds it when it
        // first builds its list.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(themeApp);
    }

    /**
     * The themes page's expandable list, whose group 0 is the installed theme apps and group 1 the
     * built-in themes, each shown as a grid in child 0.
     */
    private static ExpandableListView themeGroups(MainActivity activity) {
        return (ExpandableListView) page(activity, LocalThemeFragment.class).getView().findViewById(R.id.expandableListView);
    }

    private static RecyclerView themeGrid(View child) {
        return (RecyclerView) child.findViewById(R.id.localrecyclerview);
    }

    @Test
    public void themesPageSavesAndHighlightsABuiltInThemeAndAnInstalledThemeApp() {
        PackageInfo themeApp = new PackageInfo();
        themeApp.packageName = "com.example.neon.quaritor.com";
        themeApp.applicationInfo = new ApplicationInfo();
        themeApp.applicationInfo.packageName = themeApp.packageName;
        themeApp.applicationInfo.nonLocalizedLabel = "Neon";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(themeApp);
        // The theme app must be installed before start(), because the page reads installed
        // packages as it is built.
        MainActivity activity = start();

        ExpandableListView groups = (ExpandableListView) page(activity, LocalThemeFragment.class).getView()
                .findViewById(R.id.expandableListView);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        // Group 0 holds the installed theme apps; group 1, asked for below, holds the built-in
        // themes.
        assertEquals("Downloaded", adapter.getGroup(0));
        // Child 0 of group 1, built with no view to reuse, is the grid of built-in themes.
        RecyclerView builtIn = (RecyclerView) adapter.getChildView(1, 0, true, null, groups).findViewById(R.id.localrecyclerview);
        row(builtIn, "Light Blue").performClick();
        // A built-in choice stores its name as the theme and marks it not downloaded with "0".
        assertEquals("Light Blue", Preference.getTheme(activity, "theme"));
        assertEquals("0", Preference.getISDownloaded(activity, "isdownloaded"));
        // Only the chosen row shows lay_switch; Green, not chosen, stays gone.
        assertEquals(View.VISIBLE, shown(row(builtIn, "Light Blue"), R.id.lay_switch));
        assertEquals(View.GONE, shown(row(builtIn, "Green"), R.id.lay_switch));

        RecyclerView downloaded = (RecyclerView) adapter.getChildView(0, 0, true, null, groups).findViewById(R.id.localrecyclerview);
        // Choosing the installed app stores its package name and sets isdownloaded to "1".
        row(downloaded, "Neon").performClick();
        assertEquals("com.example.neon.quaritor.com", Preference.getThemePackagename(activity, "themepackagename"));
        assertEquals("1", Preference.getISDownloaded(activity, "isdownloaded"));
        assertEquals(View.VISIBLE, shown(row(downloaded, "Neon"), R.id.lay_switch));
    }

    @Test
    public void aThemesChildViewReusedForTheOtherGroupShowsThatGroupsThemes() {
        installThemeApp("Neon");
        ExpandableListView groups = themeGroups(start());
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        // The downloaded group's child view is passed back as convertView for the built-in group,
        // as the list does when it recycles views.
        View downloaded = adapter.getChildView(0, 0, true, null, groups);
        // No other assertion follows: finding the Light Blue row in the returned grid is the check
        // that the reused view was rebound to the built-in themes.
        row(themeGrid(adapter.getChildView(1, 0, true, downloaded, groups)), "Light Blue");
    }

    @Test
    public void eachAdRowOfTheThemesAndEmojiPagesShowsItsAdWithItsBadge() {
        // Five theme apps, giving the downloaded grid enough entries for the two ad rows asserted
        // below.
        for (String name : new String[]{"Neon", "Ocean", "Forest", "Sunset", "Night"}) {
            installThemeApp(name);
        }
        // One emoji theme is saved so the emoji page has an entry to list; its drawable id is
        // written into the JSON as a number.
        Preference.saveEmojithemeData(RuntimeEnvironment.getApplication(),
                "[{\"keyboard_emoji_and_art_name\":\"Default\",\"keyboard_drawable\":" + R.drawable.defaultemoji + "}]");
        MainActivity activity = start();
        ExpandableListView groups = themeGroups(activity);
        // Measured and laid out at a fixed 1080 by 8000 pixels so both groups and their grids are
        // attached at once; the list's children then run downloaded header, its grid, built-in
        // header, its grid, hence indices 1 and 3.
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 1080, 8000);
        RecyclerView downloaded = themeGrid(groups.getChildAt(1));
        RecyclerView builtIn = themeGrid(groups.getChildAt(3));
        // Two ad rows among the five installed apps, one in the built-in grid and one on the emoji
        // page, each showing its ad.
        assertEquals(2, adRowsShowingTheirAd(downloaded));
        assertEquals(1, adRowsShowingTheirAd(builtIn));
        assertEquals(1, adRowsShowingTheirAd((RecyclerView) page(activity, EmojiFragment.class).getView()
                .findViewById(R.id.localrecyclerview)));
    }

    @Test
    public void theThemesAndEmojiPagesBuiltAgainListEachEntryOnce() {
        installThemeApp("Neon");
        // No active network while the pages are built and built again.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        MainActivity activity = start();
        // Each page's view is made a second time on the same fragment; the counts below show what
        // the lists hold afterwards.
        for (Fragment page : new Fragment[]{page(activity, LocalThemeFragment.class), page(activity, EmojiFragment.class)}) {
            buildAgain(activity, page);
        }
        ExpandableListView groups = themeGroups(activity);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        // Exactly two groups, one row for the single installed app, eight built-in themes and one
        // emoji entry, so nothing was appended by the second build.
        assertEquals(2, adapter.getGroupCount());
        assertEquals(1, themeGrid(adapter.getChildView(0, 0, true, null, groups)).getAdapter().getItemCount());
        assertEquals(8, themeGrid(adapter.getChildView(1, 0, true, null, groups)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) page(activity, EmojiFragment.class).getView()
                .findViewById(R.id.localrecyclerview)).getAdapter().getItemCount());
    }

    /** The phone's media store: one picture, found by any query. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{7, "/sdcard/DCIM/photo.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Takes the next activity started for a result and checks that it is CropImageActivity on the
     * given source with a 1 by 1 aspect; the intent is returned so the caller can answer it with
     * receiveResult.
     */
    private static Intent expectSquareCrop(ShadowActivity shadow, String source) {
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(source, crop.getData().toString());
        assertEquals(1, crop.getIntExtra("aspect_x", 0));
        assertEquals(1, crop.getIntExtra("aspect_y", 0));
        return crop;
    }

    @Test
    public void wallpaperPageCropsAGalleryPickOrACameraShotAndShowsTheChoice() {
        // Registers Gallery under the media authority so the page's media-store lookups reach the
        // one-row cursor.
        Robolectric.setupContentProvider(Gallery.class, "media");
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        View view = page(activity, WallpaperFragment.class).getView();
        // The crop result names this file through EXTRA_OUTPUT; after a successful crop the page
        // saves that path as the wallpaper.
        String cropped = new File(appFolder, "cropped").getPath();
        Intent output = new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropped)));

        view.findViewById(R.id.select_layout).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers the pick with the media URI for id 7; the page then starts the crop on exactly
        // that URI.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Order matters: the crop request exists only after the pick result has been received.
        shadow.receiveResult(expectSquareCrop(shadow, "content://media/external/images/media/7"), Activity.RESULT_OK, output);
        assertEquals(cropped, Preference.getWallpaper(activity, "wallpaper"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.select_wallpaper).getVisibility());

        view.findViewById(R.id.capture_layout).performClick();
        ShadowActivity.IntentForResult shot = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The camera returns no data intent; the page still finds a picture to crop, here id 7
        // from the Gallery cursor.
        shadow.receiveResult(shot.intent, Activity.RESULT_OK, null);
        shadow.receiveResult(expectSquareCrop(shadow, "content://media/external/images/media/7"), Activity.RESULT_OK, output);
        // A camera choice sets iscamera and shows the capture marker while hiding the gallery one.
        assertTrue(Preference.getIsCamera(activity, "iscamera"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.capture).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.select_wallpaper).getVisibility());

        view.findViewById(R.id.capture_layout).performClick();
        // A second camera shot, this time answered by the crop screen with an error.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Intent crop = expectSquareCrop(shadow, "content://media/external/images/media/7");
        // Crop.RESULT_ERROR with the exception in the error extra: the page shows the exception's
        // message as a toast.
        shadow.receiveResult(crop, Crop.RESULT_ERROR,
                new Intent().putExtra("error", new IllegalStateException("Image too small")));
        assertEquals("Image too small", ShadowToast.getTextOfLatestToast());

        view.findViewById(R.id.default_layout).performClick();
        // Choosing the default clears the wallpaper path to the empty string and saves the White
        // theme.
        assertEquals("", Preference.getWallpaper(activity, "wallpaper"));
        assertEquals("White", Preference.getTheme(activity, "theme"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.default_wall).getVisibility());
    }

    /** The phone's media store before it has indexed a new photo: no picture found. */
    public static class EmptyGallery extends Gallery {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Same columns as Gallery but no rows, so any lookup in the media store finds nothing.
            return new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
        }
    }

    @Test
    public void aCameraShotNotYetInTheMediaStoreIsCroppedFromItsFileAndACancelledCropKeepsTheFormerChoice() {
        // EmptyGallery replaces Gallery for this test, so the camera path cannot find the shot in
        // the media store.
        Robolectric.setupContentProvider(EmptyGallery.class, "media");
        // Saved before start, so the test can show that a cancelled crop leaves the earlier theme
        // alone.
        Preference.saveTheme(RuntimeEnvironment.getApplication(), "theme", "Pink");
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        View view = page(activity, WallpaperFragment.class).getView();

        view.findViewById(R.id.capture_layout).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // With no media-store row, the crop source falls back to a file URI for wallpaperimage.jpg
        // at the root of external storage.
        Intent crop = expectSquareCrop(shadow,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "wallpaperimage.jpg")).toString());
        // RESULT_CANCELED from the crop leaves every preference as it was: no wallpaper, the Pink
        // theme, and the default marker shown.
        shadow.receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertEquals("", Preference.getWallpaper(activity, "wallpaper"));
        assertEquals("Pink", Preference.getTheme(activity, "theme"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.default_wall).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.capture).getVisibility());
    }

    @Test
    public void keySoundsPageSavesTheTappedTone() {
        MainActivity activity = start();
        KeytoneFragment page = page(activity, KeytoneFragment.class);
        RecyclerView tones = (RecyclerView) page.getView().findViewById(R.id.keytonesoundrecyclerview);
        // Tapping a tone saves its name as the keytone.
        row(tones, "Typewriter").performClick();
        assertEquals("Typewriter", Preference.getKeytone(activity, "keytone"));
        // Both isenable and select_keytone become visible on the tapped row; the unchosen Default
        // row keeps select_keytone gone.
        assertEquals(View.VISIBLE, shown(row(tones, "Typewriter"), R.id.isenable));
        assertEquals(View.VISIBLE, shown(row(tones, "Typewriter"), R.id.select_keytone));
        assertEquals(View.GONE, shown(row(tones, "Default"), R.id.select_keytone));

        // The page's view is made again on the same fragment: the nine tones are listed once.
        buildAgain(activity, page);
        tones = (RecyclerView) page.getView().findViewById(R.id.keytonesoundrecyclerview);
        assertEquals(9, tones.getAdapter().getItemCount());
    }

    @Test
    public void fontsPageListsBundledAndDownloadedFontsAndMakesTheTappedOneTheDefault() throws Exception {
        File fonts = new File(appFolder, "fonts");
        fonts.mkdirs();
        File mono = new File(fonts, "Mono.ttf");
        // A real font file from the app's assets, copied under another name, stands for a
        // downloaded font.
        Files.copy(new File("src/main/assets/calibril.otf").toPath(), mono.toPath());
        MainActivity activity = start();
        RecyclerView list = (RecyclerView) page(activity, LocalFontFragment.class).getView()
                .findViewById(R.id.localrecyclerview);
        // Five entries: the bundled fonts plus Mono, found in the fonts folder.
        assertEquals(5, list.getAdapter().getItemCount());

        row(list, "Roman").performClick();
        // A bundled font is saved by its asset file name.
        assertEquals("roman.otf", Preference.getFont(activity, "font"));
        assertTrue(((RadioButton) row(list, "Roman").findViewById(R.id.localfontcheckbox)).isChecked());
        assertFalse(((RadioButton) row(list, "Montserrat-Regular").findViewById(R.id.localfontcheckbox)).isChecked());
        // The click also replaced the static Typeface.DEFAULT; kept here to compare with the next
        // choice.
        Typeface roman = Typeface.DEFAULT;
        assertNotSame(defaultTypeface, roman);

        row(list, "Mono").performClick();
        // A downloaded font is saved by its absolute path, and choosing it replaces the default
        // typeface again.
        assertEquals(mono.getAbsolutePath(), Preference.getFont(activity, "font"));
        assertNotSame(roman, Typeface.DEFAULT);
    }

    @Test
    public void stickersPageListsStoredCategoriesAndOpensTheirStickersFromStorage() throws Exception {
        File stickers = new File(appFolder, "stickers/4");
        stickers.mkdirs();
        // Three files named 40.png, 41.png and 42.png in the folder named after cate_id 4.
        for (int i = 0; i < 3; i++) {
            new File(stickers, "4" + i + ".png").createNewFile();
        }
        // One category whose cate_id matches that folder; the page lists it by cate_name.
        Preference.setStickerData(RuntimeEnvironment.getApplication(),
                "[{\"cate_id\":\"4\",\"cate_name\":\"Cats\",\"img_url\":\"4/icon.png\"}]");
        MainActivity activity = start();
        RecyclerView list = (RecyclerView) page(activity, LocalStickerFragment.class).getView()
                .findViewById(R.id.localrecyclerview);
        row(list, "Cats").performClick();

        // The click starts LocalStickerDetailactivity; its intent is replayed into a real activity
        // below.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalStickerDetailactivity.class.getName(), open.getComponent().getClassName());
        LocalStickerDetailactivity detail = Robolectric.buildActivity(LocalStickerDetailactivity.class, open).setup().get();
        // The detail grid shows the three files stored for the category.
        assertEquals(3, ((GridView) detail.findViewById(R.id.particular_sticker)).getAdapter().getCount());
    }

    @Test
    public void aTapOnARowThatARefreshHasJustReplacedDoesNothing() throws Exception {
        Preference.setStickerData(RuntimeEnvironment.getApplication(),
                "[{\"cate_id\":\"4\",\"cate_name\":\"Cats\",\"img_url\":\"4/icon.png\"}]");
        MainActivity activity = start();
        LocalFontFragment fontPage = page(activity, LocalFontFragment.class);
        // The row view is held from before the refresh.
        View roman = row((RecyclerView) fontPage.getView().findViewById(R.id.localrecyclerview), "Roman");
        // downloadedFont rebuilds the font list, so the held Roman view no longer stands for a
        // current row.
        fontPage.downloadedFont();
        roman.performClick();
        // The stale click stores nothing; the font preference stays the empty string.
        assertEquals("", Preference.getFont(activity, "font"));

        LocalStickerFragment stickerPage = page(activity, LocalStickerFragment.class);
        RecyclerView stickers = (RecyclerView) stickerPage.getView().findViewById(R.id.localrecyclerview);
        View cats = row(stickers, "Cats");
        // The stored category list is emptied before the sticker page refreshes, so the held Cats
        // row has no entry behind it.
        Preference.setStickerData(activity, "[]");
        stickerPage.LocalstickerDownloaded();
        cats.performClick();
        // No activity starts from the stale click, and the refreshed list has no rows.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, stickers.getAdapter().getItemCount());
    }
}
