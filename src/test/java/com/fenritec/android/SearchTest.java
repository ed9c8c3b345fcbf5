/*
 * Opens the search overlay from the title icon and drives it with the helpers below. search types
 * a keyword, taps the icon and waits until either results or the data view's message state
 * appears. firstRow binds row 0 directly instead of waiting for RecyclerView layout. The tests
 * check routing, the keyword history stored by SearchHistory, and that empty or repeated keywords
 * start no request. Each test starts logged out.
 */
package com.fenritec.android;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenritec.android.model.account.SearchHistory;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.bicycle.BicycleActivity;
import com.fenritec.android.ui.adapter.SearchAppAdapter;
import com.fenritec.android.ui.fragment.SearchAppFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J20: the title search icon opens the search overlay, which finds services on the backend, routes
 * them and keeps a keyword history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        UserPrefs.getInstance().logout();
    }

    static SearchAppFragment openSearch(MainActivity main) throws Exception {
        MainTabsTest.click(main, R.id.imgv_search);
        // The overlay is looked up by its fragment tag; this returns null if the click added
        // nothing.
        return (SearchAppFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_search");
    }

    /** Types the keyword, taps the search icon and waits for the answer (results or message). */
    static void search(SearchAppFragment search, String keyword) throws Exception {
        // Without draining the looper first, a second click in a row could be dropped.
        idle(); // the bound click handler takes one click per main-loop turn
        search.editSearch.setText(keyword);
        search.imgvSearch.performClick();
        // The result of idleUntil is ignored, so a timeout does not fail here; the callers'
        // asserts catch it.
        AppTestSupport.idleUntil(() -> search.recyclerList.getVisibility() == View.VISIBLE
                || search.dataKnifeView.getDataViewType() == 2, 10000);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SearchAppAdapter.ItemViewHolder firstRow(SearchAppFragment search) {
        RecyclerView.Adapter adapter = search.recyclerList.getAdapter();
        // The holder for position 0 is created and bound by hand with view type 0, so the row can
        // be read without a layout pass.
        SearchAppAdapter.ItemViewHolder holder = (SearchAppAdapter.ItemViewHolder) adapter.onCreateViewHolder(search.recyclerList, 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    @Test
    public void searchFindsRoutesAndRemembersKeyword() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        MainTabsTest.click(main, R.id.linear_work);
        SearchAppFragment search = openSearch(main);
        // Before any search the history title shows the "no record" string.
        assertEquals(main.getString(R.string.search_history_record_no), search.textHistoryTitle.getText().toString());

        search(search, "自行车");
        assertEquals(View.VISIBLE, search.recyclerList.getVisibility());
        SearchAppAdapter.ItemViewHolder row = firstRow(search);
        assertEquals("绿动自行车", row.textName.getText().toString());
        // One search leaves exactly that keyword in the stored history.
        assertEquals(Collections.singletonList("自行车"), new SearchHistory().loadHistory());

        // tapping the result routes it and closes the overlay
        row.itemView.performClick();
        Intent routed = AppTestSupport.nextStarted();
        assertEquals(BicycleActivity.class.getName(), routed.getComponent().getClassName());
        // Routing also removes the overlay, which is checked by its tag within 3 s.
        assertTrue(AppTestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("fragment_search") == null, 3000));

        // reopened, the keyword is a history tag (then the clear-all tag); a tap searches it again
        search = openSearch(main);
        assertEquals(main.getString(R.string.search_history_record), search.textHistoryTitle.getText().toString());
        assertEquals(2, search.flexboxLayout.getChildCount());
        TextView tag = (TextView) search.flexboxLayout.getChildAt(0);
        assertEquals("自行车", tag.getText().toString());
        tag.performClick();
        // A final copy is needed for the lambda because search is reassigned above.
        final SearchAppFragment reopened = search;
        assertTrue(AppTestSupport.idleUntil(() -> reopened.recyclerList.getVisibility() == View.VISIBLE, 10000));
        assertEquals("自行车", search.editSearch.getText().toString());

        // Child 1 is the clear-all tag: it hides the tag area and empties the stored history.
        search.flexboxLayout.getChildAt(1).performClick();
        assertEquals(View.GONE, search.flexboxLayout.getVisibility());
        assertTrue(new SearchHistory().loadHistory().isEmpty());
    }

    @Test
    public void emptyRepeatedAndUnmatchedKeywords() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        MainTabsTest.click(main, R.id.linear_people);
        SearchAppFragment search = openSearch(main);

        // empty: nothing is asked
        search.editSearch.setText("");
        search.imgvSearch.performClick();
        // The data view stays GONE, so no loading or message view was raised.
        assertEquals(View.GONE, search.dataKnifeView.getVisibility());

        search(search, "WiFi");
        assertEquals("免费WiFi", firstRow(search).textName.getText().toString());
        // the same keyword again: ignored, the results stay
        idle();
        search.imgvSearch.performClick();
        assertEquals(View.GONE, search.dataKnifeView.getVisibility());
        assertEquals(View.VISIBLE, search.recyclerList.getVisibility());

        search(search, "潜水艇");
        // An unmatched keyword shows the data view with its no-result message instead of the list.
        assertEquals(View.VISIBLE, search.dataKnifeView.getVisibility());
        assertEquals("没有找到相关应用", search.dataKnifeView.infoText.getText().toString());
        // After the empty, repeated and unmatched keywords, the history holds only WiFi once, so
        // none of those added an entry.
        assertEquals(Collections.singletonList("WiFi"), new SearchHistory().loadHistory());
    }
}
