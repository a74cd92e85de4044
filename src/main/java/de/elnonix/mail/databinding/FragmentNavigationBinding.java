/*
 * Holds the navigation panel's views: a view animator, two list views, and two texts for adding
 * and editing accounts, all fixed at construction. It has no bindable variables; the subclass only
 * sets the icons on the two texts.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNavigationBinding extends ViewDataBinding {
  @NonNull
  public final ListView accountListView;

  @NonNull
  public final AppCompatTextView addAccountText;

  @NonNull
  public final AppCompatTextView editAccountText;

  @NonNull
  public final ListView list;

  @NonNull
  public final ViewAnimator navigationViewAnimator;

  /**
   * The local field count passed on is the number of observable slots the subclass tracks.
   */
  protected FragmentNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView accountListView, AppCompatTextView addAccountText, AppCompatTextView editAccountText,
      ListView list, ViewAnimator navigationViewAnimator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountListView = accountListView;
    this.addAccountText = addAccountText;
    this.editAccountText = editAccountText;
    this.list = list;
    this.navigationViewAnimator = navigationViewAnimator;
  }
}
