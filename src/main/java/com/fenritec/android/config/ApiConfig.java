/*
 * Public mutable statics; imageServerUrl stays null until YtSmartApplication.onCreate assigns it.
 */
package com.fenritec.android.config;

/**
 * Identifiers this build sends to the backend.
 */
public class ApiConfig {

    /** recordId of the service catalogue. */
    public static String AppKey = "ytsmart";

    /** Android channel; "05" hides the catalogue entries marked adrIgnore. */
    public static String channelCode = "05";

    public static String imageServerUrl;
}
