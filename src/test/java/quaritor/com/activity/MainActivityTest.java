/*
 * Robolectric test of the main screen: it checks that the pager has exactly the nine listed page
 * classes, each resumed with a view. It then drives the options menu, which must start the about
 * activity and show an FAQ dialog whose list matches the question and answer string arrays row for
 * row.
 */
package quaritor.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import quaritor.com.R;
import quaritor.com.fragment.EmojiFragment;
import quaritor.com.fragment.KeytoneFragment;
import quaritor.com.fragment.LocalFontFragment;
import quaritor.com.fragment.LocalStickerFragment;
import quaritor.com.fragment.LocalThemeFragment;
import quaritor.com.fragment.OnlineFontFragment;
import quaritor.com.fragment.OnlineStickerFragment;
import quaritor.com.fragment.OnlineThemeFragment;
import quaritor.com.fragment.WallpaperFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void everyPageIsAliveAndTheMenuOpensAboutAndFaq() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Idling the main looper runs posted work, so pages set up asynchronously are resumed
        // before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_pager);
        // The order must match the adapter's page order, since index i here is compared with
        // fragment i below.
        Class<?>[] pages = {LocalThemeFragment.class, OnlineThemeFragment.class, WallpaperFragment.class,
                KeytoneFragment.class, LocalFontFragment.class, OnlineFontFragment.class,
                LocalStickerFragment.class, OnlineStickerFragment.class, EmojiFragment.class};
        assertEquals(pages.length, pager.getAdapter().getCount());
        for (int i = 0; i < pages.length; i++) {
            // This relies on the fragment manager listing the pages in adapter order and on all
            // nine being attached at once.
            Fragment page = activity.getSupportFragmentManager().getFragments().get(i);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.isResumed() && page.getView() != null);
        }

        // Robolectric records the started intent instead of launching it, so the next started
        // activity is read back from the shadow.
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        assertEquals(About_us_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.menu_faq);
        // The FAQ item shows a dialog; the latest one Robolectric saw is taken as the FAQ.
        Dialog faq = ShadowDialog.getLatestDialog();
        assertTrue(faq.isShowing());
        RecyclerView list = (RecyclerView) faq.findViewById(R.id.recyclerView);
        // The two arrays are parallel: question i goes with answer i, and the list must have one
        // row per question.
        String[] questions = activity.getResources().getStringArray(R.array.Questionlist);
        String[] answers = activity.getResources().getStringArray(R.array.Answerlist);
        assertEquals(questions.length, list.getAdapter().getItemCount());
        for (int i = 0; i < questions.length; i++) {
            // Each row is created with view type 0 and bound directly, without layout, so every
            // position is checked, including rows that would lie off screen.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            assertEquals(questions[i], ((TextView) row.itemView.findViewById(R.id.txt_question)).getText().toString());
            assertEquals(answers[i], ((TextView) row.itemView.findViewById(R.id.txt_answer)).getText().toString());
        }
    }
}
