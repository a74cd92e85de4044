/*
 * Binds the webView and viewFlipper fields of CustomerServiceFragment to views in the inflated
 * layout, and wires the retry button to load. The constructor does every lookup at once and throws
 * if a required view is missing or has the wrong type. unbind reverses this by nulling the fields
 * and removing the click listener, and it may run only once.
 */
package de.elnonix.mail.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.elnonix.mail.R;

public class CustomerServiceFragment_ViewBinding implements Unbinder {
  private CustomerServiceFragment target;

  private View view7f0901ff;

  public CustomerServiceFragment_ViewBinding(final CustomerServiceFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    // The description string names the bound method and appears in the error if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.retryButton, "method 'load'");
    view7f0901ff = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.load();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerServiceFragment target = this.target;
    // target is cleared on the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.viewFlipper = null;

    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
  }
}
