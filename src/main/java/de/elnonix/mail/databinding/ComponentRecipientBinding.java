/*
 * Holds direct, non-null references to the four identified views of the recipient layout, so
 * callers reach them without lookups. A subclass finds the views and passes them to the
 * constructor, which stores each one once in a final field.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding for the recipient component: the headline with its plus and arrow icons, and the chips.
 */
public abstract class ComponentRecipientBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowHorizontal;

  @NonNull
  public final FlexboxLayout chips;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView interaction;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the four views
   * are only stored.
   */
  protected ComponentRecipientBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrowHorizontal, FlexboxLayout chips, TextView headline, ImageView interaction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowHorizontal = arrowHorizontal;
    this.chips = chips;
    this.headline = headline;
    this.interaction = interaction;
  }
}
