/*
 * Connects an InfoFragment to its inflated layout. The constructor looks up the web view, the view
 * flipper and the retry button, and routes retry clicks to load; unbind undoes all of this once.
 */
package de.elnonix.mail.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.elnonix.mail.R;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  private View view2131296767;

  public InfoFragment_ViewBinding(final InfoFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an ID is missing, so the layout must contain all three
    // views.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_legal, "field 'webView'", WebView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.retryButton, "method 'load'");
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.load();
      }
    });
  }

  @Override
  public void unbind() {
    InfoFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.viewFlipper = null;

    view2131296767.setOnClickListener(null);
    view2131296767 = null;
  }
}
