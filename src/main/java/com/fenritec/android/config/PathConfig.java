/*
 * Static holders with no logic; every field is null until the application's onCreate assigns it.
 */
package com.fenritec.android.config;

/**
 * Server addresses and local paths. YtSmartApplication fills them from the backend_url setting.
 */
public class PathConfig {

    /**
     * Backend root; after startup it holds the same value as ServerConfig.BASE_URL and mapApiUrl.
     */
    public static String baseUrl;

    /** Base of the /cys_* ticketing endpoints; ChungYingStreetActivity replaces it at runtime. */
    public static String imageBaseUrl;

    /** Host of the map web APIs (weather, geocoder, place search). */
    public static String mapApiUrl;

    /** Second host of the welfare service, tried once the first load fails. */
    public static String welfareBackupUrl;

    /** Directory path ending in a separator. */
    public static String cacheDir;
}
