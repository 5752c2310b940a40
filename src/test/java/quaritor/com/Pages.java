package quaritor.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdChoicesView;

import org.robolectric.Robolectric;

import java.util.ArrayList;

import quaritor.com.activity.MainActivity;

/** Opens the main screen as the launcher does and finds its pages and rows, as a user would. */
public class Pages {

    public static MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Lays the list out tall enough for every row. */
    public static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** The row of the list that shows the text. */
    public static View row(RecyclerView list, String text) {
        layOut(list);
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Builds the page's view again on the same fragment, as a fragment manager does when it comes back. */
    public static void buildAgain(MainActivity activity, Fragment page) {
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
    }

    /** Lets the list's ads load and checks that each ad row shows its ad, AdChoices badge first; gives the number of ad rows. */
    public static int adRowsShowingTheirAd(RecyclerView list) {
        layOut(list);
        shadowOf(Looper.getMainLooper()).idle();
        layOut(list);
        int ads = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i).findViewById(R.id.linearLayout_native);
            if (row != null) {
                assertEquals("ads in ad row " + i, 1, row.getChildCount());
                assertTrue("badge in ad row " + i, ((ViewGroup) row.getChildAt(0)).getChildAt(0) instanceof AdChoicesView);
                ads++;
            }
        }
        return ads;
    }
}
