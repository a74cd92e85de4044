/*
 * Binds a MailCellViewModel to the mail cell views through a bitmask of dirty flags. setViewModel
 * and property-change callbacks set bits in mDirtyFlags and request a rebind; executeBindings then
 * takes and clears those bits under the lock, reads from the model only the properties whose bits
 * are set, and pushes each value to its view through TextViewBindingAdapter, ViewAdapters or the
 * network-aware text component. The model bit (0x1) and the invalidate-all bit (0x20000) are in
 * every view mask, so a new model or invalidateAll refreshes every view, while a single property
 * change touches only its own views.
 */
package de.elnonix.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.R;

public class MailCellLayoutBindingImpl extends MailCellLayoutBinding {

    /**
     * Both null: this layout has no included layouts and no views found only by id, so the mapped
     * array holds only the twelve bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MailCellLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 12 views by their binding
        // slots; the private constructor then casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MailCellLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the view model, matching
        // updateRegistration(0, ...) in setViewModel and case 0 in onFieldChange. Slots must line
        // up with the superclass parameter order; for example slot 7 becomes body and slot 0, the
        // layout root, becomes mailboxContentCellLayout.
        super(bindingComponent, root, 1
            , (de.elnonix.mail.widget.NetworkTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        // Checks up front that a binding component is present, because executeBindings asks it for
        // a NetworkAwareTextViewComponent to set the body text; a missing component is thus
        // reported at construction rather than at the first bind.
        ensureBindingComponentIsNotNull(NetworkAwareTextViewComponent.class);
        // Clears the tags that mapBindings used to find each view, so the views do not keep
        // binding markers as tags.
        this.body.setTag(null);
        this.date.setTag(null);
        this.from.setTag(null);
        this.imageAction.setTag(null);
        this.imageAttachment.setTag(null);
        this.imageFlag.setTag(null);
        this.imageImportant.setTag(null);
        this.imageUnseen.setTag(null);
        this.mailboxContentCellLayout.setTag(null);
        this.subject.setTag(null);
        this.trustedDialogIcon.setTag(null);
        this.trustedDialogLogo.setTag(null);
        // Stores this binding on the root view so it can later be looked up from the view.
        setRootTag(root);
        // Sets the invalidate-all bit and schedules the first executeBindings pass, which fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20000 alone suffices because every view mask in
                // executeBindings contains it, and it also replaces the all-ones initial value.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, even a lone property bit such as 0x100 for subject, means a rebind is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setter by variable id; returns false for every id except the view model's, so a caller can
     * tell the layout has no such variable. An object of another type passed with id 80 fails at
     * the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of viewModel
        if (80 == variableId) {
            setViewModel((de.elnonix.mail.viewmodel.MailCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable de.elnonix.mail.viewmodel.MailCellViewModel ViewModel) {
        // Moves observer slot 0 from the previous model to this one, so only the current model's
        // property changes reach onFieldChange; a null model leaves the slot unobserved.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every view mask, so the next pass re-reads every property from
            // the new model.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding itself that its viewModel variable changed.
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((de.elnonix.mail.viewmodel.MailCellViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a changed property id to its flag bit. Example: a subject change (id 66) sets 0x100;
     * only the mask 0x20101 in executeBindings contains it, so the next pass calls only getSubject
     * and resets only the subject text. Id 0 means all properties changed and sets 0x1, refreshing
     * everything; an unlisted id returns false and triggers nothing.
     */
    private boolean onChangeViewModel(de.elnonix.mail.viewmodel.MailCellViewModel ViewModel, int fieldId) {
        if (fieldId == 0 /* _all */) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 63 /* showUnread */) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 74 /* trustedDialogMailIconUrl */) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 73 /* trustedDialogMail */) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 1 /* adMail */) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 75 /* trustedDialogMailLogoUrl */) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 70 /* title */) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 4 /* answered */) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 66 /* subject */) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 40 /* hashId */) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 47 /* mailId */) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 11 /* body */) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 20 /* date */) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 65 /* style */) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 5 /* attachment */) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 55 /* priority */) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 36 /* flagged */) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change arriving while views are
        // being bound sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so a model swapped in by another thread mid-pass cannot mix
        // values from two models.
        de.elnonix.mail.viewmodel.MailCellViewModel viewModel = mViewModel;
        // viewModel.attachment
        boolean viewModelAttachment = false;
        // viewModel.trustedDialogMailIconUrl
        java.lang.String viewModelTrustedDialogMailIconUrl = null;
        // viewModel.style
        int viewModelStyle = 0;
        // viewModel.trustedDialogMailLogoUrl
        java.lang.String viewModelTrustedDialogMailLogoUrl = null;
        // viewModel.flagged
        boolean viewModelFlagged = false;
        // viewModel.trustedDialogMail
        boolean viewModelTrustedDialogMail = false;
        // viewModel.body
        java.lang.String viewModelBody = null;
        // viewModel.showUnread
        boolean viewModelShowUnread = false;
        // viewModel.adMail
        boolean viewModelAdMail = false;
        // viewModel.title
        java.lang.String viewModelTitle = null;
        // viewModel.mailId
        long viewModelMailId = 0;
        // !viewModel.trustedDialogMail
        boolean viewModelTrustedDialogMailNot = false;
        // viewModel.date
        java.lang.String viewModelDate = null;
        // viewModel.hashId
        java.lang.String viewModelHashId = null;
        // viewModel.priority
        boolean viewModelPriority = false;
        // viewModel.answered
        boolean viewModelAnswered = false;
        // viewModel.subject
        java.lang.String viewModelSubject = null;

        // 0x3ffff covers flags 0 to 17, every bit that can come from mDirtyFlags; the derived bits
        // 0x40000 and 0x80000 are only added to the local copy below.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            // 0x20e01 joins body (0x800), mailId (0x400), hashId (0x200), the model and
            // invalidate-all: all three values feed one call, so a change to any of them re-reads
            // and re-sends all three.
            if ((dirtyFlags & 0x20e01L) != 0) {

                    // With a null model the locals keep their defaults (null, false or 0), and
                    // those defaults are still pushed to the views below.
                    if (viewModel != null) {
                        viewModelHashId = viewModel.getHashId();
                        viewModelBody = viewModel.getBody();
                        viewModelMailId = viewModel.getMailId();
                    }
            }
            // The trustedDialogMail group also contains adMail (0x10), because the trusted-dialog
            // icon's visibility depends on both.
            if ((dirtyFlags & 0x20019L) != 0) {

                    if (viewModel != null) {
                        viewModelTrustedDialogMail = viewModel.isTrustedDialogMail();
                    }
                // Records which side of the icon's condition applies in this pass; 0x40000 (false)
                // asks for the extra adMail read below.
                if(viewModelTrustedDialogMail) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
                // 0x20009 leaves out adMail, so an adMail-only change skips the negation used for
                // the from view and the logo.
                if ((dirtyFlags & 0x20009L) != 0) {
                    viewModelTrustedDialogMailNot = !(viewModelTrustedDialogMail);
                }
            }
            if ((dirtyFlags & 0x24001L) != 0) {

                    if (viewModel != null) {
                        viewModelAttachment = viewModel.isAttachment();
                    }
            }
            if ((dirtyFlags & 0x20005L) != 0) {

                    if (viewModel != null) {
                        viewModelTrustedDialogMailIconUrl = viewModel.getTrustedDialogMailIconUrl();
                    }
            }
            if ((dirtyFlags & 0x28001L) != 0) {

                    if (viewModel != null) {
                        viewModelPriority = viewModel.isPriority();
                    }
            }
            if ((dirtyFlags & 0x22001L) != 0) {

                    if (viewModel != null) {
                        viewModelStyle = viewModel.getStyle();
                    }
            }
            if ((dirtyFlags & 0x30001L) != 0) {

                    if (viewModel != null) {
                        viewModelFlagged = viewModel.isFlagged();
                    }
            }
            if ((dirtyFlags & 0x20101L) != 0) {

                    if (viewModel != null) {
                        viewModelSubject = viewModel.getSubject();
                    }
            }
            if ((dirtyFlags & 0x20081L) != 0) {

                    if (viewModel != null) {
                        viewModelAnswered = viewModel.isAnswered();
                    }
            }
            if ((dirtyFlags & 0x21001L) != 0) {

                    if (viewModel != null) {
                        viewModelDate = viewModel.getDate();
                    }
            }
            if ((dirtyFlags & 0x20041L) != 0) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x20003L) != 0) {

                    if (viewModel != null) {
                        viewModelShowUnread = viewModel.getShowUnread();
                    }
            }
            if ((dirtyFlags & 0x20011L) != 0) {

                    if (viewModel != null) {
                        viewModelAdMail = viewModel.isAdMail();
                    }
            }
            if ((dirtyFlags & 0x20021L) != 0) {

                    if (viewModel != null) {
                        viewModelTrustedDialogMailLogoUrl = viewModel.getTrustedDialogMailLogoUrl();
                    }
            }
        }
        // viewModel.adMail, read again when the mail is no trusted dialog mail
        boolean viewModelAdMailNotTrusted = viewModelAdMail;
        // If only trustedDialogMail changed (0x8), the adMail block above was skipped and
        // viewModelAdMail is still false, so when the mail is no trusted dialog mail the flag is
        // read here to feed the icon condition.
        if ((dirtyFlags & 0x40000L) != 0) {

                if (viewModel != null) {
                    viewModelAdMailNotTrusted = viewModel.isAdMail();
                }
        }
        // viewModel.trustedDialogMail ? true : viewModel.adMail
        boolean viewModelTrustedDialogMailViewModelAdMail = false;
        if ((dirtyFlags & 0x20019L) != 0) {
            // Example: trustedDialogMail false and adMail true gives true; trustedDialogMail true
            // gives true whatever adMail is; both false gives false.
            viewModelTrustedDialogMailViewModelAdMail = ((viewModelTrustedDialogMail) ? (true) : (viewModelAdMailNotTrusted));
        }

        if ((dirtyFlags & 0x20e01L) != 0) {

            // The component comes from the binding component checked in the constructor; it gets
            // the body text, a fallback string resource, the mail id and the hash id in one call.
            NetworkAwareTextViewComponent textViewComponent = mBindingComponent.getNetworkAwareTextViewComponent();
                textViewComponent.setTextWithFallback(this.body, viewModelBody, this.body.getResources().getString(R.string.no_preview_available), viewModelMailId,viewModelHashId);
        }
        if ((dirtyFlags & 0x21001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, viewModelDate);
        }
        if ((dirtyFlags & 0x22001L) != 0) {

            ViewAdapters.setTextStyle(this.date, viewModelStyle);
        }
        if ((dirtyFlags & 0x20011L) != 0) {

            // When the adMail bit is set the adMail block above already read the flag, so the copy
            // here holds the current value even without the re-read.
            ViewAdapters.setTextAllCaps(this.date, viewModelAdMailNotTrusted);
        }
        if ((dirtyFlags & 0x20041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.from, viewModelTitle);
        }
        if ((dirtyFlags & 0x20009L) != 0) {

            // The from view and the trusted-dialog logo get opposite booleans, so exactly one of
            // them is passed true.
            ViewAdapters.setVisibility(this.from, viewModelTrustedDialogMailNot);
            ViewAdapters.setVisibility(this.trustedDialogLogo, viewModelTrustedDialogMail);
        }
        if ((dirtyFlags & 0x20081L) != 0) {

            ViewAdapters.setVisibility(this.imageAction, viewModelAnswered);
        }
        if ((dirtyFlags & 0x24001L) != 0) {

            ViewAdapters.setVisibility(this.imageAttachment, viewModelAttachment);
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            ViewAdapters.setVisibility(this.imageFlag, viewModelFlagged);
        }
        if ((dirtyFlags & 0x28001L) != 0) {

            ViewAdapters.setVisibility(this.imageImportant, viewModelPriority);
        }
        if ((dirtyFlags & 0x20003L) != 0) {

            ViewAdapters.setVisibility(this.imageUnseen, viewModelShowUnread);
        }
        if ((dirtyFlags & 0x20101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subject, viewModelSubject);
        }
        if ((dirtyFlags & 0x20005L) != 0) {

            // URL and visibility of the icon sit under different masks, so a new URL alone does
            // not re-evaluate visibility.
            ViewAdapters.setUrl(this.trustedDialogIcon, viewModelTrustedDialogMailIconUrl);
        }
        if ((dirtyFlags & 0x20019L) != 0) {

            ViewAdapters.setVisibility(this.trustedDialogIcon, viewModelTrustedDialogMailViewModelAdMail);
        }
        if ((dirtyFlags & 0x20021L) != 0) {

            ViewAdapters.setUrl(this.trustedDialogLogo, viewModelTrustedDialogMailLogoUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.showUnread
        flag 2 (0x4L): viewModel.trustedDialogMailIconUrl
        flag 3 (0x8L): viewModel.trustedDialogMail
        flag 4 (0x10L): viewModel.adMail
        flag 5 (0x20L): viewModel.trustedDialogMailLogoUrl
        flag 6 (0x40L): viewModel.title
        flag 7 (0x80L): viewModel.answered
        flag 8 (0x100L): viewModel.subject
        flag 9 (0x200L): viewModel.hashId
        flag 10 (0x400L): viewModel.mailId
        flag 11 (0x800L): viewModel.body
        flag 12 (0x1000L): viewModel.date
        flag 13 (0x2000L): viewModel.style
        flag 14 (0x4000L): viewModel.attachment
        flag 15 (0x8000L): viewModel.priority
        flag 16 (0x10000L): viewModel.flagged
        flag 17 (0x20000L): invalidate all
        flag 18 (0x40000L): viewModel.trustedDialogMail is false
        flag 19 (0x80000L): viewModel.trustedDialogMail is true
    flag mapping end*/
}
