/*
 * Binds one attachment row of a list to an AttachmentViewModel: the icon, the name and size text,
 * a cancel area, a progress bar and the alpha of the clickable layout. Setting the model, or a
 * change in any of its three observables (downloadConnecting, downloadRunning, downloadProgress),
 * ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits under the lock and refreshes only the views whose masks they hit. Clicks on the cancel
 * button and on the row go through two OnClickListener instances that call back into
 * _internalCallbackOnClick with source ids 2 and 1, which forward to onCancel and onStart.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AttachmentListItemBindingImpl extends AttachmentListItemBinding implements de.elnonix.mail.generated.callback.OnClickListener.Listener {

    /**
     * mapBindings gets neither included layouts nor an id table here, so every one of the eight
     * views is found by its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Root LinearLayout at binding index 0; it is kept in this class, while the parent class
     * receives the other seven views.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Listener for the cancel button, built with source id 2 so that its clicks reach the onCancel
     * branch of _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Listener for clickLayout, built with source id 1, which leads to onStart.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public AttachmentListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 views, indices 0 to 7, which the private constructor
        // casts into place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AttachmentListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observables this binding can watch at once: slot 0 for the view
        // model and slots 1 to 3 for its downloadConnecting, downloadRunning and downloadProgress
        // fields, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            );
        // Bound views have their tags cleared after mapping so that no binding tag stays on them;
        // mboundView0 and progress get the same treatment below.
        this.attachmentIcon.setTag(null);
        this.attachmentName.setTag(null);
        this.attachmentSize.setTag(null);
        this.cancelImageBtn.setTag(null);
        this.cancelLayout.setTag(null);
        this.clickLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new de.elnonix.mail.generated.callback.OnClickListener(this, 2);
        mCallback18 = new de.elnonix.mail.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than ORing them in. Every mask tested in
                // executeBindings includes 0x80, so this single bit refreshes all views and
                // attaches the click listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, including the bits set by observable callbacks.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 8 is the only id accepted; any other id leaves the binding untouched and
        // returns false.
        if (8 == variableId) {
            setAttachmentViewModel((de.elnonix.mail.viewmodel.AttachmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAttachmentViewModel(@Nullable de.elnonix.mail.viewmodel.AttachmentViewModel AttachmentViewModel) {
        // Registers the new model in slot 0, replacing any earlier model there, so that its
        // property changes arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, AttachmentViewModel);
        this.mAttachmentViewModel = AttachmentViewModel;
        synchronized(this) {
            // Every value mask in executeBindings includes flag 0x1, so a new model refreshes all
            // value-driven views; the click listeners are not reattached because they need 0x80.
            mDirtyFlags |= 0x1L;
        }
        // Reports the change to observers of this binding under the same id that setVariable
        // accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the model, and 1 to 3 for
        // the observables that executeBindings registers.
        switch (localFieldId) {
            case 0 :
                return onChangeAttachmentViewModel((de.elnonix.mail.viewmodel.AttachmentViewModel) object, fieldId);
            case 1 :
                return onChangeAttachmentViewModelDownloadConnecting((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeAttachmentViewModelDownloadRunning((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeAttachmentViewModelDownloadProgress((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAttachmentViewModel(de.elnonix.mail.viewmodel.AttachmentViewModel AttachmentViewModel, int fieldId) {
        // A notification that all properties changed is treated like a new model: flag 0x1
        // refreshes every value-driven view.
        if (fieldId == de.elnonix.mail.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each specific property id sets only its own bit; by the flag mapping, 0x10 drives the
        // clickLayout alpha, 0x20 the name and 0x40 the size.
        if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // An unmatched id returns false, so no rebind follows.
        return false;
    }
    private boolean onChangeAttachmentViewModelDownloadConnecting(androidx.databinding.ObservableBoolean AttachmentViewModelDownloadConnecting, int fieldId) {
        // Changes to the ObservableBoolean arrive as _all. Flag 0x2 then updates the indeterminate
        // state and the visibility of the progress bar.
        if (fieldId == de.elnonix.mail.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttachmentViewModelDownloadRunning(androidx.databinding.ObservableBoolean AttachmentViewModelDownloadRunning, int fieldId) {
        // Flag 0x4 refreshes the visibility of the cancel area and of the progress bar.
        if (fieldId == de.elnonix.mail.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttachmentViewModelDownloadProgress(androidx.databinding.ObservableInt AttachmentViewModelDownloadProgress, int fieldId) {
        // Flag 0x8 refreshes only the progress value.
        if (fieldId == de.elnonix.mail.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means that changes arriving during
            // this pass set fresh bits and request another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String attachmentViewModelName = null;
        de.elnonix.mail.viewmodel.AttachmentViewModel attachmentViewModel = mAttachmentViewModel;
        de.elnonix.mail.content.entities.Attachment attachmentViewModelAttachment = null;
        java.lang.String attachmentViewModelSize = null;
        boolean attachmentViewModelDownloadConnecting = false;
        int attachmentViewModelDownloadProgress = 0;
        float attachmentViewModelLayoutAlpha = 0.0f;
        boolean attachmentViewModelDownloadRunning = false;
        androidx.databinding.ObservableBoolean attachmentViewModelDownloadRunningObservable = null;
        boolean attachmentViewModelDownloadConnectingOrRunning = false;

        // 0xff covers flags 0 to 7, so all reads are skipped when nothing value-related is
        // pending; a null model leaves each value at its default (null, false, 0 or 0.0f).
        if ((dirtyFlags & 0xffL) != 0) {
            // Worked example: after only a name change, dirtyFlags is 0x20. 0x20 & 0xa1 is
            // nonzero, so the name is read and set; 0x20 & 0xc1 is zero, so the size is left
            // alone.
            if ((dirtyFlags & 0xa1L) != 0 && attachmentViewModel != null) {
                attachmentViewModelName = attachmentViewModel.getName();
            }
            if ((dirtyFlags & 0x87L) != 0) {
                androidx.databinding.ObservableBoolean attachmentViewModelDownloadConnectingObservable = null;
                if (attachmentViewModel != null) {
                    attachmentViewModelDownloadConnectingObservable = attachmentViewModel.downloadConnecting;
                }
                // Registering slot 1 on every pass moves the listener to whatever observable the
                // model holds now.
                updateRegistration(1, attachmentViewModelDownloadConnectingObservable);
                if (attachmentViewModelDownloadConnectingObservable != null) {
                    attachmentViewModelDownloadConnecting = attachmentViewModelDownloadConnectingObservable.get();
                }
                // The result is recorded as flag 0x200 or 0x100 in the local copy only, never in
                // mDirtyFlags; 0x100 triggers the extra downloadRunning read below.
                if(attachmentViewModelDownloadConnecting) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Mask 0x85 covers the model, downloadRunning and full invalidation. When only
            // downloadConnecting changed (0x2), this block is skipped and the 0x100 block supplies
            // the running value.
            if ((dirtyFlags & 0x85L) != 0) {
                if (attachmentViewModel != null) {
                    attachmentViewModelDownloadRunningObservable = attachmentViewModel.downloadRunning;
                }
                updateRegistration(2, attachmentViewModelDownloadRunningObservable);
                if (attachmentViewModelDownloadRunningObservable != null) {
                    attachmentViewModelDownloadRunning = attachmentViewModelDownloadRunningObservable.get();
                }
            }
            if ((dirtyFlags & 0x91L) != 0 && attachmentViewModel != null) {
                attachmentViewModelLayoutAlpha = attachmentViewModel.getLayoutAlpha();
            }
            if ((dirtyFlags & 0x89L) != 0) {
                androidx.databinding.ObservableInt attachmentViewModelDownloadProgressObservable = null;
                if (attachmentViewModel != null) {
                    attachmentViewModelDownloadProgressObservable = attachmentViewModel.downloadProgress;
                }
                updateRegistration(3, attachmentViewModelDownloadProgressObservable);
                if (attachmentViewModelDownloadProgressObservable != null) {
                    attachmentViewModelDownloadProgress = attachmentViewModelDownloadProgressObservable.get();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0 && attachmentViewModel != null) {
                attachmentViewModelSize = attachmentViewModel.getSize();
            }
            // No individual flag tracks the attachment, so it is only reread for a new model or a
            // full invalidation.
            if ((dirtyFlags & 0x81L) != 0 && attachmentViewModel != null) {
                attachmentViewModelAttachment = attachmentViewModel.getAttachment();
            }
        }
        // downloadRunning is only needed for the progress visibility when not connecting
        if ((dirtyFlags & 0x100L) != 0) {
            if (attachmentViewModel != null) {
                attachmentViewModelDownloadRunningObservable = attachmentViewModel.downloadRunning;
            }
            updateRegistration(2, attachmentViewModelDownloadRunningObservable);
            if (attachmentViewModelDownloadRunningObservable != null) {
                attachmentViewModelDownloadRunning = attachmentViewModelDownloadRunningObservable.get();
            }
        }
        if ((dirtyFlags & 0x87L) != 0) {
            // Worked example: connecting true gives true without consulting running, which may
            // still hold its default false. Connecting false with running true also gives true, so
            // the bar shows in either state.
            attachmentViewModelDownloadConnectingOrRunning = attachmentViewModelDownloadConnecting ? true : attachmentViewModelDownloadRunning;
        }

        if ((dirtyFlags & 0x81L) != 0) {
            // Receives the attachment entity, which is null when no model is set.
            CustomViewsAdapters.loadImage(this.attachmentIcon, attachmentViewModelAttachment);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attachmentName, attachmentViewModelName);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attachmentSize, attachmentViewModelSize);
        }
        // Only a full invalidation attaches the listeners: the first pass, and any later call to
        // invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {
            this.cancelImageBtn.setOnClickListener(mCallback17);
            this.clickLayout.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // The cancel area follows downloadRunning alone, whereas the progress bar below also
            // shows while connecting.
            ViewAdapters.setVisibility(this.cancelLayout, attachmentViewModelDownloadRunning);
        }
        // setAlpha is applied only when the build SDK level is 11 or later.
        if ((dirtyFlags & 0x91L) != 0 && getBuildSdkInt() >= 11) {
            this.clickLayout.setAlpha(attachmentViewModelLayoutAlpha);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // While connecting, the bar is indeterminate; once connecting clears, it shows the
            // downloadProgress value.
            this.progress.setIndeterminate(attachmentViewModelDownloadConnecting);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            this.progress.setProgress(attachmentViewModelDownloadProgress);
        }
        if ((dirtyFlags & 0x87L) != 0) {
            ViewAdapters.setVisibility(this.progress, attachmentViewModelDownloadConnectingOrRunning);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        de.elnonix.mail.viewmodel.AttachmentViewModel attachmentViewModel = mAttachmentViewModel;
        // attachmentViewModel != null
        boolean attachmentViewModelJavaLangObjectNull = false;

        // Source ids come from the listener constructors: 2 is the cancel button and 1 is
        // clickLayout. Any other id does nothing.
        switch(sourceId) {
            case 2: {
                // A click made while no model is set is ignored.
                attachmentViewModelJavaLangObjectNull = (attachmentViewModel) != (null);
                if (attachmentViewModelJavaLangObjectNull) {
                    attachmentViewModel.onCancel();
                }
                break;
            }
            case 1: {
                attachmentViewModelJavaLangObjectNull = (attachmentViewModel) != (null);
                if (attachmentViewModelJavaLangObjectNull) {
                    attachmentViewModel.onStart();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attachmentViewModel
        flag 1 (0x2L): attachmentViewModel.downloadConnecting
        flag 2 (0x4L): attachmentViewModel.downloadRunning
        flag 3 (0x8L): attachmentViewModel.downloadProgress
        flag 4 (0x10L): attachmentViewModel.layoutAlpha
        flag 5 (0x20L): attachmentViewModel.name
        flag 6 (0x40L): attachmentViewModel.size
        flag 7 (0x80L): null
        flag 8 (0x100L): attachmentViewModel.downloadConnecting.get() is false
        flag 9 (0x200L): attachmentViewModel.downloadConnecting.get() is true
    flag mapping end*/
}
