/*
 * Fills the four empty-state views of ListFragmentWithEmptyState from the given layout and clears
 * them on unbind, so the inflated layout must contain all four IDs.
 */
package de.elnonix.mail.fragments;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.elnonix.mail.R;

public class ListFragmentWithEmptyState_ViewBinding implements Unbinder {
  private ListFragmentWithEmptyState target;

  public ListFragmentWithEmptyState_ViewBinding(ListFragmentWithEmptyState target, View source) {
    this.target = target;

    target.emptyListSwitcher = Utils.findRequiredViewAsType(source, R.id.emptyListSwitcher, "field 'emptyListSwitcher'", ViewFlipper.class);
    target.progressSpinner = Utils.findRequiredView(source, R.id.empty_loading_progress, "field 'progressSpinner'");
    // The retry button is bound only as a field with no click listener, so whatever reacts to it
    // must attach its own handler.
    target.retryButton = Utils.findRequiredView(source, R.id.retryButton, "field 'retryButton'");
    target.textView = Utils.findRequiredViewAsType(source, R.id.empty_state_loading_textfield, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ListFragmentWithEmptyState target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyListSwitcher = null;
    target.progressSpinner = null;
    target.retryButton = null;
    target.textView = null;
  }
}
