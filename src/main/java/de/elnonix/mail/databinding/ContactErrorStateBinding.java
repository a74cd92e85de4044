/*
 * Base binding for the contact error layout. It exposes the container, the error text, the image
 * and the retry button, and holds the ContactListViewModel that the retry button acts on.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ContactErrorStateBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat contactErrorState;
    @NonNull
    public final de.elnonix.mail.widget.ICSTextView emptyStateErrorText;
    @NonNull
    public final ImageView emptyStateImage;
    @NonNull
    public final Button retryButton;
    /**
     * Set through setViewModel in the subclass; the click handler reads it at the moment of each
     * click.
     */
    @Bindable
    protected de.elnonix.mail.viewmodel.ContactListViewModel mViewModel;

    protected ContactErrorStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat contactErrorState
        , de.elnonix.mail.widget.ICSTextView emptyStateErrorText
        , ImageView emptyStateImage
        , Button retryButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactErrorState = contactErrorState;
        this.emptyStateErrorText = emptyStateErrorText;
        this.emptyStateImage = emptyStateImage;
        this.retryButton = retryButton;
    }
    /**
     * Implementations register the model for change notifications and request a rebind.
     */
    public abstract void setViewModel(@Nullable de.elnonix.mail.viewmodel.ContactListViewModel viewModel);

}
