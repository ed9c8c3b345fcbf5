/*
 * Drives MainActivity's bottom bar under Robolectric and, after each tap, checks that exactly one
 * fragment in the content container is visible and that it is the expected tab. The click helper
 * performs a view click and then drains the main looper, so fragment transactions are committed
 * before assertShown reads the fragment manager. Both helpers are static and package-visible, and
 * the other screen tests reuse them. The recreate test also counts every HomePageFragment, so a
 * restored screen that stacks a second Home fails even while only one of them is visible.
 */
package com.fenritec.android;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.fragment.HomePageFragment;
import com.fenritec.android.ui.fragment.InfoFragment;
import com.fenritec.android.ui.fragment.MoFragment;
import com.fenritec.android.ui.fragment.PeopleFragment;
import com.fenritec.android.ui.fragment.WorkFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The main screen shows Home first and switches between its five tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void bottomBarSwitchesTheFiveTabs() throws Exception {
        // Home must be visible straight after start, before any tap.
        MainActivity main = AppTestSupport.startApp();
        assertShown(main, HomePageFragment.class);

        click(main, R.id.linear_people);
        assertShown(main, PeopleFragment.class);
        // People is the only tab whose title text is checked, and it is compared with the string
        // resource rather than a literal.
        assertEquals(main.getString(R.string.people_life_title), ((TextView) main.findViewById(R.id.text_title)).getText().toString());
        click(main, R.id.linear_info);
        assertShown(main, InfoFragment.class);
        click(main, R.id.linear_mo);
        assertShown(main, MoFragment.class);
        click(main, R.id.linear_work);
        assertShown(main, WorkFragment.class);
        click(main, R.id.linear_home);
        assertShown(main, HomePageFragment.class);
    }

    /** Recreated on the Mo tab (e.g. after a rotation), the screen shows Home alone and adds no second Home. */
    @Test
    public void recreatedScreenShowsHomeAlone() throws Exception {
        // Building a controller from the started app's intent gives the test the activity
        // lifecycle, which recreate below needs.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, AppTestSupport.startApp().getIntent()).setup();
        click(screen.get(), R.id.linear_mo);
        assertShown(screen.get(), MoFragment.class);

        screen.recreate();
        // An always-true condition with a zero timeout only gives pending work one pass before the
        // check.
        AppTestSupport.idleUntil(() -> true, 0);
        assertShown(screen.get(), HomePageFragment.class);
        // All fragments are counted, visible or not, so a hidden duplicate Home still fails.
        int homes = 0;
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomePageFragment) {
                homes++;
            }
        }
        assertEquals(1, homes);
    }

    static void click(MainActivity main, int id) throws Exception {
        main.findViewById(id).performClick();
        // Work posted during the click is run first; the looper idle then flushes whatever is
        // still queued, such as fragment commits.
        AppTestSupport.idleUntil(() -> true, 0);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Exactly one tab fragment is visible, and it is of this type. */
    static void assertShown(MainActivity main, Class<? extends Fragment> type) {
        int visible = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only fragments hosted in fragment_content count, so fragments held in other
            // containers never change the total.
            if (fragment.isVisible() && fragment.getId() == R.id.fragment_content) {
                visible++;
                assertTrue(type.getSimpleName() + " expected, was " + fragment, type.isInstance(fragment));
            }
        }
        // Zero means no tab is shown, and two means the previous tab was left visible next to the
        // new one.
        assertEquals(1, visible);
    }
}
