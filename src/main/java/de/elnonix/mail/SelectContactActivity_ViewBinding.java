/*
 * Connects SelectContactActivity's view fields to views in a layout and disconnects them again.
 * The constructor looks up each id in the given source view and casts the view to the field's
 * type. If a view is missing or has another type, it fails with the field name in the message.
 * unbind sets every field back to null.
 */
package de.elnonix.mail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectContactActivity_ViewBinding implements Unbinder {
  private SelectContactActivity target;

  /**
   * All binding happens in the constructor, so every field is set once it returns.
   */
  public SelectContactActivity_ViewBinding(SelectContactActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mFreenetListView = Utils.findRequiredViewAsType(source, R.id.list1, "field 'mFreenetListView'", ListView.class);
    target.mFreenetEmptyView = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'mFreenetEmptyView'", TextView.class);
    target.mInternalListView = Utils.findRequiredViewAsType(source, R.id.list2, "field 'mInternalListView'", ListView.class);
    target.internalListContainer = Utils.findRequiredViewAsType(source, R.id.internalListContainter, "field 'internalListContainer'", ViewGroup.class);
    target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher1, "field 'mViewSwitcher'", ViewSwitcher.class);
  }

  @Override
  public void unbind() {
    SelectContactActivity target = this.target;
    // Clearing target first makes a second unbind call throw here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mFreenetListView = null;
    target.mFreenetEmptyView = null;
    target.mInternalListView = null;
    target.internalListContainer = null;
    target.mViewSwitcher = null;
  }
}
