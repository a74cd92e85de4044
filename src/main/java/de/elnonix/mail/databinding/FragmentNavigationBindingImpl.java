/*
 * Binds the navigation layout. Its only dynamic work is setting left-side icons on the add and
 * edit account texts during the first pass after invalidateAll, and it has no variables or
 * observables.
 */
package de.elnonix.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.R;

public class FragmentNavigationBindingImpl extends FragmentNavigationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by resource id get the fixed indices 3 to 5; indices 0 to 2 are the root
        // layout and the two texts found through binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_view_animator, 3);
        sViewsWithIds.put(android.R.id.list, 4);
        sViewsWithIds.put(R.id.account_list_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;
    public FragmentNavigationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, consistent with onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ListView) bindings[4]
            , (android.widget.ViewAnimator) bindings[3]
            );
        this.addAccountText.setTag(null);
        this.editAccountText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; executeBindings uses it to reapply the icons.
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
        
            // No variables are stored; any id reports success.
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
            // Because the flag is taken and cleared under the lock, the icons are set once per
            // invalidation.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            ViewAdapters.setLeftTo(this.addAccountText, R.drawable.ic_navigation_add_account);
            ViewAdapters.setLeftTo(this.editAccountText, R.drawable.ic_navigation_edit_accounts);
        }
    }
}
