/*
 * Checks whether a package has a running process by scanning the ActivityManager's list of running
 * processes.
 */
package com.fenritec.android.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * App process helpers.
 */
public class AppUtil {

    private AppUtil() {
    }

    /**
     * Whether a process of the package is running.
     */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service and a null process list both count as not running.
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // A prefix match also counts processes named like package:suffix, and any other
            // process whose name begins with the same text.
            if (process.processName != null && process.processName.startsWith(packageName)) {
                return true;
            }
        }
        return false;
    }
}
