/*
 * Declares the handles of the email-account editing screen: a list of accounts, a floating action
 * button and a pull-to-refresh container, plus the EditEmailAccountsListViewModel variable. A
 * subclass supplies the views through the constructor and implements setViewModel to bind the
 * layout from that model.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.elnonix.mail.ui.editemailaccount.EditEmailAccountsListViewModel;

public abstract class FragmentEditEmailAccountsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView emailAccountsRecyclerView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  @Bindable
  protected EditEmailAccountsListViewModel mViewModel;

  protected FragmentEditEmailAccountsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView emailAccountsRecyclerView, FloatingActionButton fab,
      SwipeRefreshLayout ptrLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailAccountsRecyclerView = emailAccountsRecyclerView;
    this.fab = fab;
    this.ptrLayout = ptrLayout;
  }

  public abstract void setViewModel(@Nullable EditEmailAccountsListViewModel viewModel);
}
