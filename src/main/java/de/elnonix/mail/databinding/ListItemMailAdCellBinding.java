/*
 * Declares the mail ad list row binding: final references to the outer and inner frames and to the
 * swipe-to-delete row and its text, plus the bindable MailCellViewModel and MailAdClickListener
 * that a concrete subclass renders and dispatches to.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.fragments.clicklisteners.MailAdClickListener;
import de.elnonix.mail.viewmodel.MailCellViewModel;

public abstract class ListItemMailAdCellBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mailAdCellFrame;

  @NonNull
  public final FrameLayout mailAdFrame;

  @NonNull
  public final LinearLayout mailAdSwipeDeleteCell;

  @NonNull
  public final TextView swipeDeleteText;

  @Bindable
  protected MailCellViewModel mViewModel;

  @Bindable
  protected MailAdClickListener mClickHandler;

  /**
   * The four views are fixed for the binding's life; _localFieldCount goes to the base class as
   * the number of observed slots.
   */
  protected ListItemMailAdCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mailAdCellFrame, FrameLayout mailAdFrame, LinearLayout mailAdSwipeDeleteCell,
      TextView swipeDeleteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mailAdCellFrame = mailAdCellFrame;
    this.mailAdFrame = mailAdFrame;
    this.mailAdSwipeDeleteCell = mailAdSwipeDeleteCell;
    this.swipeDeleteText = swipeDeleteText;
  }

  /**
   * Neither variable has a getter here; subclasses read the protected fields directly.
   */
  public abstract void setViewModel(@Nullable MailCellViewModel viewModel);

  public abstract void setClickHandler(@Nullable MailAdClickListener clickHandler);
}
