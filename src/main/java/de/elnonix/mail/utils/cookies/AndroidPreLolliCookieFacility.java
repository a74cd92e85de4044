/*
 * Cookie backend for API levels before Lollipop, where changes to the WebView CookieManager are
 * persisted through a CookieSyncManager. Construction goes only through createInstance, which
 * creates the sync manager before fetching the shared CookieManager. Each cookie write or removal
 * is followed by sync().
 */
package de.elnonix.mail.utils.cookies;

import static android.os.Build.VERSION_CODES.KITKAT_WATCH;

import android.annotation.TargetApi;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import de.elnonix.mail.content.Host;
import de.elnonix.mail.content.Provider;

@TargetApi(KITKAT_WATCH)
public class AndroidPreLolliCookieFacility extends CookieFacilityBase {
    /**
     * Created in createInstance and used by both the set and remove hooks to push cookie changes
     * to storage.
     */
    private final CookieSyncManager cookieSyncManager;

    private AndroidPreLolliCookieFacility(CookieSyncManager cookieSyncManager, CookieManager cookieManager,
        Provider<Host> baseUrlForCookies) {
        super(cookieManager, baseUrlForCookies);
        this.cookieSyncManager = cookieSyncManager;
    }

    public static AndroidPreLolliCookieFacility createInstance(Context context, Provider<Host> baseUrlForCookies) {
        // The sync manager must be created before sync() is called. The private constructor forces
        // every instance through this factory, so this call always happens first.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        return new AndroidPreLolliCookieFacility(cookieSyncManager, cookieManager, baseUrlForCookies);
    }

    @Override
    protected void setAndCommitCookie(CookieManager cookieManager, String url, String cookie) {
        cookieManager.setCookie(url, cookie);
        cookieSyncManager.sync();
    }

    @Override
    protected void removeAllCookies(CookieManager cookieManager) {
        //Deprecated but the replacement CookieManager.removeAllCookies(ValueCallback) needs API 21
        cookieManager.removeAllCookie();
        cookieSyncManager.sync();
    }

    @Override
    protected void configureWebView(CookieManager manager, WebView webView) {
    }
}
