/*
 * Books a CYS visit through the booking tab, the appointment form and the companion form, and
 * checks a period with no tickets. goAppoint opens the tab and waits for its date list. openForm
 * chooses a date row and the morning slot and waits for the form list. addCompanion runs the
 * companion screen and feeds its result back to the form, because no real activity stack returns
 * it. The booking test then submits, checks the success screen survives recreation, and reads the
 * newest order back from the appointment service.
 */
package com.fenritec.android.cys;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.ChungYingStreet.AppointHistoryVo;
import com.fenritec.android.model.service.AppointmentService;
import com.fenritec.android.ui.activity.cys.CysActivity;
import com.fenritec.android.ui.activity.cys.CysAddCompanion3Activity;
import com.fenritec.android.ui.activity.cys.CysAppointSuccessActivity;
import com.fenritec.android.ui.activity.cys.CysAppointmentInfo3Activity;
import com.fenritec.android.ui.fragment.cys.CysGoAppointFragment;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Random;

import static com.fenritec.android.cys.CysGuideTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J46: book a CYS visit (date, morning, one companion) and submit it.
 */
@RunWith(RobolectricTestRunner.class)
public class CysBookTest {

    /**
     * Starts at a random point so repeated runs produce different IDs, and is shared by every
     * newId call in the JVM.
     */
    private static int next = new Random().nextInt(100000);

    /** A fresh valid ID number (old 15-digit form) for the backend's one-visit-a-day rule. */
    static String newId() {
        // For n = 1234 the fields are 50+34=84, 1+(24%12)=01, 1+(2%28)=03 and 234, giving
        // "440308840103234"; n = 0 gives "440308500101000".
        int n = next++;
        // A fixed six-digit prefix, two-digit year 50–99, month 01–12, day 01–28 and a three-digit
        // sequence make 15 digits; day is capped at 28 so every month is valid.
        return String.format("440308%02d%02d%02d%03d", 50 + n % 50, 1 + n / 50 % 12, 1 + n / 600 % 28, n % 1000);
    }

    static CysGoAppointFragment goAppoint(CysActivity cys) throws Exception {
        // Opening the tab is what adds the fragment, so the search below must come after the
        // click.
        click(cys.findViewById(R.id.linear_bottom_go_appoint));
        for (Fragment fragment : cys.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CysGoAppointFragment) {
                CysGoAppointFragment go = (CysGoAppointFragment) fragment;
                // More than one item means the date rows have loaded, not just whatever the list
                // holds before data arrives.
                assertTrue(AppTestSupport.idleUntil(() -> go.recyclerList.getAdapter().getItemCount() > 1, 10000));
                return go;
            }
        }
        // Reached only when no fragment of the booking type is attached after the tab click.
        throw new AssertionError("no booking tab");
    }

    /** The booking form for tomorrow morning, reached through the booking tab, its list loaded. */
    static CysAppointmentInfo3Activity openForm() throws Exception {
        CysGoAppointFragment go = goAppoint(CysGuideTest.openCys());
        // Selects the date in list row 1, which must happen before the morning button is pressed.
        AppTestSupport.row(go.recyclerList, 1).findViewById(R.id.linear_view_select).performClick();
        click(go.btnAppointAM);
        CysAppointmentInfo3Activity form = AppTestSupport.launchNext(CysAppointmentInfo3Activity.class);
        // The form's list is hidden until its data arrives, so visibility marks the form as ready.
        assertTrue(AppTestSupport.idleUntil(() -> form.recyclerList.getVisibility() == View.VISIBLE, 10000));
        return form;
    }

    /** Sets the switch as a tap would, its animation run to the end. */
    static void check(SwitchButton button, boolean checked) {
        button.setChecked(checked);
        // One simulated second on the main looper runs the switch animation to completion, so the
        // state is settled before save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Fills the companion form, saves it and hands its result back to the form that asked. */
    static void addCompanion(Activity form, String name, String id, boolean saveAsContact) throws Exception {
        // The request intent is kept so it can later be matched when the result is handed back.
        Intent request = AppTestSupport.nextScreen();
        CysAddCompanion3Activity add = AppTestSupport.launch(CysAddCompanion3Activity.class, request);
        add.editName.setText(name);
        add.editID.setText(id);
        add.editPhone.setText("13912345678");
        check(add.btnAddLinkMan, saveAsContact);
        click(add.findViewById(R.id.btn_save));
        assertTrue(AppTestSupport.idleUntil(add::isFinishing, 10000));
        // Robolectric matches the request intent to its request code, so the form receives the
        // result as if the companion screen had returned normally.
        shadowOf(form).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    @Test
    public void bookTomorrowMorningForOneCompanion() throws Exception {
        CysAppointmentInfo3Activity form = openForm();
        // Confirmation stays disabled until at least one companion is added.
        assertFalse(form.linearAppointComfit.isEnabled());
        AppTestSupport.row(form.recyclerList, 1).findViewById(R.id.view_add_companion).performClick();
        addCompanion(form, "陈小明", newId(), false);
        // Three items after one companion, so the list adds exactly one row per saved companion.
        assertEquals(3, form.recyclerList.getAdapter().getItemCount());
        assertTrue(form.linearAppointComfit.isEnabled());

        click(form.linearAppointComfit);
        CysAppointSuccessActivity success = AppTestSupport.launchNext(CysAppointSuccessActivity.class);
        assertEquals("陈小明", success.textAppointerName.getText().toString());
        // a rotation recreates the screen, which still shows the booking
        ActivityController<CysAppointSuccessActivity> rotated = Robolectric.buildActivity(CysAppointSuccessActivity.class, success.getIntent()).setup().recreate();
        // The recreated screen still shows the name, so the booking survives in state the screen
        // restores.
        assertEquals("陈小明", rotated.get().textAppointerName.getText().toString());
        // Reads page 1 of 10 from the service; index 0 is expected to be the booking just made.
        AppointHistoryVo order = AppTestSupport.await(AppointmentService.getInstance().getAppointHistory(1, 10)).getResultList().get(0);
        assertEquals("陈小明", order.getSubmitterName());
        assertEquals(103, order.getStatus());
    }

    @Test
    public void periodWithoutTicketsCannotBeBooked() throws Exception {
        CysGoAppointFragment go = goAppoint(CysGuideTest.openCys());
        // The morning is bookable on the date selected when the tab first loads, so the later
        // disabling is due to the chosen date.
        assertTrue(go.btnAppointAM.isEnabled());
        // the seed's sold-out morning (cys.soldOut): six days from today
        AppTestSupport.row(go.recyclerList, 6).findViewById(R.id.linear_view_select).performClick();
        assertFalse(go.btnAppointAM.isEnabled());
        // Only the sold-out period is disabled; the afternoon of the same day stays bookable.
        assertTrue(go.btnAppointPM.isEnabled());
    }
}
