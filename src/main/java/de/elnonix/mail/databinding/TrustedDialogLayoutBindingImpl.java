/*
 * Binds the trusted-dialog layout to a TrustedDialogViewModel: two image views load their URLs,
 * and each of the three views is shown or hidden by a flag from the model. The model is not
 * observed, so its values are read only after setTrustedDialog or invalidateAll marks the binding
 * dirty. Later changes inside the model appear only after the next such call. Dirty bits are 0x1
 * after setTrustedDialog and 0x2 for a full refresh.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TrustedDialogLayoutBindingImpl extends TrustedDialogLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All three views carry binding expressions and are matched by tag: slot 0 is the
        // container, 1 the icon and 2 the logo.
        sViewsWithIds = null;
    }

    public TrustedDialogLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TrustedDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );

        this.trustedDialogIcon.setTag(null);

        this.trustedDialogLayout.setTag(null);

        this.trustedDialogLogo.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of ORing; 0x2 alone still runs every binding because
                // the bind mask is 0x3.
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
        // 72 is the numeric id of the trustedDialog variable.
        if (72 == variableId) {
            setTrustedDialog((de.elnonix.mail.viewmodel.TrustedDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrustedDialog(@Nullable de.elnonix.mail.viewmodel.TrustedDialogViewModel TrustedDialog) {
        this.mTrustedDialog = TrustedDialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never reports a change.
        switch (localFieldId) {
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
        de.elnonix.mail.viewmodel.TrustedDialogViewModel trustedDialog = mTrustedDialog;
        java.lang.String trustedDialogIconUrl = null;
        boolean trustedDialogIconVisible = false;
        java.lang.String trustedDialogLogoUrl = null;
        boolean trustedDialogLogoVisible = false;
        boolean trustedDialogLayoutVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the URLs stay null and every flag stays false, so all three
                // views end up GONE.
                if (trustedDialog != null) {
                    // read trustedDialog.logoUrl
                    trustedDialogLogoUrl = trustedDialog.getLogoUrl();
                    // read trustedDialog.isIconVisible()
                    trustedDialogIconVisible = trustedDialog.isIconVisible();
                    // read trustedDialog.isLogoVisible()
                    trustedDialogLogoVisible = trustedDialog.isLogoVisible();
                    // read trustedDialog.isLayoutVisible()
                    trustedDialogLayoutVisible = trustedDialog.isLayoutVisible();
                    // read trustedDialog.iconUrl
                    trustedDialogIconUrl = trustedDialog.getIconUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Visibility goes through ViewAdapters.setVisibility, where true gives VISIBLE and
            // false gives GONE, which also drops the view from layout.
            de.elnonix.mail.databinding.CustomViewsAdapters.loadImage(this.trustedDialogIcon, trustedDialogIconUrl);
            de.elnonix.mail.databinding.ViewAdapters.setVisibility(this.trustedDialogIcon, trustedDialogIconVisible);
            // Hiding the container also hides the icon and logo, whatever their own flags say.
            de.elnonix.mail.databinding.ViewAdapters.setVisibility(this.trustedDialogLayout, trustedDialogLayoutVisible);
            de.elnonix.mail.databinding.CustomViewsAdapters.loadImage(this.trustedDialogLogo, trustedDialogLogoUrl);
            de.elnonix.mail.databinding.ViewAdapters.setVisibility(this.trustedDialogLogo, trustedDialogLogoVisible);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trustedDialog
        flag 1 (0x2L): null
    flag mapping end*/
}
