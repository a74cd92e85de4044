/*
 * Declares the binding for a progress layout. It keeps final references to the progress bar, its
 * container and the message text view. It also holds a fullscreen progress view model, whose
 * assignment each subclass implements through setViewModel.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.ui.common.fullscreenprogress.FullscreenProgressViewModel;
import de.elnonix.mail.widget.ICSTextView;

public abstract class ViewProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final LinearLayoutCompat progress;

  @NonNull
  public final ICSTextView progressText;

  /**
   * Holds the last model passed to setViewModel, which may be null; the subclass reads it when it
   * binds.
   */
  @Bindable
  protected FullscreenProgressViewModel mViewModel;

  protected ViewProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingProgress, LinearLayoutCompat progress, ICSTextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingProgress = loadingProgress;
    this.progress = progress;
    this.progressText = progressText;
  }

  /**
   * The implementation observes the model and requests a rebind, so the message text follows the
   * model.
   */
  public abstract void setViewModel(@Nullable FullscreenProgressViewModel viewModel);
}
