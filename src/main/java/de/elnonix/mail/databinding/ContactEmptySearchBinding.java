/*
 * Base binding for the empty contact-search layout. It holds the root, the image and the text
 * field, plus the bindable text; the subclass decides how setting that text reaches the views.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ContactEmptySearchBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat contactEmptySearch;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView emptyStateImage;
    @NonNull
    public final de.elnonix.mail.widget.ICSTextView emptyStateLoadingTextfield;
    /**
     * Written by setEmptyText and read during binding; it may be null.
     */
    @Bindable
    protected java.lang.String mEmptyText;

    protected ContactEmptySearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat contactEmptySearch
        , androidx.appcompat.widget.AppCompatImageView emptyStateImage
        , de.elnonix.mail.widget.ICSTextView emptyStateLoadingTextfield
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactEmptySearch = contactEmptySearch;
        this.emptyStateImage = emptyStateImage;
        this.emptyStateLoadingTextfield = emptyStateLoadingTextfield;
    }
    /**
     * Implementations store the text and schedule a rebind so that the text field shows it.
     */
    public abstract void setEmptyText(@Nullable java.lang.String emptyText);

}
