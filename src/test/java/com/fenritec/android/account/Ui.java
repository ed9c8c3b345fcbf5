/*
 * Helpers shared by the account tests. loggedOut resets the app's singletons and makes sure the
 * backend runs, while newUser registers through backend endpoints and reads the SMS code from the
 * stub. http talks to PathConfig.baseUrl directly. Waiting goes through until, which advances the
 * main looper's clock in 100 ms steps. started and nextIntent consume the activity starts one at a
 * time, so tests must read them in the order the app made them. Dialog helpers read and click the
 * latest dialog by its text.
 */
package com.fenritec.android.account;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenritec.android.R;
import com.fenritec.android.AppTestSupport;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.account.UserHeadPhotoManager;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.user.LoginActivity;
import com.fenritec.android.util.EncryptUtils;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Random;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the account tests: a fresh user on the backend, a logged-out app,
 * waiting with the app's clock running, and the app's prompt dialogs.
 */
final class Ui {

    /**
     * The password of every user newUser creates; tests also type it in plain into login forms.
     */
    static final String PASSWORD = "123456";
    /**
     * Unseeded, so each run draws different phones.
     */
    private static final Random RANDOM = new Random();

    private Ui() {
    }

    /** No session, no remembered phone, no cached avatar (the singletons outlive a test). */
    static void loggedOut() throws Exception {
        AppTestSupport.startBackend();
        UserPrefs.getInstance().logout();
        // The remembered phone is cleared too, because the login screen prefills it; the commit
        // persists all of it.
        UserPrefs.getInstance().setPhone(null);
        UserPrefs.getInstance().commit();
        UserHeadPhotoManager.getInstance().clearHeadPhoto();
    }

    static String newPhone() {
        // Eight zero-padded digits after 139 give an 11-digit phone. For example, nextInt 42 gives
        // 13900000042.
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** Registers a new phone with password 123456 straight at the backend; returns the phone. */
    static String newUser() throws Exception {
        String phone = newPhone();
        // The existence check answers with a token under "data". Asking for a code with that token
        // has the backend send one, which smsCode then reads for the registration.
        String token = new JSONObject(http("GET", "/user/phone/exist?phone=" + phone + "&businessType=01", null)).getString("data");
        http("GET", "/user/verifycode?token=" + token, null);
        // The password is sent encrypted with EncryptUtils, the same form the app stores and
        // sends.
        http("POST", "/user/registe", new JSONObject().put("phone", phone).put("password", EncryptUtils.encrypt(PASSWORD))
                .put("verifyCode", smsCode(phone)).toString());
        return phone;
    }

    /** Starts the app and opens the login screen through the drawer's login gate (person data). */
    static LoginActivity openLogin() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        main.navView.getMenu().performIdentifierAction(R.id.menu_nav_person_data, 0);
        return AppTestSupport.launch(LoginActivity.class, started(LoginActivity.class));
    }

    /** The next activity started, which must be of this type. */
    static Intent started(Class<?> type) throws Exception {
        Intent next = nextIntent();
        // An implicit intent has no component and compares as null, so it fails; the intent's text
        // is the failure message.
        assertEquals(next.toString(), type.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Waits for the app to start an activity and returns its intent (permission requests skipped). */
    static Intent nextIntent() throws Exception {
        final Intent[] next = new Intent[1];
        // Keeps taking starts until one is not a permission request. Skipped requests are
        // consumed, so they never stand in for the expected screen.
        assertTrue(until(() -> (next[0] = AppTestSupport.nextStarted()) != null
                && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction())));
        return next[0];
    }

    /** Whether the app has started another screen of its own (permission requests aside). */
    static boolean screenStarted() {
        // Reads queued starts until one names a component. Implicit ones, such as permission
        // requests, don't count, and every start read is consumed.
        for (Intent i = AppTestSupport.nextStarted(); i != null; i = AppTestSupport.nextStarted()) {
            if (i.getComponent() != null) {
                return true;
            }
        }
        return false;
    }

    static String smsCode(String phone) throws Exception {
        return http("GET", "/_stub/smscode?phone=" + phone, null);
    }

    /** The body of the backend's answer, or null for an HTTP error. */
    static String http(String method, String path, String body) throws Exception {
        // The path carries its own query string; a fresh connection is opened for every call.
        HttpURLConnection c = (HttpURLConnection) new URL(PathConfig.baseUrl + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Codes of 400 and above give null, which callers read as not yet available or refused.
        if (c.getResponseCode() >= 400) {
            return null;
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole body one token; an empty body has no token and
            // yields the empty string.
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    /** Runs the main looper, its clock included (delayed steps), until the condition holds. */
    static boolean until(AppTestSupport.Condition condition) throws Exception {
        // The wait is bounded by ten seconds of real time, not of looper time.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Advancing the looper's clock by 100 ms also runs delayed messages, so timers
            // progress; the short real sleep below gives work on other threads time to post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    static void click(View view) throws Exception {
        // Fails on a disabled view instead of clicking it silently, then runs whatever the click
        // posted.
        assertTrue(view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the prompt dialog on top, or null when none is showing. */
    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a dialog still showing counts, and only through its R.id.message view; a dialog
        // without that view gives null.
        TextView message = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Clicks the view of the top dialog whose text is this (a button of a prompt or picker). */
    static void clickDialog(String text) throws Exception {
        // Searches the latest dialog's whole window depth-first and clicks the first match.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        click(v);
    }

    private static View find(View view, String text) {
        // Only TextViews that are shown can match, buttons included, so hidden views with the same
        // text are passed over.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
