/*
 * Shared helpers for the Robolectric tests. They start the local backend replacement on the port
 * taken from the app's backend URL, launch the app from its splash screen, and drive the main
 * looper until asynchronous work settles. idleUntil is the loop every waiting helper builds on.
 * startApp, launchNext and route chain the splash screen, the capture of the next intent and the
 * launch of an activity; await turns an RxJava Observable into a blocking result; row and drag
 * imitate list binding and touch gestures. Backend state lives in one static field that a
 * synchronized start guards.
 */
package com.fenritec.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenritec.android.model.account.AppMetaCache;
import com.fenritec.android.model.account.FeatureRouter;
import com.fenritec.android.model.entity.dataBase.app.TB_ApplicationMeta;
import com.fenritec.android.model.service.UserRepositoryImpl;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.SplashActivity;
import com.fenritec.android.util.EncryptUtils;
import com.fenritec.backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

import java.net.BindException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend replacement once per test JVM and waits for the app's asynchronous work.
 */
public class AppTestSupport {

    /**
     * Static so the backend starts once per JVM; it stays null when another sandbox has already
     * bound the port.
     */
    private static Backend backend;

    /**
     * Synchronized so two callers cannot both see null and start two servers.
     */
    public static synchronized void startBackend() throws Exception {
        if (backend == null) {
            try {
                // The port comes from the configured backend URL, so the app's calls reach this
                // server; Uri.getPort gives -1 when the URL names no port.
                int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.backend_url)).getPort();
                backend = Backend.start(port);
            } catch (BindException alreadyRunning) {
                // started by an earlier sandbox of this JVM
            }
        }
    }

    /** Runs the main looper until the condition holds or the time is up. */
    public static boolean idleUntil(Condition condition, long millis) throws Exception {
        // Each round runs all due main-looper tasks, checks the condition, then sleeps 20 ms so
        // background threads can post results; with 10000 ms that is at most about 500 rounds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(20);
        }
        // A timeout returns false and leaves the caller to decide whether to fail.
        return false;
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        // Each call consumes the next recorded start from the shadow application, so repeated
        // calls walk the started intents in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // Robolectric's setup drives the activity through create, start, post-create, resume and
        // visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the app from its launcher and returns the main screen it opens. */
    public static MainActivity startApp() throws Exception {
        startBackend();
        // The splash screen moves on asynchronously, so its next intent is polled for up to 10 s.
        Robolectric.buildActivity(SplashActivity.class).setup();
        final Intent[] next = new Intent[1];
        // The lambda stores each polled intent in next[0], since it cannot assign a local
        // variable; the first non-null intent ends the wait.
        if (!idleUntil(() -> (next[0] = nextStarted()) != null, 10000)) {
            throw new AssertionError("the splash screen opened nothing");
        }
        MainActivity main = launch(MainActivity.class, next[0]);
        // One more idle lets the main screen's posted start-up work run before tests inspect it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The catalogue entry with this seed id (appRecord), as the app's hot, life or gov groups hold it. */
    public static TB_ApplicationMeta meta(String appId) {
        // The copy keeps addAll from growing the cache's own hot list; entries are searched hot,
        // then life, then gov, the first id match wins, and a missing id fails the test.
        List<TB_ApplicationMeta> all = new ArrayList<>(AppMetaCache.getInstance().getHotMetas());
        for (List<TB_ApplicationMeta> group : AppMetaCache.getInstance().getLifeGroups()) all.addAll(group);
        for (List<TB_ApplicationMeta> group : AppMetaCache.getInstance().getGovGroups()) all.addAll(group);
        for (TB_ApplicationMeta meta : all) {
            if (appId.equals(meta.getAppID())) return meta;
        }
        throw new AssertionError("no catalogue entry " + appId);
    }

    /** The next screen of the app started within 10 s (permission requests skipped), or null. */
    public static Intent nextScreen() throws Exception {
        final Intent[] next = new Intent[1];
        // An intent without a component is consumed and polling continues, so only a real screen
        // ends the wait.
        idleUntil(() -> (next[0] = nextStarted()) != null && next[0].getComponent() != null, 10000);
        // After a timeout next[0] may still hold a component-less intent, so both checks turn that
        // case into null.
        return next[0] == null || next[0].getComponent() == null ? null : next[0];
    }

    /** Waits for the app to start an activity, checks it is of this type and launches it. */
    public static <T extends Activity> T launchNext(Class<T> type) throws Exception {
        Intent next = nextScreen();
        // A null intent appears in the message as "null" through string concatenation.
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError(type.getSimpleName() + " expected, started " + next);
        }
        return launch(type, next);
    }

    /** Starts the app and taps the catalogue entry with this seed id, as its tile does; returns the screen it opens. */
    public static <T extends Activity> T route(String appId, Class<T> type) throws Exception {
        MainActivity main = startApp();
        // Passes the cached entry to the app's own router, so the login check and the choice of
        // screen are the app's.
        FeatureRouter.getInstance().routeMeta(main, meta(appId));
        return launchNext(type);
    }

    /** Row view of a RecyclerView's adapter at this position, created and bound as the list would. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        // The holder is created for the item's view type and bound directly; it is never attached
        // to the RecyclerView.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Logs a user in (password "123456") through the app's own login call, which stores the phone
     * and SHA-1 password for silent re-login.
     */
    public static void login(String phone) throws Exception {
        // The login call needs the backend to answer, so it is started first.
        startBackend();
        await(UserRepositoryImpl.getInstance().submitVerify(phone, EncryptUtils.encrypt("123456"), null));
    }

    /** Runs one call of the app's services until its first value or its end, and returns that value (null for none). */
    @SuppressWarnings("unchecked")
    public static <T> T await(Observable<T> call) throws Exception {
        // done[0] marks the end, TRUE on a value or on completion and the Throwable on error;
        // done[1] holds the latest value seen.
        final Object[] done = new Object[2];
        call.subscribe(r -> { done[1] = r; done[0] = Boolean.TRUE; }, e -> done[0] = e, () -> done[0] = Boolean.TRUE);
        // A timeout and an error both fail the test, with the error attached as the cause; a call
        // that completes without a value returns null.
        if (!idleUntil(() -> done[0] != null, 10000) || done[0] instanceof Throwable) {
            throw new AssertionError("call failed: " + done[0], done[0] instanceof Throwable ? (Throwable) done[0] : null);
        }
        return (T) done[1];
    }

    /**
     * Lets pending work run (the main looper's clock moves on by a second), scrolls the list (if
     * any) to the end the gesture starts from, then drags a finger across the middle of the refresh
     * layout by dy pixels (up: push to load more at the bottom; down: pull to refresh at the top).
     */
    public static void drag(View layout, RecyclerView list, float dy) {
        // Moving the clock on a second first runs tasks delayed by up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        if (list != null) {
            // The oversized 100000 px offset runs the list to its end, the bottom for an upward
            // drag and the top for a downward one.
            list.scrollBy(0, dy < 0 ? 100000 : -100000);
        }
        // All events share one down time; the moves use t+1 to t+10 and the up uses t+11, 1 ms
        // apart.
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves step evenly: for dy = -300 from y = 400 they go 370, 340, … 100, and the up
        // lands at 100.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 11, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * Drag without a list, for layouts whose content needs no scrolling first.
     */
    public static void drag(View layout, float dy) {
        drag(layout, null, dy);
    }

    /**
     * Unlike a plain Supplier, holds may throw checked exceptions, so conditions can call code
     * that throws.
     */
    public interface Condition {
        boolean holds() throws Exception;
    }
}
