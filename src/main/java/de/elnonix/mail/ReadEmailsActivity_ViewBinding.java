/*
 * Assigns the activity's toolbar and viewPager from views found by id in the source view, and
 * clears both fields again on unbind.
 */
package de.elnonix.mail;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReadEmailsActivity_ViewBinding implements Unbinder {
  private ReadEmailsActivity target;

  public ReadEmailsActivity_ViewBinding(ReadEmailsActivity target, View source) {
    this.target = target;

    // The field description is used in the error raised when the view is missing or has another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.email_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ReadEmailsActivity target = this.target;
    // A second unbind fails because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
  }
}
