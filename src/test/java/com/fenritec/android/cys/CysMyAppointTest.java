/*
 * Checks the my-appointments tab of the CYS screen and cancelling orders there. book submits an
 * order straight through AppointmentService and returns its id. myAppoint switches tabs, and
 * openNewest opens the detail of the top order. confirmCancel plays the separate cancel screen
 * that the detail starts and passes its result code back to the detail. The assertions compare
 * what the screens show with the order and per-person statuses read back from the service: 103
 * while an order stands, 401 once it or a person is cancelled.
 */
package com.fenritec.android.cys;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.DoAppointRequest;
import com.fenritec.android.model.service.AppointmentService;
import com.fenritec.android.ui.activity.cys.CysActivity;
import com.fenritec.android.ui.activity.cys.CysAppointCancelWaitActivity;
import com.fenritec.android.ui.activity.cys.CysAppointDetail2Activity;
import com.fenritec.android.ui.fragment.cys.CysMyAppointFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import static com.fenritec.android.cys.CysGuideTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J48: my CYS appointments, cancelled one person at a time or whole.
 */
@RunWith(RobolectricTestRunner.class)
public class CysMyAppointTest {

    /** Books tomorrow afternoon for these people through the app's service; returns the order id. */
    private static long book(String... names) throws Exception {
        // Logs in before submitting, because the order is filed under the seed account.
        AppTestSupport.login(CysGuideTest.USER);
        ArrayList<DoAppointRequest> people = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            CompanionVo vo = new CompanionVo();
            vo.setName(names[i]);
            vo.setCredNo(CysBookTest.newId());
            vo.setCredTypeDictId(1);
            vo.setPhone("13912345678");
            // Only the first name is marked as the booking person; the others are companions.
            vo.setIsReservationPerson(i == 0 ? 1 : 0);
            people.add(new DoAppointRequest(vo));
        }
        // Adds 86400000 ms, one day, to now and formats the result as yyyyMMdd in the default time
        // zone. The "P" appended below then selects that day's afternoon.
        String tomorrow = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(System.currentTimeMillis() + 86400000L));
        AppTestSupport.await(AppointmentService.getInstance().submitAppoint(tomorrow + "P", 201, people));
        // The history lists the newest order first, so this is the order just submitted.
        return AppTestSupport.await(AppointmentService.getInstance().getAppointHistory(1, 10)).getResultList().get(0).getId();
    }

    /** The detail of the newest order, opened from the my-appointments tab. */
    private static CysAppointDetail2Activity openNewest(CysMyAppointFragment mine) throws Exception {
        assertTrue(AppTestSupport.idleUntil(() -> mine.recyclerList.getAdapter().getItemCount() > 0, 10000));
        AppTestSupport.row(mine.recyclerList, 0).findViewById(R.id.text_detail).performClick();
        CysAppointDetail2Activity detail = AppTestSupport.launchNext(CysAppointDetail2Activity.class);
        // The detail sets its adapter only after loading, so reading the adapter earlier would
        // give null.
        assertTrue(AppTestSupport.idleUntil(() -> detail.recyclerDetail.getAdapter() != null, 10000));
        return detail;
    }

    private static CysMyAppointFragment myAppoint(CysActivity cys) {
        click(cys.findViewById(R.id.linear_bottom_my_appoint));
        for (Fragment fragment : cys.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CysMyAppointFragment) return (CysMyAppointFragment) fragment;
        }
        throw new AssertionError("no my-appointments tab");
    }

    /** Confirms in the cancel dialog the detail opened and hands the dialog's result back. */
    private static void confirmCancel(Activity detail, int expectedResult) throws Exception {
        Intent ask = AppTestSupport.nextScreen();
        CysAppointCancelWaitActivity wait = AppTestSupport.launch(CysAppointCancelWaitActivity.class, ask);
        click(wait.textConfirm);
        assertTrue(AppTestSupport.idleUntil(() -> wait.textResultConfirm.getVisibility() == View.VISIBLE, 10000));
        assertEquals(wait.getString(R.string.chungying_appoint_cancel_success), wait.textMessage.getText().toString());
        click(wait.textResultConfirm);
        assertEquals(expectedResult, shadowOf(wait).getResultCode());
        shadowOf(detail).receiveResult(ask, expectedResult, shadowOf(wait).getResultIntent());
    }

    @Test
    public void cancelOnePersonThenTheWholeOrder() throws Exception {
        long order = book("周一", "吴二");
        CysAppointDetail2Activity detail = openNewest(myAppoint(CysGuideTest.openCys()));
        // Two people give three rows: row 0, then one row per person from row 1, with the booking
        // person first.
        assertEquals(3, detail.recyclerDetail.getAdapter().getItemCount());
        assertTrue(detail.btnCancel.isEnabled());

        AppTestSupport.row(detail.recyclerDetail, 2).findViewById(R.id.btn_cancel_appoint).performClick();
        // A one-person cancel ends with result 2003, and cancelling the whole order ends with
        // 2002.
        confirmCancel(detail, 2003);
        assertFalse(AppTestSupport.row(detail.recyclerDetail, 2).findViewById(R.id.btn_cancel_appoint).isEnabled());
        assertTrue(detail.btnCancel.isEnabled());
        // Only the second person is cancelled (401). The order stays at 103 while someone on it is
        // still booked.
        assertEquals(401, AppTestSupport.await(AppointmentService.getInstance().getAppointDetail(order)).getTourists().get(1).getStatus());
        assertEquals(103, AppTestSupport.await(AppointmentService.getInstance().getAppointDetail(order)).getStatus());

        click(detail.btnCancel);
        confirmCancel(detail, 2002);
        // Once the whole order is cancelled, its cancel button is disabled.
        assertFalse(detail.btnCancel.isEnabled());
        assertEquals(401, AppTestSupport.await(AppointmentService.getInstance().getAppointDetail(order)).getStatus());
    }

    @Test
    public void lastPageSaysNoMoreAndCancelWaitsForConfirm() throws Exception {
        long order = book("郑三");
        CysMyAppointFragment mine = myAppoint(CysGuideTest.openCys());
        assertTrue(AppTestSupport.idleUntil(() -> mine.recyclerList.getAdapter().getItemCount() > 0, 10000));
        // Dragging the list up by 1000 asks for the next page. The test then waits for the toast
        // saying there are no more.
        AppTestSupport.drag(mine.swpRefresh, mine.recyclerList, -1000);
        assertTrue(AppTestSupport.idleUntil(() -> mine.getString(R.string.toast_msg_no_more_datas).equals(ShadowToast.getTextOfLatestToast()), 10000));

        CysAppointDetail2Activity detail = openNewest(mine);
        click(detail.btnCancel);
        CysAppointCancelWaitActivity wait = AppTestSupport.launch(CysAppointCancelWaitActivity.class, AppTestSupport.nextScreen());
        // Backing out of the cancel screen returns RESULT_CANCELED and sends nothing, so the order
        // keeps status 103.
        click(wait.textCancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wait).getResultCode());
        assertEquals(103, AppTestSupport.await(AppointmentService.getInstance().getAppointDetail(order)).getStatus());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rowScrolledBackUpKeepsItsHeading() throws Exception {
        book("冯一", "陈二", "褚三");
        RecyclerView list = openNewest(myAppoint(CysGuideTest.openCys())).recyclerDetail;
        // The raw Adapter type lets a holder of any type be bound, which is why unchecked warnings
        // are suppressed.
        RecyclerView.Adapter adapter = list.getAdapter();
        // the third person's row, reused for the booking person as a scrolling list does
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(3));
        adapter.onBindViewHolder(holder, 3);
        TextView title = holder.itemView.findViewById(R.id.text_title);
        assertEquals(View.GONE, title.getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("预约人员信息", title.getText().toString());
    }
}
