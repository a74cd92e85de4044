/*
 * Abstract binding for the mail header: it holds the header's views (recipient chip fields, date,
 * subject, sender and recipient texts, status icons, the arrow button and the collapsing sender
 * layout) and three bindable variables. A subclass stores the variables through the abstract
 * setters and fills the views from them.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.android.ex.chips.RecipientEditTextView;

import de.elnonix.mail.commands.ViewHelper;
import de.elnonix.mail.viewmodel.MailDetailViewModel;
import de.elnonix.mail.viewmodel.TrustedDialogViewModel;
import de.elnonix.mail.widget.CollapsingRelativeLayout;

public abstract class MailHeaderBinding extends ViewDataBinding {

    /**
     * Exposed through setTrustedDialog.
     */
    @Bindable
    protected TrustedDialogViewModel mTrustedDialog;
    /**
     * Exposed through setViewHelper.
     */
    @Bindable
    protected ViewHelper mViewHelper;
    /**
     * Exposed through setViewModel.
     */
    @Bindable
    protected MailDetailViewModel mViewModel;
    @NonNull
    public final RecipientEditTextView chipsCc;
    @NonNull
    public final RecipientEditTextView chipsFrom;
    @NonNull
    public final RecipientEditTextView chipsTo;
    @NonNull
    public final AppCompatTextView date;
    @NonNull
    public final ImageView imageAnswered;
    @NonNull
    public final AppCompatImageButton imageArrow;
    @NonNull
    public final ImageView imageAttachment;
    @NonNull
    public final ImageView imageFlag;
    @NonNull
    public final ImageView imageImportant;
    @NonNull
    public final ImageView imageUnseen;
    @NonNull
    public final LinearLayout layoutCc;
    @NonNull
    public final CollapsingRelativeLayout layoutFrom;
    @NonNull
    public final LinearLayout layoutToAndCc;
    @NonNull
    public final AppCompatTextView subject;
    @NonNull
    public final AppCompatTextView textFrom;
    @NonNull
    public final AppCompatTextView textTo;

    /**
     * Views are assigned by position, and several share a type, so a subclass passing them in the
     * wrong order would still compile but bind the wrong views. _localFieldCount is passed on
     * unchanged to ViewDataBinding.
     */
    protected MailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecipientEditTextView chipsCc
            , RecipientEditTextView chipsFrom
            , RecipientEditTextView chipsTo
            , AppCompatTextView date
            , ImageView imageAnswered
            , AppCompatImageButton imageArrow
            , ImageView imageAttachment
            , ImageView imageFlag
            , ImageView imageImportant
            , ImageView imageUnseen
            , LinearLayout layoutCc
            , CollapsingRelativeLayout layoutFrom
            , LinearLayout layoutToAndCc
            , AppCompatTextView subject
            , AppCompatTextView textFrom
            , AppCompatTextView textTo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipsCc = chipsCc;
        this.chipsFrom = chipsFrom;
        this.chipsTo = chipsTo;
        this.date = date;
        this.imageAnswered = imageAnswered;
        this.imageArrow = imageArrow;
        this.imageAttachment = imageAttachment;
        this.imageFlag = imageFlag;
        this.imageImportant = imageImportant;
        this.imageUnseen = imageUnseen;
        this.layoutCc = layoutCc;
        this.layoutFrom = layoutFrom;
        this.layoutToAndCc = layoutToAndCc;
        this.subject = subject;
        this.textFrom = textFrom;
        this.textTo = textTo;
    }

    /**
     * Each abstract setter accepts null, so the subclass must handle a missing variable when it
     * binds.
     */
    public abstract void setTrustedDialog(@Nullable TrustedDialogViewModel TrustedDialog);

    public abstract void setViewHelper(@Nullable ViewHelper ViewHelper);

    public abstract void setViewModel(@Nullable MailDetailViewModel ViewModel);
}
