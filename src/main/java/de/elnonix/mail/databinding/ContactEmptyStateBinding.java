/*
 * Base binding for the empty contact-state layout. It holds the root, the image and the text
 * field, plus the bindable text that the subclass pushes into the text field.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ContactEmptyStateBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat contactEmptyState;
    @NonNull
    public final ImageView emptyStateImage;
    @NonNull
    public final de.elnonix.mail.widget.ICSTextView emptyStateLoadingTextfield;
    /**
     * Set through setEmptyText and read when bindings run; it may be null.
     */
    @Bindable
    protected java.lang.String mEmptyText;

    protected ContactEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat contactEmptyState
        , ImageView emptyStateImage
        , de.elnonix.mail.widget.ICSTextView emptyStateLoadingTextfield
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactEmptyState = contactEmptyState;
        this.emptyStateImage = emptyStateImage;
        this.emptyStateLoadingTextfield = emptyStateLoadingTextfield;
    }
    /**
     * Implementations store the text and request a rebind so that emptyStateLoadingTextfield shows
     * it.
     */
    public abstract void setEmptyText(@Nullable java.lang.String emptyText);

}
