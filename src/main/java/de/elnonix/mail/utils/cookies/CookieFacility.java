package de.elnonix.mail.utils.cookies;

import android.app.DownloadManager;
import android.webkit.WebView;

import com.android.volley.NetworkResponse;

import java.util.Map;

/**
 * Moves the session cookie between Volley responses, WebViews, and DownloadManager requests,
 * always keyed by the configured base URL.
 */
public interface CookieFacility {
    void removeAllCookies();

    void configureWebView(WebView wv);

    /**
     * Adds the Cookie header in place and returns the same map.
     */
    Map<String, String> exportCookie(Map<String, String> headers);

    DownloadManager.Request exportCookie(DownloadManager.Request downloadRequest);

    void importCookie(String url, NetworkResponse response);

    /**
     * Use to set cookie when url is not same like base target.
     */
    void importCookie(String cookie);

}
