/*
 * Declares the binding for a mail list cell in edit mode: references to its checkbox and cell
 * layout, and three bindable values (a MailItemClickListener, the row position and a
 * MailCellViewModel) that an implementation sets through the abstract setters.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.fragments.clicklisteners.MailItemClickListener;
import de.elnonix.mail.viewmodel.MailCellViewModel;

public abstract class ListEditModeMailCellBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatCheckBox checkbox;
    @NonNull
    public final LinearLayoutCompat mailboxCellLayout;

    @Bindable
    protected MailItemClickListener mClickHandler;
    /**
     * An int, so an unset position reads as 0 rather than null.
     */
    @Bindable
    protected int mPosition;
    @Bindable
    protected MailCellViewModel mViewModel;

    /**
     * The checkbox and cell layout are stored as passed, in the order an implementation's binding
     * array supplies them.
     */
    protected ListEditModeMailCellBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatCheckBox checkbox
            , LinearLayoutCompat mailboxCellLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.mailboxCellLayout = mailboxCellLayout;
    }
    public abstract void setClickHandler(@Nullable MailItemClickListener ClickHandler);
    public abstract void setPosition(int Position);
    public abstract void setViewModel(@Nullable MailCellViewModel ViewModel);
}
