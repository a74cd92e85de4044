/*
 * Declares the view handles of a swipeable mail cell, with delete, seen and unseen swipe areas, a
 * seen-toggle flipper and the cell layout, plus two bindable variables, a view model and a click
 * handler. The constructor only stores the views it is given; subclasses implement both setters,
 * and getViewModel returns whatever the last setViewModel stored, or null before any call.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.fragments.clicklisteners.MailItemClickListener;
import de.elnonix.mail.viewmodel.MailCellViewModel;
import de.elnonix.mail.widget.ICSTextView;

public abstract class ListItemMailCellBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mailboxCellFrame;

  @NonNull
  public final FrameLayout mailboxCellLayout;

  @NonNull
  public final LinearLayout markAsSeen;

  @NonNull
  public final LinearLayout markAsUnseen;

  @NonNull
  public final LinearLayout swipeDeleteCell;

  @NonNull
  public final TextView swipeDeleteText;

  @NonNull
  public final TextView swipeReadText;

  @NonNull
  public final ViewFlipper swipeSeenToggleCell;

  @NonNull
  public final ICSTextView swipeUnreadText;

  /**
   * Written only by the subclass setViewModel.
   */
  @Bindable
  protected MailCellViewModel mViewModel;

  /**
   * Has no getter here; the subclass listeners read it each time an event fires.
   */
  @Bindable
  protected MailItemClickListener mClickHandler;

  /**
   * _localFieldCount goes straight to the base class as the number of observed slots.
   */
  protected ListItemMailCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mailboxCellFrame, FrameLayout mailboxCellLayout,
      LinearLayout markAsSeen, LinearLayout markAsUnseen,
      LinearLayout swipeDeleteCell, TextView swipeDeleteText, TextView swipeReadText,
      ViewFlipper swipeSeenToggleCell, ICSTextView swipeUnreadText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mailboxCellFrame = mailboxCellFrame;
    this.mailboxCellLayout = mailboxCellLayout;
    this.markAsSeen = markAsSeen;
    this.markAsUnseen = markAsUnseen;
    this.swipeDeleteCell = swipeDeleteCell;
    this.swipeDeleteText = swipeDeleteText;
    this.swipeReadText = swipeReadText;
    this.swipeSeenToggleCell = swipeSeenToggleCell;
    this.swipeUnreadText = swipeUnreadText;
  }

  public abstract void setViewModel(@Nullable MailCellViewModel viewModel);

  @Nullable
  public MailCellViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickHandler(@Nullable MailItemClickListener clickHandler);
}
