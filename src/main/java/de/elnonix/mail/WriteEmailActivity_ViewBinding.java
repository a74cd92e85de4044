/*
 * Looks up the toolbar and drawer views of a WriteEmailActivity in a root view, assigns them to
 * the activity's fields, and clears those fields again on unbind.
 */
package de.elnonix.mail;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WriteEmailActivity_ViewBinding implements Unbinder {
  private WriteEmailActivity target;

  public WriteEmailActivity_ViewBinding(WriteEmailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name appears in that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    WriteEmailActivity target = this.target;
    // unbind works only once: target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.drawer = null;
  }
}
