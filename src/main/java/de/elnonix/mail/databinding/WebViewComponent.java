/*
 * Declares a single hook for loading mail content into a WebView.
 */
package de.elnonix.mail.databinding;

import android.webkit.WebView;

public interface WebViewComponent {

    void loadMail(WebView view, final String content);

}
