/*
 * Wires the retry button of the contact error layout to a ContactListViewModel. The constructor
 * builds one click listener with source id 1, invalidateAll sets flag 0x2, and the first
 * executeBindings attaches that listener. A click reads mViewModel at that moment and calls
 * invokeRetry when it is not null. setViewModel registers the model in slot 0 and marks flag 0x1,
 * but executeBindings acts only on 0x2, so a new model takes effect through the click-time read
 * rather than through rebinding.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elnonix.mail.R;

public class ContactErrorStateBindingImpl extends ContactErrorStateBinding implements de.elnonix.mail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The image and the error text have ids but no expressions, so this table places them at
        // indices 2 and 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_state_image, 2);
        sViewsWithIds.put(R.id.empty_state_error_text, 3);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback35;

    public ContactErrorStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views: 0 is the container, 1 the retry button, 2 the image and 3 the error text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactErrorStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, used for the view model.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (de.elnonix.mail.widget.ICSTextView) bindings[3]
            , (ImageView) bindings[2]
            , (Button) bindings[1]
            );
        this.contactErrorState.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new de.elnonix.mail.generated.callback.OnClickListener(this, 1);
        // invalidateAll sets flag 0x2, so the first executeBindings attaches mCallback35.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 80 is the only id accepted; any other id is ignored and reported with false.
        if (80 == variableId) {
            setViewModel((de.elnonix.mail.viewmodel.ContactListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable de.elnonix.mail.viewmodel.ContactListViewModel ViewModel) {
        // Registers the model in slot 0 so that its change notifications arrive at onFieldChange.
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
                return onChangeViewModel((de.elnonix.mail.viewmodel.ContactListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(de.elnonix.mail.viewmodel.ContactListViewModel ViewModel, int fieldId) {
        // Only the all-properties notification marks the model dirty; any specific property id
        // returns false and requests no rebind.
        if (fieldId == de.elnonix.mail.BR._all) {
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

        // Only flag 0x2 acts here, so the listener is attached on the first pass and after each
        // invalidateAll; flag 0x1 alone leaves the views unchanged.
        if ((dirtyFlags & 0x2L) != 0) {
            this.retryButton.setOnClickListener(mCallback35);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        de.elnonix.mail.viewmodel.ContactListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // No source id check is needed because mCallback35 is the only listener; without a model
        // the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.invokeRetry();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
