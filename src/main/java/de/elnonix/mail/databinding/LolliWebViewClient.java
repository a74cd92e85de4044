/*
 * Sends every URL the WebView would navigate to through the inherited openClickedUrl and returns
 * true, so the WebView does not load it itself.
 */
package de.elnonix.mail.databinding;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class LolliWebViewClient extends BaseWebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        openClickedUrl(request.getUrl().toString(), view);
        return true;
    }
}
