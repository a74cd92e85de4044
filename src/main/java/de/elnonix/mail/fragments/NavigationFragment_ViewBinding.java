/*
 * Looks up four views of a NavigationFragment in its layout and stores them in the fragment's
 * fields. unbind clears the four fields and refuses a second call.
 */
package de.elnonix.mail.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.elnonix.mail.R;

public class NavigationFragment_ViewBinding implements Unbinder {
  private NavigationFragment target;

  public NavigationFragment_ViewBinding(NavigationFragment target, View source) {
    this.target = target;

    target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.navigation_view_animator, "field 'mViewAnimator'", ViewAnimator.class);
    // These two lookups use the framework IDs android.R.id.icon2 and text2, so the layout must
    // give the arrow image and the email text those platform IDs, not app IDs.
    target.mAccountArrowImageView = Utils.findRequiredViewAsType(source, android.R.id.icon2, "field 'mAccountArrowImageView'", ImageView.class);
    target.mSelectedEmailTextView = Utils.findRequiredViewAsType(source, android.R.id.text2, "field 'mSelectedEmailTextView'", TextView.class);
    target.mAccountListView = Utils.findRequiredViewAsType(source, R.id.account_list_view, "field 'mAccountListView'", ListView.class);
  }

  @Override
  public void unbind() {
    NavigationFragment target = this.target;
    // Target is cleared first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewAnimator = null;
    target.mAccountArrowImageView = null;
    target.mSelectedEmailTextView = null;
    target.mAccountListView = null;
  }
}
