/*
 * Checks two web-backed screens that both end in WebUrlActivity: the link list opened by "g1014"
 * and the tile opened by "g1011". The first test taps row 1 of the list, then reads the title and
 * the WebView's last loaded URL through ShadowWebView. The second test calls onPageFinished by
 * hand, since the shadow loads no page, to drive the refresh button's state.
 */
package com.fenritec.android.gov;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.ui.activity.WebUrlActivity;
import com.fenritec.android.ui.activity.govoffice.FirstYanTianActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J43 "First time in Yantian" links; J44 web-based service tiles in WebUrlActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class GovWebTest {

    /** A tap, then the main looper runs (the click debouncing of the bound views lets the next tap through). */
    static void click(View view) {
        view.performClick();
        // Idling after the tap runs the queued work that re-enables clicks. A second tap is then
        // refused only by the app's own reload guard, not by the debounce.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstTimeInYantianLinkOpensItsPage() throws Exception {
        FirstYanTianActivity links = AppTestSupport.route("g1014", FirstYanTianActivity.class);
        assertEquals(3, links.recyclerView.getAdapter().getItemCount());
        View row = AppTestSupport.row(links.recyclerView, 1);
        assertEquals("办事指南", ((TextView) row.findViewById(R.id.text_name)).getText().toString());
        row.performClick();
        WebUrlActivity web = AppTestSupport.launchNext(WebUrlActivity.class);
        assertEquals("办事指南", web.textTitle.getText().toString());
        Uri page = Uri.parse(shadowOf(web.webView).getLastLoadedUrl());
        // Only host and path are compared, so query parameters on the loaded URL do not affect the
        // result.
        assertEquals("127.0.0.1", page.getHost());
        assertEquals("/h5/yt_guide.html", page.getPath());
    }

    @Test
    public void webTileLoadsItsPageAndRefreshWaitsForTheLoad() throws Exception {
        WebUrlActivity web = AppTestSupport.route("g1011", WebUrlActivity.class);
        ShadowWebView page = shadowOf(web.webView);
        assertEquals(PathConfig.baseUrl + "/h5/g1011.html", page.getLastLoadedUrl());
        assertEquals("政府工作报告", web.textTitle.getText().toString());

        // The refresh button appears only after a finished load, and calling the client's
        // onPageFinished is what marks the load as done here.
        page.getWebViewClient().onPageFinished(web.webView, page.getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.btnRefresh.getVisibility());
        click(web.btnRefresh);
        click(web.btnRefresh); // ignored: the reload is still running
        assertEquals(1, page.getReloadInvocations());
        // A second finish ends the reload, so the next tap reloads again and brings the count to
        // 2.
        page.getWebViewClient().onPageFinished(web.webView, page.getLastLoadedUrl());
        click(web.btnRefresh);
        assertEquals(2, page.getReloadInvocations());
    }
}
