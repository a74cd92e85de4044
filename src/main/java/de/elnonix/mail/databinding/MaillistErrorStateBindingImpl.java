/*
 * Binds the mail-list error layout to a MailListViewModel: the error text follows
 * getMailListErrorStateText and the retry button forwards clicks to onRetryClick. Pending work is
 * a dirty-flag bitmask guarded by this object's lock. Setters and observer callbacks set bits and
 * request a rebind, and executeBindings takes and clears the mask in one step before touching
 * views. Bit 0x1 marks a new or changed model; bit 0x2 marks a full refresh.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elnonix.mail.R;

public class MaillistErrorStateBindingImpl extends MaillistErrorStateBinding implements de.elnonix.mail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image has no binding expression, so it is found by id and put in slot 3 of the
        // array from mapBindings; slots 0 to 2 hold the root, the text and the button.
        sViewsWithIds.put(R.id.empty_state_image, 3);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public MaillistErrorStateBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MaillistErrorStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observer slot, which the view model uses.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.Button) bindings[2]
            );

        this.emptyStateErrorText.setTag(null);

        this.maillistErrorState.setTag(null);

        this.retryButton.setTag(null);

        setRootTag(root);
        // listeners
        mCallback6 = new de.elnonix.mail.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, so a pending 0x1 bit is dropped; 0x2 alone still
                // runs every binding because the bind masks include it.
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
        // 80 is the numeric id of the viewModel variable; any other id changes nothing and returns
        // false.
        if (80 == variableId) {
            setViewModel((de.elnonix.mail.viewmodel.MailListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable de.elnonix.mail.viewmodel.MailListViewModel ViewModel) {
        // Registers the model in observer slot 0 so its change notifications reach onFieldChange.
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
                return onChangeViewModel((de.elnonix.mail.viewmodel.MailListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(de.elnonix.mail.viewmodel.MailListViewModel ViewModel, int fieldId) {
        // Only field id 0, a change notice for the whole object, marks the binding dirty; a notice
        // for a single property returns false and causes no rebind.
        if (fieldId == 0) {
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
        de.elnonix.mail.viewmodel.MailListViewModel viewModel = mViewModel;
        java.lang.String viewModelMailListErrorStateText = null;

        // Example: after setViewModel the mask is 0x1, so 0x1 & 0x3 is nonzero and the text is
        // rebound, while 0x1 & 0x2 is zero and the listener is left alone.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mailListErrorStateText
                    viewModelMailListErrorStateText = viewModel.getMailListErrorStateText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyStateErrorText, viewModelMailListErrorStateText);
        }
        // The listener object never changes, so it is only assigned on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {

            this.retryButton.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        de.elnonix.mail.viewmodel.MailListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read at click time, so a model set later is used without reassigning the
        // listener; with no model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onRetryClick();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
