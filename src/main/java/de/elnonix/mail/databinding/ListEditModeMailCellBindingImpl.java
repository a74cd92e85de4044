/*
 * Binds one mail row in list edit mode to a MailCellViewModel. The row is a root
 * LinearLayoutCompat holding a checkbox and an included mail_cell_layout binding. Setters and
 * view-model change notices only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits, pushes just the affected values to the views and then runs
 * the included binding. A click on the row goes to _internalCallbackOnClick, which hands the view
 * model's mail and the stored position to the click handler.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.R;

public class ListEditModeMailCellBindingImpl extends ListEditModeMailCellBinding implements de.elnonix.mail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Tells mapBindings that the view in slot 0 includes mail_cell_layout, and that its
        // binding goes into slot 2 of the three-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"mail_cell_layout"},
            new int[] {2},
            new int[] {de.elnonix.mail.R.layout.mail_cell_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final de.elnonix.mail.databinding.MailCellLayoutBinding mboundView0_1;
    // listeners
    private final android.view.View.OnClickListener mCallback10;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListEditModeMailCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: 0 the root layout, 1 the checkbox and 2 the included mail
        // cell binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListEditModeMailCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives a single observer slot, slot 0, which holds the view
        // model.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            );
        this.checkbox.setTag(null);
        this.mailboxCellLayout.setTag(null);
        this.mboundView0_1 = (de.elnonix.mail.databinding.MailCellLayoutBinding) bindings[2];
        setContainedBinding(this.mboundView0_1);
        setRootTag(root);
        // listeners
        mCallback10 = new de.elnonix.mail.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask tested in executeBindings, so the next pass rebinds
                // every view and reattaches the click listener. The included binding is
                // invalidated too.
                mDirtyFlags = 0x40L;
        }
        mboundView0_1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it.
        if (mboundView0_1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 54 is the position, 15 the click handler and 80 the view model. Any other id returns
        // false. The (int) cast unboxes, so a null value for id 54 throws a NullPointerException.
        if (54 == variableId) {
            setPosition((int) variable);
        }
        else if (15 == variableId) {
            setClickHandler((de.elnonix.mail.fragments.clicklisteners.MailItemClickListener) variable);
        }
        else if (80 == variableId) {
            setViewModel((de.elnonix.mail.viewmodel.MailCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Position and click handler are read only when a click arrives, so their bits 0x2 and 0x4
     * cause a pass but change no view.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable de.elnonix.mail.fragments.clicklisteners.MailItemClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setViewModel(@Nullable de.elnonix.mail.viewmodel.MailCellViewModel ViewModel) {
        // Moves the slot 0 observer from the old view model to this one, so that its property
        // notices reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so a notice from any other slot is reported as no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((de.elnonix.mail.viewmodel.MailCellViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(de.elnonix.mail.viewmodel.MailCellViewModel ViewModel, int fieldId) {
        // Field id 0 sets the same bit as replacing the view model, so every view-model-driven
        // binding refreshes. Ids 46, 13 and 12 set the bits for the ad background, the checked
        // state and the checkbox visibility. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock. A change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.checked
        boolean viewModelChecked = false;
        // viewModel.checkboxVisible
        boolean viewModelCheckboxVisible = false;
        // viewModel.isMailAd ? R.color.mail_ad_cell_bg : R.color.white
        int viewModelIsMailAdBackground = 0;
        // viewModel
        de.elnonix.mail.viewmodel.MailCellViewModel viewModel = mViewModel;
        // viewModel.isMailAd
        boolean viewModelIsMailAd = false;

        // 0x79 joins the view model, field and invalidate bits; if none of them is set, no getter
        // is called. Example: only field 13 changed, so dirtyFlags is 0x10. That passes 0x51 but
        // not 0x61 or 0x49, so only the checked state is read and set.
        if ((dirtyFlags & 0x79L) != 0) {


                if ((dirtyFlags & 0x51L) != 0) {

                        // With a null view model the defaults stay: unchecked, checkbox-visible
                        // flag false, and not an ad.
                        if (viewModel != null) {
                            // read viewModel.checked
                            viewModelChecked = viewModel.getChecked();
                        }
                }
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.checkboxVisible
                            viewModelCheckboxVisible = viewModel.getCheckboxVisible();
                        }
                }
                if ((dirtyFlags & 0x49L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isMailAd
                            viewModelIsMailAd = viewModel.isMailAd();
                        }
                    if((dirtyFlags & 0x49L) != 0) {
                        if(viewModelIsMailAd) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                        // An ad row gets the mail_ad_cell_bg color resource and any other row gets
                        // white. setBackgroundResource below applies it.
                        viewModelIsMailAdBackground = viewModelIsMailAd ? R.color.mail_ad_cell_bg : R.color.white;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x51L) != 0) {

            this.checkbox.setChecked(viewModelChecked);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            de.elnonix.mail.databinding.ViewAdapters.setVisibility(this.checkbox, viewModelCheckboxVisible);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The listener is attached only on a full invalidate, because mCallback10 never
            // changes.
            this.mailboxCellLayout.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.mailboxCellLayout.setBackgroundResource(viewModelIsMailAdBackground);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // The mask 0x41 hands the view model to the child when it is replaced or on a full
            // invalidate, but not for the field bits 0x8 to 0x20.
            this.mboundView0_1.setViewModel(viewModel);
        }
        // Runs after the child's view model is set, so the child binds the current view model.
        executeBindingsOn(mboundView0_1);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        int position = mPosition;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        de.elnonix.mail.fragments.clicklisteners.MailItemClickListener clickHandler = mClickHandler;
        // viewModel
        de.elnonix.mail.viewmodel.MailCellViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no handler or no view model does nothing. Otherwise the handler gets the
        // clicked view, the view model's mail and the value last given to setPosition.
        if ((clickHandlerJavaLangObjectNull) && (viewModelJavaLangObjectNull)) {


            clickHandler.onMailItemClickedInEditMode(callbackArg_0, viewModel.mail, position);
        }
    }
}
