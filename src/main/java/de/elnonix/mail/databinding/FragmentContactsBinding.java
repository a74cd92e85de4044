/*
 * Declares the handles of the contacts screen: a list, a pull-to-refresh container and a flipper
 * holding state views, plus the ContactListViewModel variable. A subclass passes the views through
 * the constructor and implements setViewModel, which has to observe the model and rebind the views
 * from it.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.elnonix.mail.viewmodel.ContactListViewModel;

public abstract class FragmentContactsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contactRecyclerView;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  @NonNull
  public final ViewFlipper viewFlipper;

  @Bindable
  protected ContactListViewModel mViewModel;

  protected FragmentContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contactRecyclerView, SwipeRefreshLayout ptrLayout, ViewFlipper viewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactRecyclerView = contactRecyclerView;
    this.ptrLayout = ptrLayout;
    this.viewFlipper = viewFlipper;
  }

  public abstract void setViewModel(@Nullable ContactListViewModel viewModel);
}
