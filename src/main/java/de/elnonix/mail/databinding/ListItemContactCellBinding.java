/*
 * Declares the views and bindable fields of a contact list cell: a section header text, the cell
 * container, the contact name text and an icon, plus the current ContactListCellViewModel and
 * ContactClickListener. The constructor only stores the views it is handed. Setting the view model
 * and click handler is left to a subclass through the two abstract setters.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemContactCellBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView alphabeticalSectionHeader;
    @NonNull
    public final android.widget.LinearLayout contactCellContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView contactFullname;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon1;
    /**
     * These fields are protected so the subclass can read them both when binding and when a click
     * arrives.
     */
    @Bindable
    protected de.elnonix.mail.viewmodel.ContactListCellViewModel mViewModel;
    @Bindable
    protected de.elnonix.mail.fragments.clicklisteners.ContactClickListener mClickHandler;

    protected ListItemContactCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView alphabeticalSectionHeader
        , android.widget.LinearLayout contactCellContainer
        , androidx.appcompat.widget.AppCompatTextView contactFullname
        , androidx.appcompat.widget.AppCompatImageView icon1
    ) {
        // The local field count is passed up to size the observer slots that the subclass
        // registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.alphabeticalSectionHeader = alphabeticalSectionHeader;
        this.contactCellContainer = contactCellContainer;
        this.contactFullname = contactFullname;
        this.icon1 = icon1;
    }
    public abstract void setViewModel(@Nullable de.elnonix.mail.viewmodel.ContactListCellViewModel ViewModel);
    public abstract void setClickHandler(@Nullable de.elnonix.mail.fragments.clicklisteners.ContactClickListener ClickHandler);
}
