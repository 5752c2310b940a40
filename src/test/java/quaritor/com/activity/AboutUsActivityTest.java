/*
 * Robolectric test that runs the about screen through its whole start-up, checks its name and
 * version labels, and checks that back finishes it.
 */
package quaritor.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quaritor.com.R;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsLabelAndVersionAndBackFinishes() {
        About_us_Activity activity = Robolectric.setupActivity(About_us_Activity.class);

        assertEquals(activity.getString(R.string.app_name),
                ((TextView) activity.findViewById(R.id.app_name)).getText().toString());
        // The expected version is a literal, so it must change whenever the screen's version text
        // does.
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.version_name)).getText().toString());

        activity.onBackPressed();
        // isFinishing turns true once finish() has been called.
        assertTrue(activity.isFinishing());
    }
}
