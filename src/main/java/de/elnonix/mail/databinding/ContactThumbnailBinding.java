/*
 * Holds the two views of the contact thumbnail layout, the contact image and the initials text,
 * for a concrete subclass to bind.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the contact thumbnail: the contact image and the initials over it.
 */
public abstract class ContactThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView contactImage;

  @NonNull
  public final TextView initials;

  /**
   * Both views are set once into final fields, so a binding always refers to the same pair.
   */
  protected ContactThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView contactImage, TextView initials) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactImage = contactImage;
    this.initials = initials;
  }
}
