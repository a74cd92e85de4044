/*
 * Keeps a load-more footer cell in step with a LoadMoreViewModel: its observable text goes to the
 * text field and its observable showSpinner flag to the progress bar's visibility. Whenever the
 * cell's root view is attached to a window, the view model is asked for the next page. Setters and
 * observable callbacks only set dirty bits; executeBindings clears them under the lock and rereads
 * just the affected observable, re-registering it so later changes keep arriving.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoadMoreCellBindingImpl extends LoadMoreCellBinding implements de.elnonix.mail.generated.callback.OnViewAttachedToWindow.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view here is bound, so none needs id mapping: slot 0 is the root, 1 the progress
        // bar, 2 the text field.
        sViewsWithIds = null;
    }
    // variables
    private long mDirtyFlags = -1L;
    // listeners
    private final androidx.databinding.adapters.ViewBindingAdapter.OnViewAttachedToWindow mCallback13;

    public LoadMoreCellBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoadMoreCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observation slots: 0 for the text observable, 1 for the spinner flag, 2 for the
        // view model itself.
        super(bindingComponent, root, 3
            , (android.widget.ProgressBar) bindings[1]
            , (de.elnonix.mail.widget.ICSTextView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            );
        this.emptyLoadingProgress.setTag(null);
        this.emptyStateLoadingTextfield.setTag(null);
        this.loadMoreView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new de.elnonix.mail.generated.callback.OnViewAttachedToWindow(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 text changed, 0x2 showSpinner changed, 0x4 view model replaced, 0x8
                // full refresh.
                mDirtyFlags = 0x8L;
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
        // 80: viewModel
        if (80 == variableId) {
            setViewModel((de.elnonix.mail.viewmodel.LoadMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable de.elnonix.mail.viewmodel.LoadMoreViewModel ViewModel) {
        // Moves slot 2 onto the new view model so its property notifications reach
        // onChangeViewModel; a null model just ends observation.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 and 1 are the two observables, 2 the
        // view model.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowSpinner((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((de.elnonix.mail.viewmodel.LoadMoreViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // 0: the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSpinner(androidx.databinding.ObservableBoolean ViewModelShowSpinner, int fieldId) {
        // 0: the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(de.elnonix.mail.viewmodel.LoadMoreViewModel ViewModel, int fieldId) {
        // 0: the whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 62: showSpinner
        else if (fieldId == 62) {
            // Property notifications for showSpinner (62) and text (68) set the same bits as
            // changes of those observables' values, so each observable is reread and
            // re-registered.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 68: text
        else if (fieldId == 68) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextGet = null;
        de.elnonix.mail.viewmodel.LoadMoreViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelText = null;
        boolean viewModelShowSpinnerGet = false;
        androidx.databinding.ObservableBoolean viewModelShowSpinner = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = 0x8 | 0x4 | 0x1: the text is reread on full refresh, a new view model or a
            // text change, never on a spinner change alone.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.text;
                }
                // Re-registers slot 0 to the current text observable, or ends observation when the
                // view model is null.
                updateRegistration(0, viewModelText);

                // With no view model the text stays null and the spinner flag false.
                if (viewModelText != null) {
                    // read viewModel.text.get()
                    viewModelTextGet = viewModelText.get();
                }
            }
            // 0xe = 0x8 | 0x4 | 0x2 selects the spinner flag the same way.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.showSpinner
                    viewModelShowSpinner = viewModel.showSpinner;
                }
                updateRegistration(1, viewModelShowSpinner);

                if (viewModelShowSpinner != null) {
                    // read viewModel.showSpinner.get()
                    viewModelShowSpinnerGet = viewModelShowSpinner.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            de.elnonix.mail.databinding.ViewAdapters.setVisibility(this.emptyLoadingProgress, viewModelShowSpinnerGet);
        }
        // Example: a text change alone gives 0x1; 0x1 & 0xd is nonzero so the text is set, while
        // 0x1 & 0xe is zero so the spinner is left alone.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyStateLoadingTextfield, viewModelTextGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only an attach listener is installed; the detach slot is passed as null.
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.loadMoreView, (androidx.databinding.adapters.ViewBindingAdapter.OnViewDetachedFromWindow) null, mCallback13);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnViewAttachedToWindow(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        de.elnonix.mail.viewmodel.LoadMoreViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Each attach of the root to a window requests the next page; with no view model set the
        // attach is ignored.
        if (viewModelJavaLangObjectNull) {

            viewModel.notifyNextPageRequest();
        }
    }
}
