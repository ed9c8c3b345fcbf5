/*
 * Each permission group is a fixed array paired with its own request code. check requests the
 * whole group when any member is missing. containsAny matches a result's permission array against
 * a group, and isGroupGranted reads the grant at the same index. A screen can therefore identify a
 * result either by its request code or by the permission names.
 */
package com.fenritec.android.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions. The check methods taking an Activity return true when the permissions are
 * held; otherwise they request them (the answer comes to onRequestPermissionsResult) and return
 * false. The methods taking the permissions array tell which request a result belongs to, and the
 * methods taking the grant results too tell whether it was granted.
 */
public class PermissionUtil {

    /**
     * Distinct codes let one onRequestPermissionsResult tell the four groups apart.
     */
    public static final int REQUEST_LOCATION = 2001;
    public static final int REQUEST_STORAGE = 2002;
    public static final int REQUEST_SMS = 2003;
    public static final int REQUEST_CAMERA = 2004;

    private static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] SMS = {
            Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS};
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    private PermissionUtil() {
    }

    /**
     * Stops at the first missing permission and requests the whole group. With fine location
     * granted but coarse not, both are asked for and false is returned. An empty group returns
     * true without any request.
     */
    private static boolean check(Activity activity, String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous: false here only means the answer is pending, not
                // that it was refused.
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }

    // region check and request

    public static boolean checkLocationPermission(Activity activity) {
        return check(activity, LOCATION, REQUEST_LOCATION);
    }

    public static boolean checkStoragePermission(Activity activity) {
        return check(activity, STORAGE, REQUEST_STORAGE);
    }

    public static boolean checkCameraPermission(Activity activity) {
        return check(activity, CAMERA, REQUEST_CAMERA);
    }

    /**
     * SMS permissions, so the verification code can be read from the incoming message.
     */
    public static boolean checkPermission(Activity activity) {
        return check(activity, SMS, REQUEST_SMS);
    }

    // endregion

    // region which request

    private static boolean containsAny(String[] permissions, String[] group) {
        if (permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            for (String member : group) {
                if (member.equals(permission)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isLocationPermission(String[] permissions) {
        return containsAny(permissions, LOCATION);
    }

    /**
     * Same check as isLocationPermission.
     */
    public static boolean containsLocationPermission(String[] permissions) {
        return containsAny(permissions, LOCATION);
    }

    public static boolean isStoragePermission(String[] permissions) {
        return containsAny(permissions, STORAGE);
    }

    /**
     * Same check as isStoragePermission.
     */
    public static boolean isStorageRequest(String[] permissions) {
        return containsAny(permissions, STORAGE);
    }

    public static boolean isCameraRequest(String[] permissions) {
        return containsAny(permissions, CAMERA);
    }

    /**
     * False for the empty array of a cancelled request.
     */
    public static boolean hasPermissions(String[] permissions) {
        return permissions != null && permissions.length > 0;
    }

    // endregion

    // region granted

    /**
     * Every result granted; false when there is none.
     */
    public static boolean isGranted(String[] permissions, int[] grantResults) {
        // Only grantResults is read, and every entry must be granted, so one granted and one
        // denied gives false.
        if (grantResults == null || grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every permission of the group that is in the result is granted, and there is at least one.
     */
    private static boolean isGroupGranted(String[] permissions, int[] grantResults, String[] group) {
        if (permissions == null || grantResults == null) {
            return false;
        }
        boolean found = false;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            // Wrapping the single name in an array reuses containsAny as a membership test.
            if (containsAny(new String[]{permissions[i]}, group)) {
                found = true;
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        // found stays false when the result holds no member of the group, so an unrelated result
        // never reads as granted.
        return found;
    }

    public static boolean isLocationGranted(String[] permissions, int[] grantResults) {
        return isGroupGranted(permissions, grantResults, LOCATION);
    }

    public static boolean isStorageGranted(String[] permissions, int[] grantResults) {
        return isGroupGranted(permissions, grantResults, STORAGE);
    }

    public static boolean isCameraGranted(String[] permissions, int[] grantResults) {
        return isGroupGranted(permissions, grantResults, CAMERA);
    }

    // endregion
}
