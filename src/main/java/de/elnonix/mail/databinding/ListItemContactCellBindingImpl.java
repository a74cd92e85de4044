/*
 * Binds one contact row to a ContactListCellViewModel. The row has an optional alphabetical
 * section header with a companion image, the contact's display name, and a contact image whose
 * placeholder depends on whether the contact is female, male or a company. Three observer slots
 * track the view model and its two observable header fields. Each change ORs a bit into
 * mDirtyFlags, and executeBindings takes the bits and updates only the views those bits reach. A
 * click on the row calls the click handler with the contact id, but only when both handler and
 * view model are set.
 */
package de.elnonix.mail.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.R;

public class ListItemContactCellBindingImpl extends ListItemContactCellBinding implements de.elnonix.mail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contact_cell_container, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback9;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemContactCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 the root, 1 the header text, 2 the header image, 3 the icon, 4 the name and
        // 5 the container, which sViewsWithIds maps by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemContactCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observer slots: 0 sectionHeader, 1 showSectionHeader and 2 the view model.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.alphabeticalSectionHeader.setTag(null);
        this.contactFullname.setTag(null);
        this.icon1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new de.elnonix.mail.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is in every mask tested below, so the pass that follows sets every view
                // and attaches the click listener.
                mDirtyFlags = 0x200L;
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
        // Ids 15 and 80 are handled, and any other id returns false.
        if (15 == variableId) {
            setClickHandler((de.elnonix.mail.fragments.clicklisteners.ContactClickListener) variable);
        }
        else if (80 == variableId) {
            setViewModel((de.elnonix.mail.viewmodel.ContactListCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable de.elnonix.mail.fragments.clicklisteners.ContactClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // The handler is read only at click time, and no mask in executeBindings tests 0x8, so
            // this only schedules a pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setViewModel(@Nullable de.elnonix.mail.viewmodel.ContactListCellViewModel ViewModel) {
        // Slot 2 now observes this view model. Bit 0x4 is in both header masks, so executeBindings
        // re-points slots 0 and 1 at the new view model's fields.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot routes to its own handler, and a notice from an unknown slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSectionHeader((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowSectionHeader((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((de.elnonix.mail.viewmodel.ContactListCellViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSectionHeader(androidx.databinding.ObservableField<java.lang.String> ViewModelSectionHeader, int fieldId) {
        // For a single observable field, id 0 is its only change notice, so any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSectionHeader(androidx.databinding.ObservableBoolean ViewModelShowSectionHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(de.elnonix.mail.viewmodel.ContactListCellViewModel ViewModel, int fieldId) {
        // Id 0 marks the whole view model. Ids 59 and 61 set the same bits as the sectionHeader
        // and showSectionHeader fields, so a replaced field object is read and registered again.
        // Ids 35, 49, 16 and 18 feed the image mask 0x2f4, and id 24 feeds the name mask 0x304.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared under the lock, so changes made during this pass wait
            // for the next one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.sectionHeader.get()
        java.lang.String viewModelSectionHeaderGet = null;
        // viewModel.contactImageUrl
        java.lang.String viewModelContactImageUrl = null;
        // viewModel.showSectionHeader
        androidx.databinding.ObservableBoolean viewModelShowSectionHeader = null;
        // viewModel
        de.elnonix.mail.viewmodel.ContactListCellViewModel viewModel = mViewModel;
        // viewModel.displayName
        java.lang.String viewModelDisplayName = null;
        // viewModel.male
        boolean viewModelMale = false;
        // viewModel.sectionHeader
        androidx.databinding.ObservableField<java.lang.String> viewModelSectionHeader = null;
        // viewModel.female
        boolean viewModelFemale = false;
        // viewModel.showSectionHeader.get()
        boolean viewModelShowSectionHeaderGet = false;
        // viewModel.company
        boolean viewModelCompany = false;
        // viewModel.company ? contact_placeholder_company : contact_placeholder
        Drawable viewModelCompanyPlaceholder = null;
        // viewModel.male ? contact_placeholder_male : company placeholder
        Drawable viewModelMalePlaceholder = null;
        // viewModel.female ? contact_placeholder_female : male placeholder
        Drawable viewModelFemalePlaceholder = null;

        // 0x3f7 covers every bit except the click handler's 0x8.
        if ((dirtyFlags & 0x3f7L) != 0) {


                if ((dirtyFlags & 0x205L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sectionHeader
                            viewModelSectionHeader = viewModel.sectionHeader;
                        }
                        // Points slot 0 at the current view model's field, so the new field's
                        // changes are observed and the old one's are not. With no view model the
                        // field stays null.
                        updateRegistration(0, viewModelSectionHeader);


                        // A null field or a null view model leaves the header text null.
                        if (viewModelSectionHeader != null) {
                            // read viewModel.sectionHeader.get()
                            viewModelSectionHeaderGet = viewModelSectionHeader.get();
                        }
                }
                if ((dirtyFlags & 0x2f4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.contactImageUrl
                            viewModelContactImageUrl = viewModel.getContactImageUrl();
                            // read viewModel.female
                            viewModelFemale = viewModel.isFemale();
                        }
                    // Only the not-female case (0x1000) needs the male check that follows.
                    if((dirtyFlags & 0x2f4L) != 0) {
                        if(viewModelFemale) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x304L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.displayName
                            viewModelDisplayName = viewModel.getDisplayName();
                        }
                }
                if ((dirtyFlags & 0x206L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showSectionHeader
                            viewModelShowSectionHeader = viewModel.showSectionHeader;
                        }
                        updateRegistration(1, viewModelShowSectionHeader);


                        if (viewModelShowSectionHeader != null) {
                            // read viewModel.showSectionHeader.get()
                            viewModelShowSectionHeaderGet = viewModelShowSectionHeader.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1000L) != 0) {

                // isMale is read only when the contact is not female, and isCompany below only
                // when the contact is also not male.
                if (viewModel != null) {
                    // read viewModel.male
                    viewModelMale = viewModel.isMale();
                }
            if((dirtyFlags & 0x1000L) != 0) {
                if(viewModelMale) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.company
                    viewModelCompany = viewModel.isCompany();
                }
            // Company picks contact_placeholder_company, and any other case picks
            // contact_placeholder, both loaded with the icon's context.
            if((dirtyFlags & 0x400L) != 0) {
                if(viewModelCompany) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read viewModel.company ? contact_placeholder_company : contact_placeholder
                viewModelCompanyPlaceholder = ((viewModelCompany) ? (AppCompatResources.getDrawable(icon1.getContext(), R.drawable.contact_placeholder_company)) : (AppCompatResources.getDrawable(icon1.getContext(), R.drawable.contact_placeholder)));
        }
        // When the contact is not male, the male placeholder falls back to the company placeholder
        // chosen above.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read viewModel.male ? contact_placeholder_male : company placeholder
                viewModelMalePlaceholder = ((viewModelMale) ? (AppCompatResources.getDrawable(icon1.getContext(), R.drawable.contact_placeholder_male)) : (viewModelCompanyPlaceholder));
        }
        // Worked example: female false, male false and company true set 0x1000 and then 0x400.
        // That picks contact_placeholder_company, which passes unchanged through the male and
        // female fallbacks.
        if ((dirtyFlags & 0x2f4L) != 0) {

                // read viewModel.female ? contact_placeholder_female : male placeholder
                viewModelFemalePlaceholder = ((viewModelFemale) ? (AppCompatResources.getDrawable(icon1.getContext(), R.drawable.contact_placeholder_female)) : (viewModelMalePlaceholder));
        }
        // batch finished
        if ((dirtyFlags & 0x205L) != 0) {

            // Header text, header visibility, name, image and listener each update only when a bit
            // in their own mask is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alphabeticalSectionHeader, viewModelSectionHeaderGet);
        }
        if ((dirtyFlags & 0x206L) != 0) {

            de.elnonix.mail.databinding.ViewAdapters.setVisibility(this.alphabeticalSectionHeader, viewModelShowSectionHeaderGet);
            // Both the header text and the image in slot 2 follow showSectionHeader.
            de.elnonix.mail.databinding.ViewAdapters.setVisibility(this.mboundView2, viewModelShowSectionHeaderGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactFullname, viewModelDisplayName);
        }
        if ((dirtyFlags & 0x2f4L) != 0) {

            // The chosen placeholder is passed for both drawable parameters.
            de.elnonix.mail.databinding.ViewAdapters.setUrlAndPlaceholders(this.icon1, viewModelContactImageUrl, viewModelFemalePlaceholder, viewModelFemalePlaceholder);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Attached only on a full invalidate, because mCallback9 never changes.
            this.mboundView0.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        de.elnonix.mail.fragments.clicklisteners.ContactClickListener clickHandler = mClickHandler;
        // viewModel
        de.elnonix.mail.viewmodel.ContactListCellViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no handler or no view model is dropped. Otherwise only the contact id is
        // passed on.
        if ((clickHandlerJavaLangObjectNull) && (viewModelJavaLangObjectNull)) {


            clickHandler.onContactItemClicked(viewModel.getContactId());
        }
    }
}
