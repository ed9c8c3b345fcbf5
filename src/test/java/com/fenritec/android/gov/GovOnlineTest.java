/*
 * Drives the online-application path from an affair guide under Robolectric. openGuide walks from
 * the department list through the affair list to the guide, and each test taps the guide's online
 * entry and checks which screen or prompt follows. When the app user has no hall account, the
 * guide shows a prompt, and confirming it starts LoginOnLineGovoActivity for a result. The test
 * launches that screen itself, registers or binds, and feeds the result back through receiveResult
 * so the guide retries. The helpers share only Robolectric's latest-dialog and latest-toast
 * records, so prompt and assertClosesWith3001 read whatever was shown last.
 */
package com.fenritec.android.gov;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.ui.activity.WebUrlActivity;
import com.fenritec.android.ui.activity.govoffice.GovofficeDetailsActivity;
import com.fenritec.android.ui.activity.govoffice.GovofficeGovoDataActivity;
import com.fenritec.android.ui.activity.govoffice.GovofficeListActivity;
import com.fenritec.android.ui.activity.user.LoginActivity;
import com.fenritec.android.ui.activity.user.LoginOnLineGovoActivity;
import com.fenritec.android.ui.component.dialog.PromptDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J42: apply online for an affair, binding or registering the online-hall account first.
 */
@RunWith(RobolectricTestRunner.class)
public class GovOnlineTest {

    /** Guide of the first affair of the first department (收养登记, online allowed). */
    private static GovofficeDetailsActivity openGuide() throws Exception {
        // route opens the screen for key "g2". Tapping row 0 there, then row 0 of the affair list,
        // each starts the next activity, which launchNext builds from the recorded intent.
        GovofficeGovoDataActivity departments = AppTestSupport.route("g2", GovofficeGovoDataActivity.class);
        GovBrowseTest.tap(departments.recyclerFunction, 0);
        GovBrowseTest.tap(AppTestSupport.launchNext(GovofficeListActivity.class).recyclerListItem, 0);
        GovofficeDetailsActivity guide = AppTestSupport.launchNext(GovofficeDetailsActivity.class);
        // The online entry becomes visible only after the guide has loaded its affair, so this
        // wait is what makes the guide ready. The assert fails after 10 s.
        assertTrue(AppTestSupport.idleUntil(() -> guide.linearWebOnline.getVisibility() == View.VISIBLE, 10000));
        return guide;
    }

    /**
     * Writes straight into the view found by id. The cast requires that view to be a TextView or a
     * subclass such as EditText.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Text of the prompt the screen shows next (the loading dialog before it is skipped). */
    private static String prompt() throws Exception {
        // Waiting for the newest dialog to be a PromptDialog skips any loading dialog shown before
        // it. Only then is the message view read.
        assertTrue(AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog, 10000));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    /** Waits for the success toast; 800 ms later the account screen closes with result 3001. */
    private static void assertClosesWith3001(LoginOnLineGovoActivity account, String toast) throws Exception {
        // The toast appears first. Idling 800 ms then runs the delayed finish on the main looper,
        // after which the screen must be finishing with result code 3001.
        assertTrue(AppTestSupport.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 10000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(account.isFinishing());
        assertEquals(3001, shadowOf(account).getResultCode());
    }

    /** Request code of the latest launch of this screen (below 0: no result comes back). */
    private static int requestCode(Activity from, Class<?> type) {
        // -2 stays when no launch of the given type was recorded. The loop drains every recorded
        // launch, so later reads see none of them, and if the type was launched several times the
        // last request code wins.
        int code = -2;
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() != null && type.getName().equals(next.intent.getComponent().getClassName())) {
                code = next.requestCode;
            }
        }
        return code;
    }

    @Test
    public void registerHallAccountThenOpenOnlineService() throws Exception {
        // This user logs in with no hall account bound, which is what makes the guide ask to bind
        // or register.
        AppTestSupport.login("13800000002");
        GovofficeDetailsActivity guide = openGuide();
        guide.linearWebOnline.performClick();
        assertEquals("您的账号还没有绑定网办大厅账户，点击确定进行登陆或注册", prompt());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();

        // nextScreen takes the intent the confirm started. requestCode then checks that it was
        // started for a result, because only then does the guide receive the account screen's
        // answer.
        Intent request = AppTestSupport.nextScreen();
        assertTrue("started for its result", requestCode(guide, LoginOnLineGovoActivity.class) >= 0);
        LoginOnLineGovoActivity account = AppTestSupport.launch(LoginOnLineGovoActivity.class, request);
        account.findViewById(R.id.tv_govo_register).performClick();
        // nanoTime makes the hall account name new on every run, so registration never collides
        // with an account made earlier.
        String name = "reg" + System.nanoTime();
        type(account, R.id.edt_govo_reg_account, name);
        type(account, R.id.edt_govo_reg_id_no, "440308199001010022");
        type(account, R.id.edt_govo_reg_phone, "13800000002");
        type(account, R.id.edt_govo_reg_email, "w@example.com");
        type(account, R.id.edt_govo_reg_address, "盐田区");
        type(account, R.id.edt_govo_reg_password, "pw2017");
        account.findViewById(R.id.btn_govo_register).performClick();
        assertClosesWith3001(account, "注册并绑定成功！");
        // Hands the account screen's result and intent to the guide as if that screen had
        // returned, which triggers the retry checked below.
        shadowOf(guide).receiveResult(request, 3001, shadowOf(account).getResultIntent());

        // the retry now gets the hall session and opens the online service page
        Intent web = AppTestSupport.nextScreen();
        assertEquals(WebUrlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(PathConfig.baseUrl + "/govoffice/online/A1001.html", web.getStringExtra("url"));
        assertEquals(2, web.getIntExtra("js", 0));

        // the hall account holds the password typed at registration: binding with it works
        account = AppTestSupport.launch(LoginOnLineGovoActivity.class, new Intent());
        type(account, R.id.edt_govo_account, name);
        type(account, R.id.edt_govo_password, "pw2017");
        account.findViewById(R.id.btn_govo_bind).performClick();
        assertClosesWith3001(account, "绑定成功！");
    }

    @Test
    public void onlineServiceNeedsAppLoginAndTheRightHallPassword() throws Exception {
        // While logged out, the online entry first sends the user to the app's login screen.
        UserPrefs.getInstance().logout();
        GovofficeDetailsActivity guide = openGuide();
        guide.linearWebOnline.performClick();
        Intent login = AppTestSupport.nextScreen();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // logged in, the guide asks again: this user has no hall account yet
        AppTestSupport.login("13800000001");
        // The login is done directly, then the login screen's OK result is fed back. The guide
        // checks again and reaches the not-bound prompt.
        shadowOf(guide).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals("您的账号还没有绑定网办大厅账户，点击确定进行登陆或注册", prompt());
        // Binding with a wrong hall password shows the failure prompt and leaves the account
        // screen open.
        LoginOnLineGovoActivity account = AppTestSupport.launch(LoginOnLineGovoActivity.class, new Intent());
        type(account, R.id.edt_govo_account, "ytuser");
        type(account, R.id.edt_govo_password, "654321");
        account.findViewById(R.id.btn_govo_bind).performClick();
        assertEquals("网上办事大厅登录失败，请检查账号或密码是否输入正确", prompt());
        assertFalse(account.isFinishing());
    }
}
