/*
 * Binds a MailDetailViewModel to an error-state layout: the error text comes from
 * getErrorStateText and the retry button forwards clicks to onRetryClick. Two dirty bits drive
 * executeBindings, 0x1 for the model and 0x2 for invalidate-all. The text is refreshed on either
 * bit, but the click listener is attached only on invalidate-all; a new model needs no new
 * listener, since the callback reads mViewModel when clicked.
 */
package de.elnonix.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.R;

public class MailErrorStateWithButtonBindingImpl extends MailErrorStateWithButtonBinding implements de.elnonix.mail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // empty_state_image is located by its id rather than a binding tag and lands in slot 3 of
        // the mapped array, which the constructor casts to ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_state_image, 3);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback8;

    public MailErrorStateWithButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the two bound views at 1 and 2, and the image found by id at
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MailErrorStateWithButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (de.elnonix.mail.widget.ICSTextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[2]
            );
        this.emptyStateErrorText.setTag(null);
        // The root is kept only in this private field; the abstract class has no public handle for
        // it.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new de.elnonix.mail.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone triggers both blocks in executeBindings: the text mask 0x3 includes it
                // and the listener mask is 0x2.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of viewModel
        if (80 == variableId) {
            setViewModel((de.elnonix.mail.viewmodel.MailDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable de.elnonix.mail.viewmodel.MailDetailViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((de.elnonix.mail.viewmodel.MailDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change of all properties (id 0) marks the model dirty; every specific property id
     * returns false, so the error text is refreshed only on a full change notification or a new
     * model.
     */
    private boolean onChangeViewModel(de.elnonix.mail.viewmodel.MailDetailViewModel ViewModel, int fieldId) {
        if (fieldId == 0 /* _all */) {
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
            // Snapshot and clear under the lock, so a change arriving mid-pass sets bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetErrorStateText = null;
        // viewModel
        de.elnonix.mail.viewmodel.MailDetailBaseViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getErrorStateText
                    viewModelGetErrorStateText = viewModel.getErrorStateText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyStateErrorText, viewModelGetErrorStateText);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on invalidate-all, which the constructor triggers once.
            this.retryButton.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        de.elnonix.mail.viewmodel.MailDetailBaseViewModel viewModel = mViewModel;


        // The model is read at click time, so a click goes to whichever model is set now, and a
        // click while no model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onRetryClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
