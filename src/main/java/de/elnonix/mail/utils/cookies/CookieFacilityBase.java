/*
 * Shares one CookieManager and a provider of the base host URL between Volley responses, WebViews
 * and DownloadManager requests. The public entry points are fixed here and hand platform-specific
 * work to abstract hooks. Subclasses therefore only decide how a cookie is written, how all
 * cookies are cleared and how a WebView is set up. Incoming cookies are always stored under the
 * base URL, and outgoing requests get a single Cookie header built from what the manager holds for
 * that URL.
 */
package de.elnonix.mail.utils.cookies;

import android.app.DownloadManager;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.android.volley.NetworkResponse;
import com.google.common.base.Optional;

import de.elnonix.mail.content.Host;
import de.elnonix.mail.content.Provider;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

public abstract class CookieFacilityBase implements CookieFacility {

    private final CookieManager cookieManager;
    private final Provider<Host> baseUrlForCookies;

    protected CookieFacilityBase(CookieManager cookieManager, Provider<Host> baseUrlForCookies) {
        this.cookieManager = cookieManager;
        this.baseUrlForCookies = baseUrlForCookies;
    }

    @Override
    public final void importCookie(String url, NetworkResponse response) {
        String baseUrl = baseUrlForCookies.getOrDefault().toString();
        if (StringUtils.startsWith(url, baseUrl)) {
            String setCookie = response.headers.get("Set-Cookie");
            if (StringUtils.isNotEmpty(setCookie)) {
                // The cookie is stored under the base URL, not the request URL, so the later
                // export lookup for the base URL finds it.
                setAndCommitCookie(cookieManager, baseUrl, setCookie);
            }
        }
    }

    @Override
    public void importCookie(String cookie) {
        // Unlike the response variant, this one does no prefix check; any non-empty cookie is
        // attached to the base URL.
        String baseUrl = baseUrlForCookies.getOrDefault().toString();
        if (StringUtils.isNotEmpty(cookie)) {
            setAndCommitCookie(cookieManager, baseUrl, cookie);
        }
    }

    protected abstract void setAndCommitCookie(CookieManager cookieManager, String url, String cookie);

    @Override
    public final Map<String, String> exportCookie(Map<String, String> headers) {
        Optional<Pair<String, String>> maybePair = exportCookie();
        if (maybePair.isPresent()) {
            // Mutates and returns the caller's map, so the map passed in must be mutable.
            headers.put(maybePair.get().getKey(), maybePair.get().getValue());
        }
        return headers;
    }

    @Override
    public DownloadManager.Request exportCookie(DownloadManager.Request downloadRequest) {
        Optional<Pair<String, String>> maybePair = exportCookie();
        if (maybePair.isPresent()) {
            downloadRequest.addRequestHeader(maybePair.get().getKey(), maybePair.get().getValue());
        }
        return downloadRequest;
    }

    private Optional<Pair<String, String>> exportCookie() {
        String cookies = cookieManager.getCookie(baseUrlForCookies.getOrDefault().toString());
        if (StringUtils.isNotEmpty(cookies)) {
            // The stored cookie string is prefixed with SID=, so a stored value abc becomes the
            // header Cookie: SID=abc. An empty or null string yields no header at all.
            return Optional.of(Pair.of("Cookie", "SID=" + cookies));
        }
        return Optional.absent();
    }

    @Override
    public final void removeAllCookies() {
        removeAllCookies(cookieManager);
    }

    protected abstract void removeAllCookies(CookieManager cookieManager);

    @Override
    public final void configureWebView(WebView webView) {
        configureWebView(cookieManager, webView);
    }

    protected abstract void configureWebView(CookieManager manager, WebView webView);

}
