/*
 * Binds an edit-text dialog view model to its layout. It shows the model's text and hint, keeps
 * the input field's text in step with the model's observable inputText, and forwards each typed
 * change to the model's onInputTextChanged. onFieldChange, setViewModel and invalidateAll set bits
 * in mDirtyFlags; executeBindings takes and clears those bits, reads only what the masks select
 * and updates the views. The text watcher is a single cached OnTextChangedImpl that each rebind
 * points at the current view model.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentEditTextDialogBindingImpl extends FragmentEditTextDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private FragmentEditTextDialogBindingImpl.OnTextChangedImpl mViewModelInputTextOnInputTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    public FragmentEditTextDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views: bindings[0] is the root LinearLayout, bindings[1] the
        // dialog text and bindings[2] the input.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentEditTextDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for viewModel.inputText and 1 for the view model.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.input.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textDialog.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x7 and 0x6, so this forces every value to be read again
                // and every view to be set.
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
        // viewModel
        if (80 == variableId) {
            setViewModel((de.elnonix.mail.ui.common.dialog.EditTextDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable de.elnonix.mail.ui.common.dialog.EditTextDialogViewModel ViewModel) {
        // Moves the slot 1 observer to the new model so its property changes reach
        // onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies in both masks, so a new model refreshes the hint, the message, the
            // watcher and the input text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInputText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((de.elnonix.mail.ui.common.dialog.EditTextDialogViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInputText(androidx.databinding.ObservableField<java.lang.String> ViewModelInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(de.elnonix.mail.ui.common.dialog.EditTextDialogViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 43) {
            // fieldId 43 sets only the inputText bit 0x1, so this property change reads inputText
            // again without touching the hint or the message.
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
        // The flags are taken and cleared in one locked step, so changes made during the bind set
        // new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelInputText = null;
        java.lang.String inputHint = null;
        java.lang.String viewModelInputTextGet = null;
        java.lang.String textDialog = null;
        FragmentEditTextDialogBindingImpl.OnTextChangedImpl viewModelOnInputTextChanged = null;
        de.elnonix.mail.ui.common.dialog.EditTextDialogViewModel viewModel = mViewModel;



        if ((dirtyFlags & 0x7L) != 0) {


            // Only the model bit 0x2 and the initial bit 0x4 reach this block. An inputText-only
            // change gives 0x1 & 0x6 = 0 and skips it.
            if ((dirtyFlags & 0x6L) != 0) {
                if(viewModel != null) {
                    // read viewModel.inputHint
                    inputHint = viewModel.getInputHintText();
                    // read viewModel.text
                    textDialog = viewModel.getText();
                    // read (viewModel)::onInputTextChanged
                    viewModelOnInputTextChanged = (((mViewModelInputTextOnInputTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelInputTextOnInputTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new FragmentEditTextDialogBindingImpl.OnTextChangedImpl()) : mViewModelInputTextOnInputTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModel));
                }
            }

                // This runs for any of the three bits, so the inputText field is read and its
                // registration renewed even when only the model changed.
                if(viewModel != null) {
                    // read viewModel.inputText
                    viewModelInputText = viewModel.inputText;
                }
                // Slot 0 now watches the current inputText field, and changes to its value set bit
                // 0x1 through onChangeViewModelInputText.
                updateRegistration(0, viewModelInputText);


                if (viewModelInputText != null) {
                    // read viewModel.inputText.get()
                    viewModelInputTextGet = viewModelInputText.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no model the listener is null, so the input gets no text-change callback.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelOnInputTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            this.input.setHint(inputHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDialog, textDialog);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This runs whenever any bit is set; with no model or an empty field the input
            // receives null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, viewModelInputTextGet);
        }
    }
    // callback impls
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private de.elnonix.mail.ui.common.dialog.EditTextDialogViewModel value;
        public OnTextChangedImpl setValue(de.elnonix.mail.ui.common.dialog.EditTextDialogViewModel value) {
            this.value = value;
            // Returning null for a null model means the caller installs no watcher at all, rather
            // than one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence p0, int p1, int p2, int p3){
            this.value.onInputTextChanged(p0, p1, p2, p3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inputText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
