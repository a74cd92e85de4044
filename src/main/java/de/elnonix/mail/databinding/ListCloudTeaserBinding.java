/*
 * Declares the cloud-teaser list row's binding: references to its text, icon and container layout,
 * plus a bindable CloudTeaserListener that the implementation calls when the row is clicked.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.fragments.clicklisteners.CloudTeaserListener;

public abstract class ListCloudTeaserBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView cloudPromotionText;
    @NonNull
    public final AppCompatImageView cloudTeaserIcon;
    @NonNull
    public final LinearLayout listCloudTeaser;

    /**
     * Read at click time by the implementation, not captured when the listener is attached.
     */
    @Bindable
    protected CloudTeaserListener mClickHandler;

    protected ListCloudTeaserBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView cloudPromotionText
            , AppCompatImageView cloudTeaserIcon
            , LinearLayout listCloudTeaser
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cloudPromotionText = cloudPromotionText;
        this.cloudTeaserIcon = cloudTeaserIcon;
        this.listCloudTeaser = listCloudTeaser;
    }
    public abstract void setClickHandler(@Nullable CloudTeaserListener ClickHandler);
}
