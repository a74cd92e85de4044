/*
 * Binds the form item layout from an array of root views rather than a single root. The public
 * constructor maps the tagged views into two binding slots, and the private constructor casts slot
 * 0 to the label and slot 1 to the separator. The dirty flag drives the base class's rebind cycle,
 * and since the layout declares no variables and no observed fields, a rebind only clears that
 * flag.
 */
package de.elnonix.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The layout's root is a merge: its 2 views are tagged by index and added straight to the
 * parent, so this binding is built from the array of added views. Nothing is bound.
 */
public class FormItemWithSeparatorBindingImpl extends FormItemWithSeparatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * It starts with every bit set, so the binding counts as pending until its first
     * executeBindings. It is read and written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public FormItemWithSeparatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // 2 is the number of binding slots, one for each view of the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FormItemWithSeparatorBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            , (android.widget.TextView) bindings[0]
            , (android.view.View) bindings[1]
            );
        // Clears the tags that mapBindings used to find these two views.
        this.label.setTag(null);
        this.separator.setTag(null);
        // Attaches this binding to each view in the root array, so it can be looked up from any of
        // them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because this layout has nothing else to mark dirty.
                mDirtyFlags = 0x1L;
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
        
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
