/*
 * Binds the cloud-teaser row so that a click on its container calls the CloudTeaserListener. A
 * single OnClickListener is created in the constructor and attached on the first full bind. Each
 * click is routed to _internalCallbackOnClick, which reads the current click handler. No
 * observable fields exist, so the only rebinds come from invalidateAll and setClickHandler.
 */
package de.elnonix.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import de.elnonix.mail.R;
import de.elnonix.mail.fragments.clicklisteners.CloudTeaserListener;
import de.elnonix.mail.generated.callback.OnClickListener;

public class ListCloudTeaserBindingImpl extends ListCloudTeaserBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The row has no included layouts, only the icon and text looked up by id at indexes 1 and
        // 2.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cloud_teaser_icon, 1);
        sViewsWithIds.put(R.id.cloud_promotion_text, 2);
    }

    // variables
    @Nullable
    private final View.OnClickListener mCallback7;
    private long mDirtyFlags = -1L;

    public ListCloudTeaserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListCloudTeaserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing here is observed; onFieldChange therefore
        // always returns false.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (AppCompatImageView) bindings[1]
                , (LinearLayout) bindings[0]
        );
        this.listCloudTeaser.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        // mCallback7 is assigned before this rebind request, so the pass that attaches it never
        // sees null.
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
        // Variable id 15 selects the click handler; any other id returns false.
        if (15 == variableId) {
            setClickHandler((CloudTeaserListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable CloudTeaserListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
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
        // Only the invalidateAll bit (0x2) attaches the listener. Changing the click handler sets
        // 0x1, which needs no reattach because the callback reads mClickHandler on each click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.listCloudTeaser.setOnClickListener(mCallback7);
        }
    }
    /**
     * sourceId is not checked because this row has one callback. The handler is copied into a
     * local once, so a concurrent setClickHandler(null) cannot clear it between the null check and
     * the call, and a click with no handler does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        CloudTeaserListener clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onCloudTeaserClicked();
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
