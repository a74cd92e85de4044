/*
 * Declares the views of an email account row, which are title and email texts, a delete icon, a
 * progress bar, a ViewFlipper and the row container, together with the bindable view model and
 * adapter position. The constructor stores the views as handed in, and a subclass supplies
 * setViewModel. getViewModel returns whatever is held in mViewModel, so it returns null until a
 * view model is stored there.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemEmailAccountsCellBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView deleteExternalEmailAccount;
    @NonNull
    public final android.widget.ProgressBar deleteExternalEmailAccountProgress;
    @NonNull
    public final android.widget.ViewFlipper deleteTouchableFlipper;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emailAccountEmail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emailAccountTitle;
    @NonNull
    public final android.widget.RelativeLayout emailAccountsCellContainer;
    @Bindable
    protected de.elnonix.mail.ui.editemailaccount.EmailAccountCellViewModel mViewModel;
    /**
     * A plain int field, so it reads 0 until a subclass writes it.
     */
    @Bindable
    protected int mAdapterPosition;

    protected ListItemEmailAccountsCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView deleteExternalEmailAccount
        , android.widget.ProgressBar deleteExternalEmailAccountProgress
        , android.widget.ViewFlipper deleteTouchableFlipper
        , androidx.appcompat.widget.AppCompatTextView emailAccountEmail
        , androidx.appcompat.widget.AppCompatTextView emailAccountTitle
        , android.widget.RelativeLayout emailAccountsCellContainer
    ) {
        // The local field count is passed up so that the subclass's observer slots are sized by
        // it.
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteExternalEmailAccount = deleteExternalEmailAccount;
        this.deleteExternalEmailAccountProgress = deleteExternalEmailAccountProgress;
        this.deleteTouchableFlipper = deleteTouchableFlipper;
        this.emailAccountEmail = emailAccountEmail;
        this.emailAccountTitle = emailAccountTitle;
        this.emailAccountsCellContainer = emailAccountsCellContainer;
    }
    public abstract void setViewModel(@Nullable de.elnonix.mail.ui.editemailaccount.EmailAccountCellViewModel ViewModel);
    @Nullable
    public de.elnonix.mail.ui.editemailaccount.EmailAccountCellViewModel getViewModel() {
        return mViewModel;
    }
}
