/*
 * Binds a MailDetailViewModel to the single-attachment header, whose only view is the attachments
 * container. Setting the view model, or a change in its observed fields, ORs a bit into
 * mDirtyFlags and requests a rebind; executeBindings then takes and clears the bits and refreshes
 * only what they cover. Local field 0 observes attachmentExpandableLayoutVisible and field 1 the
 * view model. Unlike the plural layout, the container here is shown from the inverse of the
 * expandable flag.
 */
package de.elnonix.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.viewmodel.MailDetailViewModel;

public class MailHeaderAttachmentLayoutSingleBindingImpl extends MailHeaderAttachmentLayoutSingleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MailHeaderAttachmentLayoutSingleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds a single view, the container cast at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private MailHeaderAttachmentLayoutSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local field ids are used: 0 for the expandable flag and 1 for the view model.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[0]
        );
        // executeBindings calls getAttachmentComponent() on the binding component with no check.
        ensureBindingComponentIsNotNull(AttachmentComponent.class);
        this.attachments.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is flag 3, which no field sets; it is in both masks 0xb and 0xe, so every branch
            // runs.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 80 matches the id passed to notifyPropertyChanged in setViewModel; other ids return
        // false.
        if (80 == variableId) {
            setViewModel((MailDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MailDetailViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 lies in both masks, so a new view model refreshes both the visibility and the
            // attachment list.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAttachmentExpandableLayoutVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModel((MailDetailViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAttachmentExpandableLayoutVisible(ObservableBoolean ViewModelAttachmentExpandableLayoutVisible, int fieldId) {
        // 0: all properties changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(MailDetailViewModel ViewModel, int fieldId) {
        // Property ids 7 and 9 map to bits 0x1 and 0x4; id 0 means the whole model changed, and
        // any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 7) {
            // attachmentExpandableLayoutVisible
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 9) {
            // attachments
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy and reset happen under the lock, so bits set during binding wait for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Iterable<Attachment> viewModelAttachments = null;
        MailDetailViewModel ViewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxBooleanUtilsNotViewModelAttachmentExpandableLayoutVisibleGet = false;
        boolean viewModelAttachmentExpandableLayoutVisibleGet = false;
        ObservableBoolean ViewModelAttachmentExpandableLayoutVisible = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb is bits 0, 1 and 3.
            if ((dirtyFlags & 0xbL) != 0) {
                // read ViewModel != null
                boolean viewModelNotNull = ViewModel != null;
                // read ViewModel.attachmentExpandableLayoutVisible
                ViewModelAttachmentExpandableLayoutVisible = viewModelNotNull ? ViewModel.attachmentExpandableLayoutVisible : null;

                // Registering on every pass keeps the listener on the current ObservableBoolean.
                updateRegistration(0, ViewModelAttachmentExpandableLayoutVisible);

                if (ViewModelAttachmentExpandableLayoutVisible != null) {
                    // read ViewModel.attachmentExpandableLayoutVisible.get()
                    viewModelAttachmentExpandableLayoutVisibleGet = ViewModelAttachmentExpandableLayoutVisible.get();
                }

                // read !(ViewModel.attachmentExpandableLayoutVisible.get())
                androidxDatabindingViewDataBindingSafeUnboxBooleanUtilsNotViewModelAttachmentExpandableLayoutVisibleGet = !(viewModelAttachmentExpandableLayoutVisibleGet);
            }
            // 0xe is bits 1, 2 and 3.
            if ((dirtyFlags & 0xeL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.attachments
                    viewModelAttachments = ViewModel.attachments;
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The container's visibility gets the negated flag: for example, a flag of true passes
            // false here.
            ViewAdapters.setVisibility(this.attachments, androidxDatabindingViewDataBindingSafeUnboxBooleanUtilsNotViewModelAttachmentExpandableLayoutVisibleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // viewModelAttachments stays null when there is no view model.
            mBindingComponent.getAttachmentComponent().setAttachments(attachments, viewModelAttachments);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.attachmentExpandableLayoutVisible
        flag 1 (0x2L): ViewModel
        flag 2 (0x4L): ViewModel.attachments
        flag 3 (0x8L): null
    flag mapping end*/
}
