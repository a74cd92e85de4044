/*
 * Shows a mail in a WebView, setting up cookies, zoom, font size and clients before each load. A
 * mail string that is an http or https URL is loaded by address; anything else is rendered as HTML
 * markup.
 */
package de.elnonix.mail.databinding;

import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import de.elnonix.mail.utils.cookies.CookieFacility;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.validator.routines.UrlValidator;

public class ReadFragmentWebViewComponent implements WebViewComponent {
  private final CookieFacility cookieFacility;

  public ReadFragmentWebViewComponent(@NonNull CookieFacility cookieFacility) {
    this.cookieFacility = cookieFacility;
  }

  @Override
  public void loadMail(@NonNull WebView webView, @NonNull String mail) {
    // Null or empty mail leaves the WebView untouched, settings included.
    if (StringUtils.isNotEmpty(mail)) {
      setWebViewSettings(webView);
      final String[] SCHEMES = {"http", "https"};
      // Example: a string with an https scheme and a host passes and is fetched, while markup such
      // as a paragraph tag fails and is rendered inline with a local base URL and UTF-8 encoding.
      if(new UrlValidator(SCHEMES).isValid(mail)){
        webView.loadUrl(mail);
      }else{
        webView.loadDataWithBaseURL("http://localhost", mail, "text/html", "utf-8", "");
      }
    }
  }

  private void setWebViewSettings(@NonNull WebView webView) {
    cookieFacility.configureWebView(webView);
    final WebSettings settings = webView.getSettings();

    // Before KitKat the page starts at the smallest scale. From KitKat on, text autosizing is
    // requested, and a RuntimeException from that call leaves the default algorithm in place.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      settings.setSupportZoom(true);
      webView.setInitialScale(1);
    } else {
      try {
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
      } catch (RuntimeException e) {
        // ignored, the default layout algorithm stays in place
      }
    }
    settings.setMinimumFontSize(16);
    settings.setMinimumLogicalFontSize(16);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setBlockNetworkImage(false);
    settings.setSupportZoom(true);
    settings.setBuiltInZoomControls(true);

    webView.setWebChromeClient(new WebChromeClient());

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      webView.setWebViewClient(new LolliWebViewClient());
    } else {
      webView.setWebViewClient(new BaseWebViewClient());
    }
  }
}
