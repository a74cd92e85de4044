/*
 * Keeps link navigation out of the WebView: each URL it is asked to load goes to another app
 * through an ACTION_VIEW intent, and if that start throws, an error snackbar appears on the
 * WebView.
 */
package de.elnonix.mail.databinding;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.elnonix.mail.R;
import de.elnonix.mail.utils.ViewUtils;

public class BaseWebViewClient extends WebViewClient {

    @Deprecated
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the URL itself.
        openClickedUrl(url, view);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    void openClickedUrl(String url, WebView view){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the start work from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            view.getContext().startActivity(intent);
        }
        catch (Exception e){
            ViewUtils.showErrorSnackbar(view, R.string.no_browser_found);
        }
    }
}
