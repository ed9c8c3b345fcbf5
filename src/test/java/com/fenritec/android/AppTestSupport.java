package com.fenritec.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.SplashActivity;
import com.fenritec.backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.BindException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend replacement once per test JVM and waits for the app's asynchronous work.
 */
public class AppTestSupport {

    private static Backend backend;

    public static synchronized void startBackend() throws Exception {
        if (backend == null) {
            try {
                int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.backend_url)).getPort();
                backend = Backend.start(port);
            } catch (BindException alreadyRunning) {
                // started by an earlier sandbox of this JVM
            }
        }
    }

    /** Runs the main looper until the condition holds or the time is up. */
    public static boolean idleUntil(Condition condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the app from its launcher and returns the main screen it opens. */
    public static MainActivity startApp() throws Exception {
        startBackend();
        Robolectric.buildActivity(SplashActivity.class).setup();
        final Intent[] next = new Intent[1];
        if (!idleUntil(() -> (next[0] = nextStarted()) != null, 10000)) {
            throw new AssertionError("the splash screen opened nothing");
        }
        MainActivity main = launch(MainActivity.class, next[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    public interface Condition {
        boolean holds() throws Exception;
    }
}
