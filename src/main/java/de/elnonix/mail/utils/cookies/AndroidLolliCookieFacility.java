/*
 * Cookie backend for Lollipop and later: it sets the shared WebView CookieManager to accept
 * cookies and implements the base class hooks, flushing to persistent storage after every write or
 * removal.
 */
package de.elnonix.mail.utils.cookies;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

import android.annotation.TargetApi;
import android.webkit.CookieManager;
import android.webkit.WebView;

import de.elnonix.mail.content.Host;
import de.elnonix.mail.content.Provider;

@TargetApi(LOLLIPOP)
public class AndroidLolliCookieFacility extends CookieFacilityBase {

    public AndroidLolliCookieFacility(Provider<Host> baseUrlForCookies) {
        // The super call must come first, so the manager is obtained by a static helper evaluated
        // as its argument.
        super(createCookieManager(), baseUrlForCookies);
    }

    private static CookieManager createCookieManager() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        return cookieManager;
    }

    @Override
    protected void setAndCommitCookie(CookieManager cookieManager, String url, String cookie) {
        cookieManager.setCookie(url, cookie);
        cookieManager.flush();
    }

    @Override
    protected void removeAllCookies(CookieManager cookieManager) {
        // Passing null means no callback reports when the removal finishes, and flush follows
        // straight away.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    @Override
    protected void configureWebView(CookieManager manager, WebView webView) {
        // Lets this particular WebView store and send third-party cookies as well.
        manager.setAcceptThirdPartyCookies(webView, true);
    }
}
