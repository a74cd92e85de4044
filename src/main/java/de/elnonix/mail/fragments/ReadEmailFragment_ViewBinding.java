/*
 * Connects the recipient chip views in the fragment's layout to the fragment's list field. Any of
 * the three views may be missing and is then left out. Calling unbind a second time throws
 * IllegalStateException.
 */
package de.elnonix.mail.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ex.chips.RecipientEditTextView;

import de.elnonix.mail.R;

public class ReadEmailFragment_ViewBinding implements Unbinder {
  private ReadEmailFragment target;

  public ReadEmailFragment_ViewBinding(ReadEmailFragment target, View source) {
    this.target = target;

    // Uses optional lookups, so a missing id yields null, which listFilteringNull then removes.
    target.recipientEditTextViews = Utils.listFilteringNull(
        Utils.findOptionalViewAsType(source, R.id.chips_from, "field 'recipientEditTextViews'", RecipientEditTextView.class),
        Utils.findOptionalViewAsType(source, R.id.chips_cc, "field 'recipientEditTextViews'", RecipientEditTextView.class),
        Utils.findOptionalViewAsType(source, R.id.chips_bcc, "field 'recipientEditTextViews'", RecipientEditTextView.class));
  }

  @Override
  public void unbind() {
    ReadEmailFragment target = this.target;
    // Setting target to null first means a second call takes this branch and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recipientEditTextViews = null;
  }
}
