/*
 * Binds a fullscreen progress view model's displayMessage text to the progress text view. Setters
 * and change callbacks only set bits in mDirtyFlags under a lock and then request a rebind.
 * executeBindings later takes and clears those bits, reads viewModel.displayMessage, re-registers
 * an observer on it and writes its value into the text view. The model uses observer slot 1 and
 * its displayMessage field uses slot 0, so a change to either leads to the same text update.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.R;
import de.elnonix.mail.ui.common.fullscreenprogress.FullscreenProgressViewModel;

public class ViewProgressBindingImpl extends ViewProgressBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the progress bar is found by id. The container and the message view are located by
    // binding tag at indexes 0 and 1, which together make the three slots mapBindings is asked
    // for.
    sViewsWithIds.put(R.id.loading_progress, 2);
  }

  public ViewProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (android.widget.ProgressBar) bindings[2]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
        , (de.elnonix.mail.widget.ICSTextView) bindings[1]
        );
    this.progress.setTag(null);
    this.progressText.setTag(null);
    setRootTag(root);
    // Bit 0x4 makes the first executeBindings write the text even before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 80: id of the viewModel binding variable
    if (80 == variableId) {
      setViewModel((de.elnonix.mail.ui.common.fullscreenprogress.FullscreenProgressViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FullscreenProgressViewModel ViewModel) {
    // Moves observer slot 1 from the previous model to this one, so notifications from the old
    // model stop marking this binding dirty.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(80);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelDisplayMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModel((de.elnonix.mail.ui.common.fullscreenprogress.FullscreenProgressViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelDisplayMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelDisplayMessage, int fieldId) {
    // Field id 0 means a whole-field notification, such as set() on the ObservableField, and only
    // that marks the text stale.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(de.elnonix.mail.ui.common.fullscreenprogress.FullscreenProgressViewModel ViewModel, int fieldId) {
    // A whole-model notification sets the model bit, and a displayMessage-specific one sets only
    // the text bit; both fall in the 0x7 mask and cause the same text update.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // 23: id of the displayMessage property
    else if (fieldId == 23) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock keeps any bit set by a later change for the
      // next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelDisplayMessageGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelDisplayMessage = null;
    de.elnonix.mail.ui.common.fullscreenprogress.FullscreenProgressViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.displayMessage
          viewModelDisplayMessage = viewModel.displayMessage;
        }
        // Points slot 0 at the current displayMessage field, or releases it when the model is
        // null, so a replaced field no longer drives the text.
        updateRegistration(0, viewModelDisplayMessage);


        if (viewModelDisplayMessage != null) {
          // read viewModel.displayMessage.get()
          viewModelDisplayMessageGet = viewModelDisplayMessage.get();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // With a null model or a null field, the text is set to null.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, viewModelDisplayMessageGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.displayMessage
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
