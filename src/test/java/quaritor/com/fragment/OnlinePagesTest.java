/*
 * Robolectric tests of MainActivity's online pages for fonts, stickers, themes and emoji packs,
 * and of StickerDetailactivity. The tests run against a local web API process that
 * Start.launchWebApi starts once for the class. Loads run in the background, so the tests poll
 * with waitFor. withServerDown stops the process for a single step and then launches a new one,
 * which the later tests and stopServer use. Files are written under the quaritor.com folder in
 * external storage, and expected sizes come from the stubs/server/data tree. The counts asserted
 * depend on the server's data together with what each test placed locally first.
 */
package quaritor.com.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quaritor.com.Pages.adRowsShowingTheirAd;
import static quaritor.com.Pages.buildAgain;
import static quaritor.com.Pages.layOut;
import static quaritor.com.Pages.page;
import static quaritor.com.Pages.row;
import static quaritor.com.Pages.start;
import static quaritor.com.Start.waitFor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import quaritor.com.R;
import quaritor.com.Start;
import quaritor.com.activity.MainActivity;
import quaritor.com.activity.StickerDetailactivity;
import quaritor.com.object.Preference;

/** The pages that load from the web API, against its stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePagesTest {
    /**
     * Static so the class-level setup and teardown can reach it; withServerDown replaces it with a
     * newly launched process.
     */
    private static Process server;
    private final File appFolder = new File(Environment.getExternalStorageDirectory(), "quaritor.com");

    @BeforeClass
    public static void startServer() throws Exception {
        server = Start.launchWebApi();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private static RecyclerView list(MainActivity activity, Class<? extends android.support.v4.app.Fragment> type) throws Exception {
        // page finds the fragment in the activity. Its list fills in the background, so this waits
        // until an adapter is set.
        RecyclerView list = (RecyclerView) page(activity, type).getView().findViewById(R.id.localrecyclerview);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** The detail screen of a sticker category, once its sticker list has arrived. */
    private static StickerDetailactivity detail(String id, String name) throws Exception {
        // Carries the extras the detail screen is opened with; url is derived from the id, so id
        // "1" gives "1/icon.png".
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StickerDetailactivity.class)
                .putExtra("cat_id", id).putExtra("name", name).putExtra("desc", "").putExtra("url", id + "/icon.png");
        StickerDetailactivity detail = Robolectric.buildActivity(StickerDetailactivity.class, open).setup().get();
        GridView stickers = (GridView) detail.findViewById(R.id.particular_sticker);
        waitFor(() -> stickers.getAdapter() != null);
        return detail;
    }

    /**
     * Lets the lambdas passed to withServerDown throw checked exceptions, which Runnable does not
     * allow.
     */
    interface Step {
        void run() throws Exception;
    }

    /** Runs the step with the web API stand-in stopped, then brings it up again. */
    private static void withServerDown(Step step) throws Exception {
        server.destroy();
        // Waiting for exit makes sure the process is gone before the step runs.
        server.waitFor();
        try {
            step.run();
        } finally {
            // The restart sits in finally, so it happens even when the step's assertions fail.
            server = Start.launchWebApi();
        }
    }

    private static void install(String packageName) {
        // The PackageInfo and its ApplicationInfo carry the same package name, and installing it
        // in the shadow package manager makes the app see it as installed.
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    @Test
    public void onlineFontsLeaveOutDownloadedOnesAndATapDownloadsIntoTheFontsFolder() throws Exception {
        File fonts = new File(appFolder, "fonts");
        fonts.mkdirs();
        // Monobold is already saved locally, so only one of the server's fonts is expected online.
        Files.copy(new File("stubs/server/data/fonts/Monobold.ttf").toPath(), new File(fonts, "Monobold.ttf").toPath());
        MainActivity activity = start();
        RecyclerView online = list(activity, OnlineFontFragment.class);
        assertEquals(1, online.getAdapter().getItemCount());
        // The number of children in the local font page's layout is noted so the test can check
        // that downloading adds none.
        LinearLayout banners = (LinearLayout) page(activity, LocalFontFragment.class).getView().findViewById(R.id.activityLayout);
        int shown = banners.getChildCount();

        // layOut lays out the list so that child 0 exists before it is clicked.
        layOut(online).getChildAt(0).findViewById(R.id.download_font_file).performClick();
        // The online list empties once the download completes.
        waitFor(() -> online.getAdapter().getItemCount() == 0);
        // Equal file lengths stand as the check that the whole font was saved.
        assertEquals(new File("stubs/server/data/fonts/Serifbold.ttf").length(), new File(fonts, "Serifbold.ttf").length());
        // row fails with an AssertionError when no row has the given name, so this line asserts
        // Serifbold is now listed locally.
        row(list(activity, LocalFontFragment.class), "Serifbold");
        assertEquals(shown, banners.getChildCount());
    }

    @Test
    public void twoFontsTappedTogetherAreEachSavedUnderTheirOwnName() throws Exception {
        File fonts = new File(appFolder, "fonts");
        MainActivity activity = start();
        RecyclerView online = list(activity, OnlineFontFragment.class);
        // With no font saved locally, both fonts from the server are listed.
        assertEquals(2, online.getAdapter().getItemCount());

        layOut(online).getChildAt(0).findViewById(R.id.download_font_file).performClick();
        // The second click follows at once, so both downloads are running before either finishes.
        online.getChildAt(1).findViewById(R.id.download_font_file).performClick();
        waitFor(() -> online.getAdapter().getItemCount() == 0);
        // Each saved file must match its own server copy in length, which shows that neither
        // download overwrote the other.
        for (String font : new String[]{"Monobold.ttf", "Serifbold.ttf"}) {
            assertEquals(new File("stubs/server/data/fonts", font).length(), new File(fonts, font).length());
        }
    }

    @Test
    public void aFontDownloadThatFailsKeepsTheFontListed() throws Exception {
        MainActivity activity = start();
        RecyclerView online = list(activity, OnlineFontFragment.class);
        withServerDown(() -> {
            layOut(online).getChildAt(0).findViewById(R.id.download_font_file).performClick();
            // The wait ends when the row's download view is visible again after the failure.
            waitFor(() -> layOut(online).getChildAt(0).findViewById(R.id.download).getVisibility() == View.VISIBLE);
            assertEquals(2, online.getAdapter().getItemCount());
            assertFalse(new File(appFolder, "fonts/Monobold.ttf").exists());
        });
    }

    @Test
    public void listsThatArriveAfterTheMainScreenIsLeftAreDropped() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved first so it can be restored after setup.
        android.net.NetworkInfo connected = network.getActiveNetworkInfo();
        // With no network during setup, both pages start without loading their lists.
        shadowOf(network).setActiveNetworkInfo(null);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(network).setActiveNetworkInfo(connected);
        View fonts = page(screen.get(), OnlineFontFragment.class).getView();
        View stickers = page(screen.get(), OnlineStickerFragment.class).getView();
        fonts.findViewById(R.id.retry).performClick();
        stickers.findViewById(R.id.retry).performClick();
        // The activity is destroyed while both retried loads are still running.
        screen.pause().stop().destroy();
        // Each page's spinner shows while its list loads, and its answer hides it.
        fonts.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        stickers.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        waitFor(() -> fonts.findViewById(R.id.progressBar).getVisibility() == View.GONE
                && stickers.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    @Test
    public void stickerCategoriesAreListedAndADownloadedOneMovesToTheLocalList() throws Exception {
        // A local stickers/2 folder makes category 2 count as downloaded: it appears in the local
        // list as Faces, leaving Animals alone online.
        new File(appFolder, "stickers/2").mkdirs();
        MainActivity activity = start();
        RecyclerView online = list(activity, OnlineStickerFragment.class);
        assertEquals(1, online.getAdapter().getItemCount());
        row(online, "Animals");
        row(list(activity, LocalStickerFragment.class), "Faces");
    }

    @Test
    public void stickerDetailDownloadsEveryStickerAndTheCategoryMovesToTheLocalList() throws Exception {
        MainActivity activity = start();
        RecyclerView online = list(activity, OnlineStickerFragment.class);
        row(online, "Animals").findViewById(R.id.sticker).performClick();
        // The intent the Animals row's sticker view started is used to build the detail screen.
        Intent open = shadowOf(activity).getNextStartedActivity();
        StickerDetailactivity detail = Robolectric.buildActivity(StickerDetailactivity.class, open).setup().get();
        GridView stickers = (GridView) detail.findViewById(R.id.particular_sticker);
        waitFor(() -> stickers.getAdapter() != null);
        assertEquals(3, stickers.getAdapter().getCount());

        detail.findViewById(R.id.sticker_download).performClick();
        File folder = new File(appFolder, "stickers/1");
        // The wait ends when all three stickers are saved in stickers/1 and the online list has
        // shrunk to one.
        waitFor(() -> folder.list() != null && folder.list().length == 3 && online.getAdapter().getItemCount() == 1);
        assertTrue(new File(appFolder, "sticker_category/1.png").isFile());
        // The saved sticker data must record category 1.
        assertTrue(Preference.getStickerData(activity).contains("\"cate_id\":\"1\""));
        row(online, "Faces");
        row(list(activity, LocalStickerFragment.class), "Animals");
    }

    @Test
    public void aStickerDownloadThatFailsIsNotRecorded() throws Exception {
        start();
        // The detail screen is opened while the server is up, so its sticker list has loaded
        // before the download is tried.
        StickerDetailactivity detail = detail("1", "Animals");
        withServerDown(() -> {
            Button download = (Button) detail.findViewById(R.id.sticker_download);
            download.performClick();
            waitFor(() -> !detail.findViewById(R.id.progressBar).isShown());
            // After the failure the button shows the download string again, and the sticker data
            // stays an empty JSON array.
            assertEquals(detail.getString(R.string.download), download.getText().toString());
            assertEquals("[]", Preference.getStickerData(detail));
        });
    }

    @Test
    public void stickerDetailOfACategoryWithoutStickersDownloadsNothing() throws Exception {
        // Category 3 has no stickers, and this test opens the detail screen without starting
        // MainActivity.
        StickerDetailactivity detail = detail("3", "Birds");
        assertEquals(0, ((GridView) detail.findViewById(R.id.particular_sticker)).getAdapter().getCount());

        Button download = (Button) detail.findViewById(R.id.sticker_download);
        download.performClick();
        waitFor(() -> !detail.findViewById(R.id.progressBar).isShown());
        assertEquals(detail.getString(R.string.download), download.getText().toString());
    }

    @Test
    public void onlineThemesSaveTheInstalledOnesPreviewAndATapOpensTheStorePage() throws Exception {
        // The installed theme's preview is saved as keyboardtheme/<package>.png, and the theme is
        // left out of the online list.
        install("com.example.ocean.quaritor.com");
        MainActivity activity = start();
        RecyclerView online = list(activity, OnlineThemeFragment.class);
        File preview = new File(appFolder, "keyboardtheme/com.example.ocean.quaritor.com.png");
        waitFor(preview::isFile);

        row(online, "Neon").performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // A theme that is not installed opens a market details uri with its package id.
        assertEquals("market://details?id=com.example.neon.quaritor.com", store.getDataString());
        try {
            // Reaching the throw would mean Ocean is still listed; the AssertionError from row is
            // the expected path.
            row(online, "Ocean");
            throw new IllegalStateException("installed theme still listed");
        } catch (AssertionError expected) {
        }
    }

    @Test
    public void onlineThemesBuiltAgainListEachThemeOnceAndEachListShowsItsAd() throws Exception {
        MainActivity activity = start();
        OnlineThemeFragment page = page(activity, OnlineThemeFragment.class);
        // adRowsShowingTheirAd counts ad rows that are showing their ad, and a list must have
        // exactly one.
        assertEquals(1, adRowsShowingTheirAd(list(activity, OnlineThemeFragment.class)));

        // After the fragment is built again, the list must still hold 3 items and one ad row, so
        // no theme appears twice.
        buildAgain(activity, page);
        RecyclerView online = list(activity, OnlineThemeFragment.class);
        assertEquals(3, online.getAdapter().getItemCount());
        assertEquals(1, adRowsShowingTheirAd(online));
    }

    @Test
    public void emojiPacksFollowDefaultAreCachedAndATapSelectsOrOpensTheStorePage() throws Exception {
        install("com.example.hearts.quaritor.com");
        MainActivity activity = start();
        RecyclerView packs = list(activity, EmojiFragment.class);
        // The cached emoji theme JSON begins with a keyboard_drawable key and includes the Default
        // pack.
        assertTrue(Preference.getEmojithemeData(activity).startsWith("[{\"keyboard_drawable\""));
        assertTrue(Preference.getEmojithemeData(activity).contains("Default"));

        // Smileys is not installed, so tapping it opens its store page.
        row(packs, "Smileys").performClick();
        assertEquals("market://details?id=com.example.smileys.quaritor.com",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Hearts is installed, so tapping it saves its name and package as the selection.
        row(packs, "Hearts").performClick();
        assertEquals("Hearts", Preference.getEmoji(activity, "emojitheme"));
        assertEquals("com.example.hearts.quaritor.com", Preference.getEmojiPackageName(activity, null));
        // Choosing Default clears the saved package to an empty string.
        row(packs, "Default").performClick();
        assertEquals("Default", Preference.getEmoji(activity, "emojitheme"));
        assertEquals("", Preference.getEmojiPackageName(activity, null));
    }

    @Test
    public void withTheServerDownTheEmojiPageLetsGoOfItsProgressDialog() throws Exception {
        withServerDown(() -> {
            start();
            // With the server down from the start, a dialog must have been shown and then
            // dismissed.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        });
    }

    @Test
    public void withoutAConnectionAPageShowsRetryAndRetryLoadsOnceItIsBack() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo connected = network.getActiveNetworkInfo();
        // With no network at start, the sticker page shows its no-connection layout.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity activity = start();
        View page = page(activity, OnlineStickerFragment.class).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.noconnection_layout).getVisibility());

        shadowOf(network).setActiveNetworkInfo(connected);
        // After the network is restored, retry loads the list and hides the no-connection layout.
        page.findViewById(R.id.retry).performClick();
        RecyclerView online = (RecyclerView) page.findViewById(R.id.localrecyclerview);
        waitFor(() -> online.getAdapter() != null);
        assertFalse(page.findViewById(R.id.noconnection_layout).isShown());
        row(online, "Animals");
    }
}
