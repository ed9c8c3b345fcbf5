/*
 * Checks the People and Work tabs, which are ListViews of rows from the service catalogue. Rows of
 * type 0 are group titles. Rows of type 1 each hold two tiles, reached through getFirst and
 * getSecond, in the linear_item1 and linear_item2 slots. tap finds a tile by name, inflates its
 * row through the adapter, clicks the matching slot and returns the intent that
 * AppTestSupport.nextStarted reports. The Work list has a header banner band, so its titles are
 * read from the wrapped adapter.
 */
package com.fenritec.android;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.account.InformationProvider;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.ui.activity.ChargingActivity;
import com.fenritec.android.ui.activity.DataQueryActivity;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.WebUrlActivity;
import com.fenritec.android.ui.activity.WifiActivity;
import com.fenritec.android.ui.activity.govoffice.FirstYanTianActivity;
import com.fenritec.android.ui.activity.govoffice.GovofficeCompanyPersenalDataActivity;
import com.fenritec.android.ui.activity.govoffice.GovofficeGovoDataActivity;
import com.fenritec.android.ui.adapter.AppFunctionAdapter.AppFunctionItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J08 People tab and J19 Work tab: the catalogue's groups are listed and each tile routes.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabsTest {

    @Before
    public void setUp() {
        // Each test starts logged out, so tiles route the same way for a guest.
        UserPrefs.getInstance().logout();
    }

    /** Taps the tile of this name in a list of AppFunction rows and returns the intent it started. */
    static Intent tap(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object row = adapter.getItem(i);
            // Rows that are not AppFunctionItem, such as the Work header, become null and are
            // skipped.
            AppFunctionItem item = row instanceof AppFunctionItem ? (AppFunctionItem) row : null;
            if (item != null && item.getType() == 1 && (name.equals(item.getFirst().getName()) || name.equals(item.getSecond().getName()))) {
                // The first tile takes linear_item1; any other match is the second tile in
                // linear_item2.
                int slot = name.equals(item.getFirst().getName()) ? R.id.linear_item1 : R.id.linear_item2;
                // Calling getView with a null convertView inflates a fresh row, so the click works
                // without the ListView laying it out.
                adapter.getView(i, null, list).findViewById(slot).performClick();
                Intent next = AppTestSupport.nextStarted();
                // A null intent means the click started no activity, which is reported by the
                // tile's name.
                if (next == null) {
                    throw new AssertionError(name + " started nothing");
                }
                return next;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /**
     * Collects the titles of type-0 rows in adapter order, so the order of groups is checked as
     * well as their names.
     */
    static List<String> titles(ListAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof AppFunctionItem && ((AppFunctionItem) item).getType() == 0) {
                titles.add(((AppFunctionItem) item).getTitle());
            }
        }
        return titles;
    }

    static void assertRoute(Intent intent, Class<?> type, int extraType) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // -1 is returned when the extra is missing, so a tile that sets no type fails here.
        assertEquals(extraType, intent.getIntExtra("type", -1));
    }

    @Test
    public void peopleTabListsLifeGroupsAndRoutesTiles() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        MainTabsTest.click(main, R.id.linear_people);
        ListView list = (ListView) main.findViewById(R.id.list_view_people);
        // Exactly these eight groups, in this order.
        assertEquals(Arrays.asList("热门推荐", "盐田旅游", "生活服务", "休闲娱乐", "交通出行", "便民查询", "天气资讯", "实用工具"),
                titles(list.getAdapter()));

        assertEquals(WifiActivity.class.getName(), tap(list, "免费WiFi").getComponent().getClassName());
        // the charging tile the app adds to the first group
        assertEquals(ChargingActivity.class.getName(), tap(list, "汽车充电桩").getComponent().getClassName());
        Intent web = tap(list, "景点门票");
        assertEquals(WebUrlActivity.class.getName(), web.getComponent().getClassName());
        // The web tiles build their URL from PathConfig.baseUrl.
        assertEquals(PathConfig.baseUrl + "/h5/l207.html", web.getStringExtra("url"));
    }

    @Test
    public void workTabListsGovGroupsAndRoutesTiles() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        // Waits until InformationProvider holds banners, so the banner band is filled when the
        // Work tab builds it.
        assertTrue(AppTestSupport.idleUntil(() -> !InformationProvider.getInstance().getBanners().isEmpty(), 10000));
        MainTabsTest.click(main, R.id.linear_work);
        ListView list = (ListView) main.findViewById(R.id.list_view_work);
        // Unwrapping the adapter leaves out the header row, so titles sees only catalogue rows.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(Arrays.asList("网上办事", "走进盐田"), titles(adapter));
        // the banner band holds the backend's banners: page 5 of the loop is the third
        ViewPager banners = (ViewPager) list.getAdapter().getView(0, null, list).findViewById(R.id.view_page_carousel);
        ((View) banners.getAdapter().instantiateItem(new FrameLayout(main), 5)).performClick();
        assertEquals(PathConfig.baseUrl + "/h5/banner3.html", AppTestSupport.nextStarted().getStringExtra("url"));

        assertEquals(DataQueryActivity.class.getName(), tap(list, "办事进度查询").getComponent().getClassName());
        // The type extra picks what each screen shows: 0 and 1 for GovofficeGovoDataActivity, 3
        // and 2 for GovofficeCompanyPersenalDataActivity.
        assertRoute(tap(list, "部门办事"), GovofficeGovoDataActivity.class, 0);
        assertRoute(tap(list, "企业办事"), GovofficeCompanyPersenalDataActivity.class, 3);
        assertRoute(tap(list, "个人办事"), GovofficeCompanyPersenalDataActivity.class, 2);
        assertRoute(tap(list, "办事机构"), GovofficeGovoDataActivity.class, 1);
        assertEquals(FirstYanTianActivity.class.getName(), tap(list, "初识盐田").getComponent().getClassName());
        Intent web = tap(list, "政府工作报告");
        assertEquals(WebUrlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(PathConfig.baseUrl + "/h5/g1011.html", web.getStringExtra("url"));
        // the web links the app adds to the second group
        assertEquals("http://www.yantian.gov.cn/video/", tap(list, "盐田直播").getStringExtra("url"));
    }
}
