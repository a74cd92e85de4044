/*
 * Wires the install button in FnCloudFragment's layout to openFnCloudInPlayStore through a
 * debouncing click listener; no fields are bound. unbind removes the listener and clears the
 * target, and a second call throws IllegalStateException.
 */
package de.elnonix.mail.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.elnonix.mail.R;

public class FnCloudFragment_ViewBinding implements Unbinder {
  private FnCloudFragment target;

  private View view7f090134;

  public FnCloudFragment_ViewBinding(final FnCloudFragment target, View source) {
    this.target = target;

    View view;
    // Binding fails at once if the layout has no installFnCloudApp view.
    view = Utils.findRequiredView(source, R.id.installFnCloudApp, "method 'openFnCloudInPlayStore'");
    view7f090134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openFnCloudInPlayStore();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090134.setOnClickListener(null);
    view7f090134 = null;
  }
}
