/*
 * Holds the views of a list footer cell, a progress bar, a status text field and the enclosing
 * layout, plus the LoadMoreViewModel variable; the subclass's setViewModel stores it and schedules
 * the rebind that fills those views.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.viewmodel.LoadMoreViewModel;
import de.elnonix.mail.widget.ICSTextView;

public abstract class LoadMoreCellBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar emptyLoadingProgress;

  @NonNull
  public final ICSTextView emptyStateLoadingTextfield;

  @NonNull
  public final LinearLayoutCompat loadMoreView;

  /**
   * Set only by the subclass setter; no getter is declared here.
   */
  @Bindable
  protected LoadMoreViewModel mViewModel;

  protected LoadMoreCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar emptyLoadingProgress, ICSTextView emptyStateLoadingTextfield,
      LinearLayoutCompat loadMoreView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLoadingProgress = emptyLoadingProgress;
    this.emptyStateLoadingTextfield = emptyStateLoadingTextfield;
    this.loadMoreView = loadMoreView;
  }

  public abstract void setViewModel(@Nullable LoadMoreViewModel viewModel);
}
