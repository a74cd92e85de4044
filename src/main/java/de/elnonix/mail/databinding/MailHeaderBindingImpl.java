/*
 * Binds the mail header layout to a MailDetailViewModel, a TrustedDialogViewModel and a
 * ViewHelper, and sends chip and arrow clicks back out. Setters and observable changes set bits in
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those bits under the
 * lock, then writes into the views and the three included bindings only the values whose bits are
 * set. The view model is observed as local field 1, and its answered and unseen ObservableBooleans
 * as fields 0 and 2, so onFieldChange can turn each notification into a bit. The listener objects
 * are built once in the constructor and attached only on a full refresh.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements both callback listener interfaces so the listener objects built in the constructor
 * can call back into _internalCallbackOnClick and _internalCallbackOnClick1 with their source id.
 */
public class MailHeaderBindingImpl extends MailHeaderBinding implements de.elnonix.mail.generated.callback.OnClickListener.Listener, de.elnonix.mail.generated.callback.OnChipClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are twenty binding slots. Slot 0, the root, includes the single and plural
        // attachment layouts into slots 17 and 18, and slot 1 includes the trusted dialog layout
        // into slot 16.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"mail_header_attachment_layout_single", "mail_header_attachment_layout_plural"},
            new int[] {17, 18},
            new int[] {de.elnonix.mail.R.layout.mail_header_attachment_layout_single,
                de.elnonix.mail.R.layout.mail_header_attachment_layout_plural});
        sIncludes.setIncludes(1, 
            new String[] {"trusted_dialog_layout"},
            new int[] {16},
            new int[] {de.elnonix.mail.R.layout.trusted_dialog_layout});
        // layout_to_and_cc is found by its id rather than a tag and lands in slot 19, which the
        // superclass receives as its LinearLayout argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.elnonix.mail.R.id.layout_to_and_cc, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final de.elnonix.mail.databinding.MailHeaderAttachmentLayoutSingleBinding mboundView01;
    @NonNull
    private final de.elnonix.mail.databinding.MailHeaderAttachmentLayoutPluralBinding mboundView02;
    @NonNull
    private final de.elnonix.mail.databinding.TrustedDialogLayoutBinding mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback17;
    /**
     * These are chip listeners with source ids 4, 1 and 3, attached to chipsCc, chipsFrom and
     * chipsTo; all three end in the same ViewHelper call.
     */
    private final com.android.ex.chips.OnChipClickListener mCallback19;
    private final com.android.ex.chips.OnChipClickListener mCallback16;
    private final com.android.ex.chips.OnChipClickListener mCallback18;

    public MailHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 20-entry array indexed as sIncludes
        // and sViewsWithIds lay out; the private constructor then casts each slot to its view
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private MailHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: 0 is answered, 1 is the view model and 2
        // is unseen, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.android.ex.chips.RecipientEditTextView) bindings[8]
            , (com.android.ex.chips.RecipientEditTextView) bindings[3]
            , (com.android.ex.chips.RecipientEditTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (de.elnonix.mail.widget.CollapsingRelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // executeBindings calls mBindingComponent.getChipsComponent() for the three chip views, so
        // a component providing ChipsComponent is required here at construction rather than at the
        // first bind.
        ensureBindingComponentIsNotNull(ChipsComponent.class);
        // Clears the tags that mapBindings used to find each view; layoutToAndCc is left alone
        // because it was found by id.
        this.chipsCc.setTag(null);
        this.chipsFrom.setTag(null);
        this.chipsTo.setTag(null);
        this.date.setTag(null);
        this.imageAnswered.setTag(null);
        this.imageArrow.setTag(null);
        this.imageAttachment.setTag(null);
        this.imageFlag.setTag(null);
        this.imageImportant.setTag(null);
        this.imageUnseen.setTag(null);
        this.layoutCc.setTag(null);
        this.layoutFrom.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (de.elnonix.mail.databinding.MailHeaderAttachmentLayoutSingleBinding) bindings[17];
        // Ties each included binding to this one as its container, so its state travels with this
        // binding.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (de.elnonix.mail.databinding.MailHeaderAttachmentLayoutPluralBinding) bindings[18];
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (de.elnonix.mail.databinding.TrustedDialogLayoutBinding) bindings[16];
        setContainedBinding(this.mboundView1);
        this.subject.setTag(null);
        this.textFrom.setTag(null);
        this.textTo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new de.elnonix.mail.generated.callback.OnClickListener(this, 2);
        // Each listener carries a fixed source id back to this object: id 2 reaches
        // _internalCallbackOnClick, and ids 1, 3 and 4 reach _internalCallbackOnClick1.
        mCallback19 = new de.elnonix.mail.generated.callback.OnChipClickListener(this, 4);
        mCallback16 = new de.elnonix.mail.generated.callback.OnChipClickListener(this, 1);
        mCallback18 = new de.elnonix.mail.generated.callback.OnChipClickListener(this, 3);
        // Must come after the listeners exist, since the full-refresh bit it sets is what makes
        // executeBindings attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-refresh bit, and every block mask in executeBindings includes
                // it, so the next pass rewrites every view. Overwriting any earlier bits loses
                // nothing because 0x100 already covers them.
                mDirtyFlags = 0x100L;
        }
        // Included bindings keep their own dirty state, so each one is invalidated separately.
        mboundView1.invalidateAll();
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any of the three included bindings still has
        // dirty bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids 79, 72 and 80 map to the view helper, the trusted dialog and the view
        // model. Any other id returns false, so the caller knows the variable was not taken.
        boolean variableSet = true;
        if (79 == variableId) {
            setViewHelper((de.elnonix.mail.commands.ViewHelper) variable);
        }
        else if (72 == variableId) {
            setTrustedDialog((de.elnonix.mail.viewmodel.TrustedDialogViewModel) variable);
        }
        else if (80 == variableId) {
            setViewModel((de.elnonix.mail.viewmodel.MailDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewHelper(@Nullable de.elnonix.mail.commands.ViewHelper ViewHelper) {
        // Bit 0x8 is in no mask in executeBindings. The helper is read only when a chip is
        // clicked, so setting it changes no view, but the next click uses the new helper.
        this.mViewHelper = ViewHelper;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    public void setTrustedDialog(@Nullable de.elnonix.mail.viewmodel.TrustedDialogViewModel TrustedDialog) {
        // Bit 0x10 drives only the trusted-dialog block. For example, setTrustedDialog alone
        // leaves dirty at 0x10, which matches 0x110 but not 0x1e7, so none of the view model reads
        // run.
        this.mTrustedDialog = TrustedDialog;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setViewModel(@Nullable de.elnonix.mail.viewmodel.MailDetailViewModel ViewModel) {
        // Moves the field 1 observer from the previous view model to this one, so property changes
        // on the new model reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true tells the
        // superclass the change matters and a rebind is needed; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAnswered((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((de.elnonix.mail.viewmodel.MailDetailViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelUnseen((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAnswered(androidx.databinding.ObservableBoolean ViewModelAnswered, int fieldId) {
        // fieldId 0 stands for the whole observable, which is how an ObservableBoolean reports a
        // set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(de.elnonix.mail.viewmodel.MailDetailViewModel ViewModel, int fieldId) {
        // Maps view model property ids to bits. Id 0 maps to 0x2, which refreshes every view model
        // value. Ids 31, 32 and 30 map to 0x20, 0x40 and 0x80, which reload only the from, to and
        // cc chips. Id 76 maps to the unseen bit 0x4, and id 4 to the answered bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnseen(androidx.databinding.ObservableBoolean ViewModelUnseen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 answered, 0x2 view model, 0x4 unseen, 0x8 helper, 0x10 trusted dialog,
        // 0x20/0x40/0x80 from/to/cc lists, 0x100 full refresh. Copying and clearing under the lock
        // means a change that arrives during the pass sets fresh bits for another pass instead of
        // being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.elnonix.mail.viewmodel.TrustedDialogViewModel trustedDialog = mTrustedDialog;
        boolean trustedDialogLayoutVisibleHide = false;
        de.elnonix.mail.viewmodel.MailDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelDate = null;
        java.lang.String viewModelSubject = null;
        java.util.List<java.lang.String> viewModelEmailCcAddressList = null;
        android.graphics.Typeface viewModelDateTypeFace = null;
        boolean viewModelAnswered = false;
        boolean viewModelImageFlaggedVisible = false;
        java.util.List viewModelEmailFromAddressList = null;
        boolean viewModelDateAllCaps = false;
        java.util.List<java.lang.String> viewModelEmailToAddressList = null;
        boolean viewModelImageImportantVisible = false;
        boolean viewModelCcNotEmpty = false;
        androidx.databinding.ObservableBoolean viewModelAnswered1 = null;
        int viewModelTitleTextTo = 0;
        boolean viewModelUnseen = false;
        androidx.databinding.ObservableBoolean viewModelUnseen1 = null;
        int viewModelTitleTextFrom = 0;
        boolean viewModelAttachmentVisible = false;
        boolean viewModelImageArrowVisible = false;
        int viewModelTextColorDate = 0;

        // 0x110 means the dialog changed or a full refresh. A null dialog counts as not visible,
        // so true is passed for chipsFrom.
        if ((dirtyFlags & 0x110L) != 0) {
                boolean trustedDialogLayoutVisible = false;
                if (trustedDialog != null) {
                    // read trustedDialog.layoutVisible
                    trustedDialogLayoutVisible = trustedDialog.isLayoutVisible();
                }
                trustedDialogLayoutVisibleHide = !trustedDialogLayoutVisible;
        }
        // 0x1e7 is the union of every view-model mask below, so all these reads are skipped when
        // only the helper or dialog changed. With a null viewModel, each value keeps its default
        // of null, false or 0, and that default is what reaches the views.
        if ((dirtyFlags & 0x1e7L) != 0) {


            if ((dirtyFlags & 0x142L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailToAddressList
                        viewModelEmailToAddressList = viewModel.getEmailToAddressList();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailCcAddressList
                        viewModelEmailCcAddressList = viewModel.getEmailCcAddressList();
                    }
            }
            // Only a new view model, a fieldId 0 notification or a full refresh sets 0x2, so
            // changes to these getters reach the views only by those routes.
            if ((dirtyFlags & 0x102L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageArrowVisible
                    viewModelImageArrowVisible = viewModel.isImageArrowVisible();
                    // read viewModel.cc
                    java.util.List<de.elnonix.mail.content.entities.Mail.EmailAddress> viewModelCc = viewModel.getCc();


                    // read viewModel.cc != null ? viewModel.cc.size() : 0
                    if ((viewModelCc != null ? viewModelCc.size() : 0) > 0) {
                        // Reached only for a non-null cc list with at least one entry; a null list
                        // counts as size 0, and then false goes to layoutCc.
                        viewModelCcNotEmpty = true;
                    }
                    else {
                        viewModelCcNotEmpty = false;
                    }
                    // read viewModel.imageFlaggedVisible
                    viewModelImageFlaggedVisible = viewModel.isImageFlaggedVisible();
                    // read viewModel.dateTypeFace
                    viewModelDateTypeFace = viewModel.getDateTypeFace();
                    // read viewModel.titleTextTo()
                    viewModelTitleTextTo = viewModel.titleTextTo();
                    // read viewModel.textColorDate()
                    viewModelTextColorDate = viewModel.textColorDate();
                    // read viewModel.subject
                    viewModelSubject = viewModel.getSubject();
                    // read viewModel.imageImportantVisible
                    viewModelImageImportantVisible = viewModel.isImageImportantVisible();
                    // read viewModel.date
                    viewModelDate = viewModel.getDate();
                    // read viewModel.attachmentVisible
                    viewModelAttachmentVisible = viewModel.isAttachmentVisible();
                    // read viewModel.titleTextFrom()
                    viewModelTitleTextFrom = viewModel.titleTextFrom();
                    // read viewModel.dateAllCaps
                    viewModelDateAllCaps = viewModel.isDateAllCaps();
                }
            }
            if ((dirtyFlags & 0x122L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailFromAddressList
                        viewModelEmailFromAddressList = viewModel.getEmailFromAddressList();
                    }
            }
            // Runs when answered flipped (0x1), the view model changed (0x2) or a full refresh
            // happened.
            if ((dirtyFlags & 0x103L) != 0) {

                if (viewModel != null) {
                    // read viewModel.answered
                    viewModelAnswered1 = viewModel.answered;
                }
                // Re-registering on each such pass keeps field 0 on whatever answered instance the
                // current model holds; without an instance, viewModelAnswered stays false.
                updateRegistration(0, viewModelAnswered1);


                if (viewModelAnswered1 != null) {
                    // read viewModel.answered.get()
                    viewModelAnswered = viewModelAnswered1.get();
                }
            }
            // Follows the same pattern for unseen, with field 2 and bits 0x106. A fieldId 76
            // change on the view model also lands here through bit 0x4.
            if ((dirtyFlags & 0x106L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unseen
                        viewModelUnseen1 = viewModel.unseen;
                    }
                updateRegistration(2, viewModelUnseen1);


                    if (viewModelUnseen1 != null) {
                        // read viewModel.unseen.get()
                        viewModelUnseen = viewModelUnseen1.get();
                    }
            }
        }
        // Listeners are attached only on a full refresh, which the constructor guarantees once;
        // later passes leave them in place.
        if ((dirtyFlags & 0x100L) != 0) {

            this.chipsCc.setOnChipClickListener(mCallback19);
            this.chipsFrom.setOnChipClickListener(mCallback16);
            this.chipsTo.setOnChipClickListener(mCallback18);
            this.imageArrow.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // With no view model, a null list is passed to loadChips.
            mBindingComponent.getChipsComponent().loadChips(this.chipsCc, viewModelEmailCcAddressList);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            mBindingComponent.getChipsComponent().loadChips(this.chipsFrom, viewModelEmailFromAddressList);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            de.elnonix.mail.databinding.ViewAdapters.setVisibility(this.chipsFrom, trustedDialogLayoutVisibleHide);
            // Hands the dialog to the included layout, which applies it when executeBindingsOn
            // runs at the end of this pass.
            this.mboundView1.setTrustedDialog(trustedDialog);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            mBindingComponent.getChipsComponent().loadChips(this.chipsTo, viewModelEmailToAddressList);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            // The text, colour, typeface and icon visibility here all come from the values read
            // under 0x102.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, viewModelDate);
            this.date.setTextColor(viewModelTextColorDate);
            this.date.setTypeface(viewModelDateTypeFace);
            de.elnonix.mail.databinding.ViewAdapters.setVisibility(this.imageArrow, viewModelImageArrowVisible);
            de.elnonix.mail.databinding.ViewAdapters.setVisibility(this.imageAttachment, viewModelAttachmentVisible);
            de.elnonix.mail.databinding.ViewAdapters.setVisibility(this.imageFlag, viewModelImageFlaggedVisible);
            de.elnonix.mail.databinding.ViewAdapters.setVisibility(this.imageImportant, viewModelImageImportantVisible);
            de.elnonix.mail.databinding.ViewAdapters.setVisibility(this.layoutCc, viewModelCcNotEmpty);
            // layoutFrom is clickable only while the arrow is visible.
            this.layoutFrom.setClickable(viewModelImageArrowVisible);
            // Both attachment layouts receive the same view model.
            this.mboundView01.setViewModel(viewModel);
            this.mboundView02.setViewModel(viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subject, viewModelSubject);
            // titleTextFrom and titleTextTo return ints, so the resource-id overload of setText is
            // used.
            this.textFrom.setText(viewModelTitleTextFrom);
            this.textTo.setText(viewModelTitleTextTo);
            // setAllCaps needs API 14, so builds below that keep the layout's own caps setting.
            if (getBuildSdkInt() >= 14) {
                this.date.setAllCaps(viewModelDateAllCaps);
            }
        }
        if ((dirtyFlags & 0x103L) != 0) {

            de.elnonix.mail.databinding.ViewAdapters.setVisibility(this.imageAnswered, viewModelAnswered);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            de.elnonix.mail.databinding.ViewAdapters.setVisibility(this.imageUnseen, viewModelUnseen);
        }
        // Included bindings run after their variables were set above, so they apply this pass's
        // values at once.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // layoutFrom != null
        boolean layoutFromJavaLangObjectNull = false;
        // layoutFrom
        de.elnonix.mail.widget.CollapsingRelativeLayout layoutFrom = this.layoutFrom;



        // The source id is not checked; mCallback17, with id 2, is the only click listener this
        // class creates. The arrow click is passed on to layoutFrom's own onClick.
        layoutFromJavaLangObjectNull = (layoutFrom) != (null);
        if (layoutFromJavaLangObjectNull) {



            layoutFrom.onClick(callbackArg_0);
        }
    }
    /**
     * mViewHelper is read at click time, so a helper set later through setViewHelper is used
     * without any rebind.
     */
    public final void _internalCallbackOnClick1(int sourceId , com.android.ex.chips.RecipientEntry callbackArg_0) {
        // viewHelper
        de.elnonix.mail.commands.ViewHelper viewHelper = mViewHelper;
        // viewHelper != null
        boolean viewHelperJavaLangObjectNull = false;



        // Ids 1, 3 and 4 (the from, to and cc chips) all pass the clicked RecipientEntry to
        // onChipClicked and are ignored while no helper is set; any other id does nothing.
        if (!(sourceId == 1)) {
            if (!(sourceId == 3)) {
                if (sourceId == 4) {




                    viewHelperJavaLangObjectNull = (viewHelper) != (null);
                    if (viewHelperJavaLangObjectNull) {




                        viewHelper.onChipClicked(callbackArg_0);
                    }
                }
            }
            else {




                viewHelperJavaLangObjectNull = (viewHelper) != (null);
                if (viewHelperJavaLangObjectNull) {




                    viewHelper.onChipClicked(callbackArg_0);
                }
            }
        }
        else {




            viewHelperJavaLangObjectNull = (viewHelper) != (null);
            if (viewHelperJavaLangObjectNull) {




                viewHelper.onChipClicked(callbackArg_0);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
