/*
 * Binds a MailDetailViewModel to the plural attachment header, which has an arrow button, a count
 * text, an attachment container and a collapsing layout. Setting the view model, or a change in
 * one of its observed fields, ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock, reads only the view-model values whose bits
 * are set, and pushes them to the views. Local field ids 0, 1 and 2 tie attachmentCount,
 * attachmentExpandableLayoutVisible and the view model itself to onFieldChange. The attachment
 * list is handed to an AttachmentComponent taken from the binding component.
 */
package de.elnonix.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.elnonix.mail.R;
import de.elnonix.mail.viewmodel.MailDetailViewModel;
import de.elnonix.mail.widget.CollapsingAttachmentLayout;

public class MailHeaderAttachmentLayoutPluralBindingImpl extends MailHeaderAttachmentLayoutPluralBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final AppCompatTextView attachmentCountView;

    public MailHeaderAttachmentLayoutPluralBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds 4 views under root; the constructor below casts index 0 to the
        // collapsing layout, 1 to the count text, 2 to the arrow button and 3 to the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MailHeaderAttachmentLayoutPluralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 3 is the number of local field ids this class passes to updateRegistration: 0
        // for the count, 1 for the expandable flag and 2 for the view model.
        super(bindingComponent, root, 3
                , (AppCompatImageButton) bindings[2]
                , (LinearLayout) bindings[3]
                , (CollapsingAttachmentLayout) bindings[0]
        );
        // executeBindings calls mBindingComponent.getAttachmentComponent() with no check, so a
        // usable binding component is required here at construction.
        ensureBindingComponentIsNotNull(AttachmentComponent.class);
        // Clears the tags that mapBindings used to find these views.
        this.attachmentImageArrow.setTag(null);
        this.attachments.setTag(null);
        this.attachmentsLayout.setTag(null);
        this.attachmentCountView = (AppCompatTextView) bindings[1];
        this.attachmentCountView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even while no view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is flag 4, which no field sets; every mask tested in executeBindings (0x1f,
            // 0x15, 0x1c, 0x16) contains it. Plain assignment also replaces the all-ones starting
            // value.
            mDirtyFlags = 0x10L;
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
        // 80 is the same id this class passes to notifyPropertyChanged for the view model; any
        // other id returns false so the caller knows nothing was set.
        if (80 == variableId) {
            setViewModel((MailDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MailDetailViewModel ViewModel) {
        // Moves the listener on local field 2 to the new view model, so its property changes reach
        // onFieldChange case 2.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 falls in all three read masks, so a replaced view model causes the count, the
            // attachments and the expandable flag to be read again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration; true reports that a rebind is
        // needed, and unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAttachmentCount((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelAttachmentExpandableLayoutVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModel((MailDetailViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAttachmentCount(ObservableInt ViewModelAttachmentCount, int fieldId) {
        // 0: all properties changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAttachmentExpandableLayoutVisible(ObservableBoolean ViewModelAttachmentExpandableLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(MailDetailViewModel ViewModel, int fieldId) {
        // fieldId 0 means the whole view model changed and sets its own bit; ids 7, 6 and 9 are
        // the properties named below, each mapped to a narrower bit so only that part is read
        // again.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 7) {
            // attachmentExpandableLayoutVisible
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 6) {
            // attachmentCount
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 9) {
            // attachments
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelAttachmentCountNotNegative = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxAttachmentCountViewResourcesGetQuantityStringRAttachment_countViewModelAttachmentCountGetViewModelAttachmentCountGet = null;
        ObservableInt ViewModelAttachmentCount = null;
        MailDetailViewModel ViewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelAttachmentCountGet = 0;
        ObservableBoolean ViewModelAttachmentExpandableLayoutVisible = null;
        boolean ViewModelAttachmentExpandableLayoutVisibleGet = false;
        Iterable<de.elnonix.mail.content.entities.Attachment> ViewModelAttachments = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x15 is bits 0, 2 and 4. For example, if only the count changes, dirtyFlags is 0x1,
            // and this block and the one applying it further down are the only ones that run.
            if ((dirtyFlags & 0x15L) != 0) {
                // read ViewModel != null
                boolean viewModelNotNull = ViewModel != null;
                // read ViewModel.attachmentCount
                ViewModelAttachmentCount = viewModelNotNull ? ViewModel.attachmentCount : null;

                // Registers again on every pass, so the listener follows whichever ObservableInt
                // the current view model holds.
                updateRegistration(0, ViewModelAttachmentCount);

                if (ViewModelAttachmentCount != null) {
                    // read ViewModel.attachmentCount.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAttachmentCountGet = ViewModelAttachmentCount.get();
                }

                // read ViewModel.attachmentCount.get() >= 0
                viewModelAttachmentCountNotNegative = androidxDatabindingViewDataBindingSafeUnboxViewModelAttachmentCountGet >= 0;

                // read attachmentCountView.getResources().getQuantityString(R.plurals.attachment_count, count, count)
                androidxDatabindingViewDataBindingSafeUnboxAttachmentCountViewResourcesGetQuantityStringRAttachment_countViewModelAttachmentCountGetViewModelAttachmentCountGet = attachmentCountView.getResources().getQuantityString(R.plurals.attachment_count, androidxDatabindingViewDataBindingSafeUnboxViewModelAttachmentCountGet, Integer.valueOf(androidxDatabindingViewDataBindingSafeUnboxViewModelAttachmentCountGet));
            }

            // 0x1c is bits 2, 3 and 4; attachments is not an observable field, so nothing is
            // registered, and it is read again only after a view-model change, property 9 or
            // invalidation.
            if ((dirtyFlags & 0x1cL) != 0) {

                // read ViewModel.attachments
                ViewModelAttachments = (ViewModel != null) ? ViewModel.attachments : null;

            }
            // 0x16 is bits 1, 2 and 4.
            if ((dirtyFlags & 0x16L) != 0) {

                // read ViewModel.attachmentExpandableLayoutVisible
                ViewModelAttachmentExpandableLayoutVisible = (ViewModel != null) ? ViewModel.attachmentExpandableLayoutVisible : null;

                updateRegistration(1, ViewModelAttachmentExpandableLayoutVisible);

                if (ViewModelAttachmentExpandableLayoutVisible != null) {
                    // read ViewModel.attachmentExpandableLayoutVisible.get()
                    ViewModelAttachmentExpandableLayoutVisibleGet = ViewModelAttachmentExpandableLayoutVisible.get();
                }
            }
        }
        // Views are written only under the same masks as the reads, so default locals from skipped
        // reads never overwrite values that are still current.
        if ((dirtyFlags & 0x15L) != 0) {
            // Arrow visibility follows count >= 0, so a count of 0 passes true.
            ViewAdapters.setVisibility(this.attachmentImageArrow, viewModelAttachmentCountNotNegative);
            TextViewBindingAdapter.setText(this.attachmentCountView,
                    androidxDatabindingViewDataBindingSafeUnboxAttachmentCountViewResourcesGetQuantityStringRAttachment_countViewModelAttachmentCountGetViewModelAttachmentCountGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // ViewModelAttachments is null when there is no view model.
            mBindingComponent.getAttachmentComponent().setAttachments(attachments, ViewModelAttachments);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Clickability and visibility follow the same flag, so the layout stops taking clicks
            // while its flag is false.
            this.attachmentsLayout.setClickable((ViewModelAttachmentExpandableLayoutVisibleGet));
            ViewAdapters.setVisibility(this.attachmentsLayout, ViewModelAttachmentExpandableLayoutVisibleGet);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.attachmentCount
        flag 1 (0x2L): ViewModel.attachmentExpandableLayoutVisible
        flag 2 (0x4L): ViewModel
        flag 3 (0x8L): ViewModel.attachments
        flag 4 (0x10L): null
    flag mapping end*/
}
