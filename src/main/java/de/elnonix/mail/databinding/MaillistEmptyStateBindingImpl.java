/*
 * Shows one string in the empty mail-list layout's text field. setEmptyText saves the string,
 * marks bit 0x1 and requests a rebind, and executeBindings later writes it to
 * emptyStateLoadingTextfield. With no observed fields, only the setter or setVariable can change
 * the text.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MaillistEmptyStateBindingImpl extends MaillistEmptyStateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The image comes from its id in slot 2, while the root and text field come from tags in
        // slots 0 and 1, so only those two get setTag(null) in the constructor.
        sViewsWithIds.put(de.elnonix.mail.R.id.empty_state_image, 2);
    }

    public MaillistEmptyStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MaillistEmptyStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange has nothing to match.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (de.elnonix.mail.widget.ICSTextView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            );
        this.emptyStateLoadingTextfield.setTag(null);
        this.maillistEmptyState.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes mEmptyText, null until set, even
        // without a setEmptyText call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the starting all-ones value; either bit makes the next pass write the
                // text.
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
        // Only variable id 33 is handled; every other id gives false.
        if (33 == variableId) {
            setEmptyText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEmptyText(@Nullable java.lang.String EmptyText) {
        this.mEmptyText = EmptyText;
        synchronized(this) {
            // Example: a later setEmptyText call leaves dirty at 0x1, which meets mask 0x3, so the
            // next pass rewrites the text field once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock lets a concurrent setter call trigger another
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String emptyText = mEmptyText;

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyStateLoadingTextfield, emptyText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyText
        flag 1 (0x2L): null
    flag mapping end*/
}
