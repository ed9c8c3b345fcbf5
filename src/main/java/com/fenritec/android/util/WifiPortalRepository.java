/*
 * Joins the free Wi-Fi and passes its captive portal with plain HttpURLConnection requests.
 * portalUrl and sessionCookie are static state shared by the steps. probePortal resets them and
 * sets portalUrl, and loginPortal sets sessionCookie. The later steps return STATE_REQUEST_FAILED
 * while portalUrl is null, so they only work after a successful probe. The joining helpers find
 * the SSID in scan results and saved configurations, build a configuration and switch to it.
 */
package com.fenritec.android.util;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.fenritec.android.config.PathConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.List;

/**
 * Free Wi-Fi ("SZ-WLAN(free)") helper: joins the open network, then passes its captive portal.
 * The portal steps run in order on a worker thread and each returns STATE_OK on success:
 * probePortal finds the portal page the network redirects to, resolveTargetHost resolves its host,
 * loginPortal opens it to get a session, and connectWithSession sends the one-click login and
 * checks that the internet is reachable.
 * The state constants are Integer objects inside the Integer cache, so == comparisons between
 * them work. Some states have two names; those names share one value.
 */
public class WifiPortalRepository {

    /**
     * The step methods return int, so these values are unboxed, and callers compare the numbers.
     */
    public static final Integer STATE_OK = 0;
    /** Already online; the user is asked to leave the current network first. */
    public static final Integer STATE_ALREADY_CONNECTED = 1;
    public static final Integer STATE_CONNECTED_OTHER = STATE_ALREADY_CONNECTED;
    public static final Integer STATE_CONNECT_FAIL = 2;
    /** The probe was answered directly: the network needs no portal login. */
    public static final Integer STATE_NOT_REDIRECTED = 3;
    /** The free SSID is not among the scan results. */
    public static final Integer STATE_WIFI_OUT_OF_RANGE = 4;
    public static final Integer STATE_OUT_OF_RANGE = STATE_WIFI_OUT_OF_RANGE;
    /** A portal request failed; the Wi-Fi itself is joined. */
    public static final Integer STATE_REQUEST_FAILED = 5;
    public static final Integer STATE_WIFI_DISABLED = 6;
    /** The free network was joined; the portal login follows. */
    public static final Integer STATE_CONNECT_SUCCESS = 8;
    public static final Integer STATE_UNUSED_8 = STATE_CONNECT_SUCCESS;

    /**
     * Compared bare against ScanResult.SSID and quoted against WifiConfiguration.SSID.
     */
    private static final String FREE_SSID = "SZ-WLAN(free)";
    /** Answers 204 when the internet is reachable; a captive portal redirects it. */
    private static final String PROBE_PATH = "/generate_204";
    /**
     * Used as both the connect and the read timeout of every request.
     */
    private static final int TIMEOUT_MS = 8000;

    private static String portalUrl;
    private static String sessionCookie;

    private WifiPortalRepository() {
    }

    // region portal steps

    public static int probePortal() {
        portalUrl = null;
        sessionCookie = null;
        HttpURLConnection connection = null;
        try {
            connection = open(PathConfig.baseUrl + PROBE_PATH);
            int code = connection.getResponseCode();
            // 204 means the probe passed unchanged: there is no portal, portalUrl stays null, and
            // the later steps fail.
            if (code == HttpURLConnection.HTTP_NO_CONTENT) {
                return STATE_NOT_REDIRECTED;
            }
            String location = connection.getHeaderField("Location");
            // Any other status, or a redirect without Location, keeps the request URL; since
            // redirects are not followed, that is the probe URL itself.
            if (code >= 300 && code < 400 && !TextUtils.isEmpty(location)) {
                // A relative Location such as /login is resolved against the probe URL, taking its
                // scheme and host.
                portalUrl = new URL(new URL(PathConfig.baseUrl + PROBE_PATH), location).toString();
            } else {
                // Some portals answer the probe with their own page instead of a redirect.
                portalUrl = connection.getURL().toString();
            }
            return STATE_OK;
        } catch (IOException e) {
            // Timeouts, unreachable hosts and malformed URLs all end here.
            return STATE_REQUEST_FAILED;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static int resolveTargetHost() {
        if (portalUrl == null) {
            return STATE_REQUEST_FAILED;
        }
        try {
            // The address is discarded; the lookup only checks that the portal host resolves, and
            // an unknown host arrives as an IOException.
            InetAddress.getByName(new URL(portalUrl).getHost());
            return STATE_OK;
        } catch (IOException e) {
            return STATE_REQUEST_FAILED;
        }
    }

    public static int loginPortal() {
        if (portalUrl == null) {
            return STATE_REQUEST_FAILED;
        }
        HttpURLConnection connection = null;
        try {
            connection = open(portalUrl);
            int code = connection.getResponseCode();
            String cookie = connection.getHeaderField("Set-Cookie");
            if (cookie != null) {
                // Keeps only the name=value part, so "sid=abc; Path=/" is stored as "sid=abc";
                // without Set-Cookie the value stays null after a probe.
                sessionCookie = cookie.split(";", 2)[0];
            }
            drain(connection);
            // Redirects count as success, since only status 400 and above fail.
            return code < 400 ? STATE_OK : STATE_REQUEST_FAILED;
        } catch (IOException e) {
            return STATE_REQUEST_FAILED;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static int connectWithSession() {
        if (portalUrl == null) {
            return STATE_REQUEST_FAILED;
        }
        HttpURLConnection connection = null;
        try {
            connection = open(portalUrl);
            // The POST sends the session cookie when loginPortal obtained one, with an empty form
            // body.
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (sessionCookie != null) {
                connection.setRequestProperty("Cookie", sessionCookie);
            }
            OutputStream out = connection.getOutputStream();
            out.write(new byte[0]);
            out.close();
            int code = connection.getResponseCode();
            drain(connection);
            if (code >= 400) {
                return STATE_REQUEST_FAILED;
            }
        } catch (IOException e) {
            return STATE_REQUEST_FAILED;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Logged in once the probe goes through unredirected.
        HttpURLConnection probe = null;
        try {
            probe = open(PathConfig.baseUrl + PROBE_PATH);
            // Success needs the same 204 that probePortal treats as no portal; a redirect or any
            // other status fails.
            return probe.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT ? STATE_OK : STATE_REQUEST_FAILED;
        } catch (IOException e) {
            return STATE_REQUEST_FAILED;
        } finally {
            if (probe != null) {
                probe.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so 3xx codes and Location headers reach the caller; caches
        // are off, so every probe goes to the network.
        connection.setInstanceFollowRedirects(false);
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setUseCaches(false);
        return connection;
    }

    private static void drain(HttpURLConnection connection) {
        try {
            // getResponseCode returns the status already read; the error stream may be null, and
            // read failures are ignored.
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) {
                byte[] buffer = new byte[1024];
                while (in.read(buffer) != -1) {
                    // discard
                }
                in.close();
            }
        } catch (IOException ignored) {
        }
    }

    // endregion

    // region joining the network

    public static String getFreeSsid() {
        return FREE_SSID;
    }

    /**
     * ScanResult.SSID holds the bare name, so no quotes are added; a null list gives null.
     */
    public static ScanResult findScanResult(String ssid, List<ScanResult> results) {
        if (results == null) {
            return null;
        }
        for (ScanResult result : results) {
            if (ssid.equals(result.SSID)) {
                return result;
            }
        }
        return null;
    }

    /**
     * The saved configuration of the SSID, or null.
     */
    public static WifiConfiguration findConfiguration(String ssid, List<WifiConfiguration> configurations) {
        if (configurations == null) {
            return null;
        }
        // Saved configurations hold the SSID in quotes, so the name is quoted before comparing.
        String quoted = "\"" + ssid + "\"";
        for (WifiConfiguration configuration : configurations) {
            if (quoted.equals(configuration.SSID)) {
                return configuration;
            }
        }
        return null;
    }

    /**
     * type 1 = open network, 2 = WEP, 3 = WPA/WPA2.
     */
    public static WifiConfiguration buildConfiguration(String ssid, String password, int type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (type == 2) {
            // A quoted WEP key is taken as ASCII text; slot 0 sends, and both open and shared
            // authentication are allowed.
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else if (type == 3) {
            // A quoted pre-shared key is taken as a passphrase.
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else {
            // Any other type, 1 included, gives an open network, and the password is not used.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        return config;
    }

    /**
     * Adds the configuration and switches to it.
     */
    public static boolean connectNetwork(WifiManager manager, WifiConfiguration configuration) {
        int networkId = manager.addNetwork(configuration);
        // addNetwork returns -1 when the system rejects the configuration.
        if (networkId == -1) {
            return false;
        }
        // Passing true asks the system to disable other networks so that this one is chosen.
        return manager.enableNetwork(networkId, true);
    }

    // endregion
}
