/*
 * Drives the useful-phone screen under Robolectric, opened from the start screen, in two tests.
 * The first test taps a category button and checks that the category's list replaces the catalog.
 * It then checks that tapping a row starts an ACTION_DIAL intent with that row's tel: URI. The
 * second test checks that back returns from a list to the catalog first and finishes the activity
 * only on a second press.
 */
package com.fenritec.android.services;

import android.content.Intent;
import android.view.View;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.ui.activity.UsualPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J38: useful phone numbers by category from the bundled list; a tap hands the number to the dialer.
 */
@RunWith(RobolectricTestRunner.class)
public class UsualPhoneTest {

    @Test
    public void pickCategoryThenDial() throws Exception {
        UsualPhoneActivity activity = Services.open(Services.start(), 804, UsualPhoneActivity.class);
        Services.click(activity.findViewById(R.id.phone_bjjj));
        // The row count is polled for up to 5000 ms rather than read once, so the assertion does
        // not depend on when the list gets filled.
        assertTrue(AppTestSupport.idleUntil(() -> activity.recyclerPhoneList.getAdapter().getItemCount() == 4, 5000));
        assertEquals("报警急救", activity.textTitle.getText().toString());
        View first = AppTestSupport.row(activity.recyclerPhoneList, 0);
        assertEquals("匪警", Services.text(first, R.id.text_phone_name));

        // The tap goes to the phone_click view inside the row, not to the row itself.
        first.findViewById(R.id.phone_click).performClick();
        Intent dial = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getDataString());
    }

    @Test
    public void backFromListReturnsToCatalog() throws Exception {
        UsualPhoneActivity activity = Services.open(Services.start(), 804, UsualPhoneActivity.class);
        Services.click(activity.findViewById(R.id.phone_kdkf));
        assertTrue(AppTestSupport.idleUntil(() -> activity.viewPhoneCatalog.getVisibility() == View.GONE, 5000));
        // The first back press only brings the catalog back and leaves the activity running; the
        // second one finishes it.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.viewPhoneCatalog.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
