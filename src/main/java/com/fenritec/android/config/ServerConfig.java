/*
 * Single static field, null until YtSmartApplication.onCreate assigns it.
 */
package com.fenritec.android.config;

/**
 * Base of the free Wi-Fi service, the same backend as PathConfig.baseUrl.
 */
public class ServerConfig {

    public static String BASE_URL;
}
