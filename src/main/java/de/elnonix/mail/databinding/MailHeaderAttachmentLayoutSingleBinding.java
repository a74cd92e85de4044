/*
 * Abstract binding for the single-attachment header: it holds the attachments container and the
 * bindable view-model slot, and leaves the observing and refreshing to a subclass.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.viewmodel.MailDetailViewModel;

public abstract class MailHeaderAttachmentLayoutSingleBinding extends ViewDataBinding {

    @Bindable
    protected MailDetailViewModel mViewModel;
    @NonNull
    public final LinearLayout attachments;

    protected MailHeaderAttachmentLayoutSingleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout attachments
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachments = attachments;
    }

    /**
     * Implementations register on the new model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable MailDetailViewModel ViewModel);
}
