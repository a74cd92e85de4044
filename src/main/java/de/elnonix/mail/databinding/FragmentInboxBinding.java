/*
 * Declares the inbox screen's binding: the refresh layout, the flipper and the mail list are fixed
 * at construction, while the mail list view model is assigned later through setViewModel, whose
 * implementation keeps the views in step with it.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.elnonix.mail.viewmodel.MailListViewModel;

public abstract class FragmentInboxBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Read by every binding pass and by the inverse refresh listener; it may be null, in which case
   * views get default values.
   */
  protected MailListViewModel mViewModel;

  protected FragmentInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout refreshView, ViewFlipper viewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.viewFlipper = viewFlipper;
  }

  public abstract void setViewModel(@Nullable MailListViewModel viewModel);
}
