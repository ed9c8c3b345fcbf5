/*
 * Setup data is made in two ways. publish and collectors call the app's MoServiceImpl and wait on
 * the returned Observable through await, while newUser registers directly over HTTP at
 * PathConfig.baseUrl. The screen steps build on Robolectric. row lays a RecyclerView out at a
 * fixed 1080×1920 so its view holders exist. tapAndGetStarted and started read the next started
 * intent and check its class, and toast and dialogButton work on the latest toast and dialog.
 */
package com.fenritec.android.mo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.model.service.MoServiceImpl;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.mo.MoDetailActivity;
import com.fenritec.android.ui.adapter.MoAdapter;
import com.fenritec.android.ui.adapter.MoDetailAdapter;
import com.fenritec.android.ui.fragment.MoFragment;
import com.fenritec.android.util.EncryptUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the Mo tests share: the Mo tab, posts and users made through the app's calls, list rows, dialogs, toasts. */
final class MoSupport {

    /**
     * One shared generator for new phone numbers. It is unseeded, so numbers differ between runs.
     */
    private static final Random RANDOM = new Random();

    static void idle() {
        // Runs every task queued on the main looper that is due now, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the Mo tab and waits for its first page. */
    static MoFragment openMoTab(MainActivity main) throws Exception {
        // The tap brings up the Mo fragment. Idling lets the transaction run so that the fragment
        // manager lists the fragment.
        main.findViewById(R.id.linear_mo).performClick();
        idle();
        MoFragment mo = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MoFragment) mo = (MoFragment) fragment;
        }
        final MoFragment tab = mo;
        // Waits until the first page fills the adapter, so callers can find posts in it.
        assertTrue(AppTestSupport.idleUntil(() -> tab.recyclerView.getAdapter().getItemCount() > 0, 10000));
        return tab;
    }

    /** The position of the post with this text in a list of posts, or -1. */
    static int find(RecyclerView list, String content) {
        List<MoData> posts = posts(list);
        for (int i = 0; i < posts.size(); i++) {
            // Content must match exactly, and the first matching position is returned.
            if (posts.get(i).getContent().equals(content)) return i;
        }
        return -1;
    }

    /** Waits for the first value of one of the app's requests and returns it. */
    static Object await(Observable<?> request) throws Exception {
        // A one-slot array lets the lambdas store the outcome. A null value is stored as an empty
        // string, so null keeps meaning not done yet.
        final Object[] done = new Object[1];
        request.subscribe(r -> done[0] = r == null ? "" : r, e -> done[0] = e);
        assertTrue(AppTestSupport.idleUntil(() -> done[0] != null, 10000));
        // An error also lands in the slot and fails the test here, with the error's text as the
        // message.
        assertFalse(String.valueOf(done[0]), done[0] instanceof Throwable);
        return done[0];
    }

    /** A new post of the logged-in user, made through the app's own publish call; returns its id. */
    static String publish(String text) throws Exception {
        // Only the text is passed, and the nulls leave the other fields unset. The cast requires
        // the call's first value to be the string id.
        return (String) await(MoServiceImpl.getInstance().publishMo(null, text, null, null, null, null));
    }

    /** This many new users collect the post through the app's own call. */
    static void collectors(String moId, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // Each pass logs in a different new user, so the post gets count distinct collectors,
            // and the last of them stays logged in.
            AppTestSupport.login(newUser());
            await(MoServiceImpl.getInstance().setFavourState(moId, true));
        }
    }

    /** A new user with password "123456", registered straight at the backend; returns the phone. */
    static String newUser() throws Exception {
        // The number is "137" followed by eight zero-padded digits; for example, nextInt 4521
        // gives 13700004521. A number that already exists is not checked for.
        String phone = "137" + String.format("%08d", RANDOM.nextInt(100000000));
        // The existence check returns a token in data, which the verify-code request takes. The
        // code sent is then read back from the stub endpoint and registered together with the
        // encrypted password.
        String token = new JSONObject(http("GET", "/user/phone/exist?phone=" + phone + "&businessType=01", null)).getString("data");
        http("GET", "/user/verifycode?token=" + token, null);
        http("POST", "/user/registe", new JSONObject().put("phone", phone).put("password", EncryptUtils.encrypt("123456"))
                .put("verifyCode", http("GET", "/_stub/smscode?phone=" + phone, null)).toString());
        return phone;
    }

    private static String http(String method, String path, String body) throws Exception {
        // A status that makes getInputStream throw ends the call with an exception.
        HttpURLConnection c = (HttpURLConnection) new URL(PathConfig.baseUrl + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter matches only at the start of input, so next returns the whole body. An
        // empty body makes next throw.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** Taps the post's row in the list and opens the detail screen it starts; waits for the detail's own load. */
    static MoDetailActivity openPost(RecyclerView list, String content) throws Exception {
        Intent intent = tapAndGetStarted(row(list, find(list, content)).findViewById(R.id.relative_mo_view), MoDetailActivity.class);
        // The read count is taken from the post in the intent. Waiting until the adapter shows a
        // higher count proves that the detail's own load, which counted this read, has arrived.
        final long reads = ((MoData) intent.getParcelableExtra("moData")).getReadCount();
        MoDetailActivity detail = AppTestSupport.launch(MoDetailActivity.class, intent);
        final MoDetailAdapter adapter = (MoDetailAdapter) detail.recyclerView.getAdapter();
        assertTrue(AppTestSupport.idleUntil(() -> adapter.getReadCount() > reads, 10000));
        return detail;
    }

    /** Picks an item of the main screen's drawer and returns the screen it opens. */
    static Intent drawer(MainActivity main, int item, Class<? extends Activity> expected) throws Exception {
        // performIdentifierAction runs the drawer item's handler as if the item had been picked.
        main.navView.getMenu().performIdentifierAction(item, 0);
        return started(expected);
    }

    /** The posts a list shows. */
    static List<MoData> posts(RecyclerView list) {
        return ((MoAdapter) list.getAdapter()).getMoList();
    }

    /** Lays the list out and returns the row at this adapter position. */
    static View row(RecyclerView list, int position) {
        // Scrolling, then a forced measure and layout at 1080×1920, binds the holder.
        // findViewHolderForAdapterPosition returns null for a position the layout did not reach.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view and returns the activity the app started from it. */
    static Intent tapAndGetStarted(View view, Class<? extends Activity> expected) throws Exception {
        view.performClick();
        return started(expected);
    }

    /** The next screen the app started, which must be of this type. */
    static Intent started(Class<? extends Activity> expected) throws Exception {
        Intent next = AppTestSupport.nextScreen();
        // Fails with both class names when the started screen is of another type.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps a button of the latest dialog. */
    static void dialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Idling afterwards runs the work the button's handler queued on the main looper.
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A small photo file, as the gallery would list it. */
    static String photo() throws Exception {
        // nanoTime gives each call its own file in the app's files directory. A 64×48 bitmap
        // filled with one colour is written as PNG, for which the quality argument is ignored.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
