/*
 * Walks the government-affairs screens: department and agency lists, the affair list, the guide
 * detail, and the personal and enterprise catalogue tabs. Each test enters through
 * AppTestSupport.route with a tile code and taps rows once their lists have loaded. tap and name
 * are package-level so other gov tests can reuse them. failedLoadOffersRetry points the static
 * PathConfig.baseUrl at an unreachable address to force a load failure, then restores it before
 * retrying. firstRow forces the first catalogue page into existence so that its list can be read.
 */
package com.fenritec.android.gov;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.ui.activity.WebUrlActivity;
import com.fenritec.android.ui.activity.govoffice.GovofficeCompanyPersenalDataActivity;
import com.fenritec.android.ui.activity.govoffice.GovofficeDetailsActivity;
import com.fenritec.android.ui.activity.govoffice.GovofficeGovoDataActivity;
import com.fenritec.android.ui.activity.govoffice.GovofficeListActivity;
import com.fenritec.android.ui.fragment.GovoCompanyPersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J40 browse affairs by department or agency and read a guide; J41 browse by personal / enterprise
 * catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class GovBrowseTest {

    /**
     * Reads a row's text_name label, the name both catalogue and affair rows show.
     */
    static String name(View row) {
        return ((TextView) row.findViewById(R.id.text_name)).getText().toString();
    }

    /** Waits for the list to fill, then taps the row at this position. */
    static void tap(RecyclerView list, int position) throws Exception {
        // A row can be fetched only once the adapter exists and holds more than position items.
        // Without this wait, a tap right after launch would find no row.
        assertTrue(AppTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position, 10000));
        AppTestSupport.row(list, position).findViewById(R.id.linear_view).performClick();
    }

    @Test
    public void departmentAffairGuide() throws Exception {
        GovofficeGovoDataActivity departments = AppTestSupport.route("g2", GovofficeGovoDataActivity.class);
        tap(departments.recyclerFunction, 0);
        GovofficeListActivity affairs = AppTestSupport.launchNext(GovofficeListActivity.class);
        assertEquals("深圳市盐田区民政局", affairs.textTitle.getText().toString());
        tap(affairs.recyclerListItem, 0);
        // The department picked first lists two affairs.
        assertEquals(2, affairs.recyclerListItem.getAdapter().getItemCount());
        GovofficeDetailsActivity guide = AppTestSupport.launchNext(GovofficeDetailsActivity.class);
        AppTestSupport.idleUntil(() -> guide.scrollDetail.getVisibility() == View.VISIBLE, 10000);
        assertEquals("收养登记", guide.textTitle.getText().toString());
        assertEquals("自然人", guide.textHandleObject.getText().toString());
        assertEquals("深圳市盐田区民政局", guide.textServiceWindow.getText().toString());
        // The charge field shows the free-of-charge string, not a value taken from the data.
        assertEquals(guide.getString(R.string.free_of_charge), guide.textServiceCharge.getText().toString());
        assertEquals("收养申请书；身份证明；户口簿", guide.textRequiredMaterials.getText().toString());
        assertEquals(View.VISIBLE, guide.linearWebOnline.getVisibility());
    }

    @Test
    public void agencyLinksOpenInTheWebScreen() throws Exception {
        GovofficeGovoDataActivity agencies = AppTestSupport.route("g5", GovofficeGovoDataActivity.class);
        tap(agencies.recyclerFunction, 0);
        GovofficeListActivity links = AppTestSupport.launchNext(GovofficeListActivity.class);
        assertEquals("区行政服务大厅", links.textTitle.getText().toString());
        // Row 1 of this list is a link: tapping it starts WebUrlActivity with a URL built on
        // PathConfig.baseUrl, not the affair list.
        tap(links.recyclerListItem, 1);
        Intent web = AppTestSupport.nextScreen();
        assertEquals(WebUrlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(PathConfig.baseUrl + "/h5/agency-queue.html", web.getStringExtra("url"));
    }

    @Test
    public void failedLoadOffersRetry() throws Exception {
        GovofficeGovoDataActivity departments = AppTestSupport.route("g2", GovofficeGovoDataActivity.class);
        tap(departments.recyclerFunction, 1);
        // The intent is captured before launch, so the base URL can be switched between requesting
        // the screen and starting it.
        Intent open = AppTestSupport.nextScreen();
        String base = PathConfig.baseUrl;
        // Port 1 on the loopback address has nothing listening, so the list's request fails.
        PathConfig.baseUrl = "http://127.0.0.1:1";
        GovofficeListActivity affairs = AppTestSupport.launch(GovofficeListActivity.class, open);
        // Type 2 is the dataKnifeView state that the failed load leaves, with the list hidden.
        assertTrue(AppTestSupport.idleUntil(() -> affairs.dataKnifeView.getDataViewType() == 2, 10000));
        assertEquals(View.GONE, affairs.recyclerListItem.getVisibility());
        // The base URL is restored before the retry tap, so the retried request reaches the server
        // and the list appears.
        PathConfig.baseUrl = base;
        affairs.dataKnifeView.clickText.performClick();
        tap(affairs.recyclerListItem, 0);
        assertEquals("失业登记", name(AppTestSupport.row(affairs.recyclerListItem, 0)));
        assertEquals(View.VISIBLE, affairs.recyclerListItem.getVisibility());
    }

    @Test
    public void catalogueTabsLeadToAffairs() throws Exception {
        // enterprise (route 3): pages from cases 4-6, items listed as "enterprice"
        GovofficeCompanyPersenalDataActivity company = AppTestSupport.route("g3", GovofficeCompanyPersenalDataActivity.class);
        // Enterprise and personal catalogues open on different first rows, which shows which set
        // each route loaded.
        assertEquals("车辆管理", name(firstRow(company)));
        firstRow(company).findViewById(R.id.linear_view).performClick();
        GovofficeListActivity affairs = AppTestSupport.launchNext(GovofficeListActivity.class);
        tap(affairs.recyclerListItem, 0);
        assertEquals("企业名称变更备案", name(AppTestSupport.row(affairs.recyclerListItem, 0)));

        // personal (route 4): pages from cases 1-3, items listed as "personal"
        GovofficeCompanyPersenalDataActivity personal = AppTestSupport.route("g4", GovofficeCompanyPersenalDataActivity.class);
        assertEquals("生育收养", name(firstRow(personal)));
        firstRow(personal).findViewById(R.id.linear_view).performClick();
        affairs = AppTestSupport.launchNext(GovofficeListActivity.class);
        tap(affairs.recyclerListItem, 1);
        assertEquals("临时救助申请", name(AppTestSupport.row(affairs.recyclerListItem, 1)));
        assertEquals("临时救助申请", AppTestSupport.launchNext(GovofficeDetailsActivity.class).textTitle.getText().toString());
    }

    /** First row of the first catalogue page, once the catalogue set has arrived. */
    private static View firstRow(GovofficeCompanyPersenalDataActivity screen) throws Exception {
        ViewPager pager = screen.viewPager;
        // A one-element array lets the lambda hand the fragment out, since a lambda cannot assign
        // a local variable.
        final GovoCompanyPersonalFragment[] page = new GovoCompanyPersonalFragment[1];
        assertTrue(AppTestSupport.idleUntil(() -> pager.getAdapter() != null
                && (page[0] = (GovoCompanyPersonalFragment) pager.getAdapter().instantiateItem(pager, 0)).recyclerDatas != null, 10000));
        return AppTestSupport.row(page[0].recyclerDatas, 0);
    }
}
