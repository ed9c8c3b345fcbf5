/*
 * Checks the progress-query screen opened by route "g1". A serial number typed into editNum and
 * sent through textQuery opens the result screen, and its fields are compared with the backend's
 * data for that number. The second test covers the input rules: the query button is hidden while
 * the field is empty, the keyboard's done action then sends nothing, and an unknown number is
 * answered by a dialog instead of a result screen.
 */
package com.fenritec.android.gov;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.ui.activity.DataQueryActivity;
import com.fenritec.android.ui.activity.govoffice.QueryProcessResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J39: query the handling progress of a government case by its serial number.
 */
@RunWith(RobolectricTestRunner.class)
public class GovQueryTest {

    @Test
    public void serialNumberShowsItsProgress() throws Exception {
        DataQueryActivity query = AppTestSupport.route("g1", DataQueryActivity.class);
        query.editNum.setText("20170501000001");
        query.textQuery.performClick();
        QueryProcessResultActivity result = AppTestSupport.launchNext(QueryProcessResultActivity.class);
        assertEquals("20170501000001", result.textSerialNumber.getText().toString());
        assertEquals("办结", result.textCurrentState.getText().toString());
        assertEquals("收养登记申请", result.textProjectName.getText().toString());
        // Compared as one exact string, so any change to the backend's case data or to the wording
        // breaks this test.
        assertEquals("区民政局【张敏】于2017-05-01受理该申报；由【陈杰】于2017-05-03负责操办，操办意见如下：同意；最终于2017-05-05业务办结。",
                result.textDescribe.getText().toString());
    }

    @Test
    public void emptyInputIsNotSentAndUnknownSerialIsReported() throws Exception {
        DataQueryActivity query = AppTestSupport.route("g1", DataQueryActivity.class);
        query.editNum.setText("1");
        assertEquals(View.VISIBLE, query.textQuery.getVisibility());
        query.editNum.setText("");
        assertEquals(View.GONE, query.textQuery.getVisibility());
        // With the field empty, the done action must not start a request.
        query.editNum.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(query.textQuery.isEnabled()); // no query started

        query.editNum.setText("20990101999999");
        query.editNum.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The button is enabled again when the query ends. The result of idleUntil is not
        // asserted, so a timeout shows up only through the dialog check below.
        AppTestSupport.idleUntil(() -> query.textQuery.isEnabled(), 10000);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals("找不到该流水号的相关数据！", message.getText().toString());
    }
}
