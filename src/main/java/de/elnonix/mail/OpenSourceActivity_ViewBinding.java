/*
 * Looks up the toolbar and the web view in the activity's window and assigns them to the
 * activity's fields. unbind clears both and drops the activity. Binding needs the layout inflated
 * first, and unbind may run once.
 */
package de.elnonix.mail;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OpenSourceActivity_ViewBinding implements Unbinder {
  private OpenSourceActivity target;

  @UiThread
  public OpenSourceActivity_ViewBinding(OpenSourceActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenSourceActivity_ViewBinding(OpenSourceActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    // Throws if webview_legal is missing or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_legal, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenSourceActivity target = this.target;
    // Prevents a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing both fields lets the views be released with the window.
    target.mToolBar = null;
    target.mWebView = null;
  }
}
