/*
 * Declares the typed view handles and the view-model slot for one mail list cell bound through the
 * Android Data Binding library. A concrete subclass resolves the cell's twelve views, passes them
 * to the constructor in a fixed order and implements setViewModel, which stores the model in
 * mViewModel and schedules a rebind. After construction the final fields give direct access to
 * those views.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.viewmodel.MailCellViewModel;
import de.elnonix.mail.widget.NetworkTextView;

public abstract class MailCellLayoutBinding extends ViewDataBinding {
  /**
   * A NetworkTextView rather than a plain text view, because the subclass hands it to the
   * network-aware text component together with a fallback text.
   */
  @NonNull
  public final NetworkTextView body;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView date;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView from;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageAction;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageAttachment;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageFlag;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageImportant;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageUnseen;

  /**
   * The cell's root container; the subclass takes it from slot 0 of the mapped views.
   */
  @NonNull
  public final LinearLayout mailboxContentCellLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView subject;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView trustedDialogIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView trustedDialogLogo;

  @Bindable
  protected MailCellViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed objects, and the subclass passes 1,
   * one slot for the view model. Every view must already be resolved and cast, since the fields
   * are final.
   */
  protected MailCellLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NetworkTextView body, androidx.appcompat.widget.AppCompatTextView date,
      androidx.appcompat.widget.AppCompatTextView from,
      androidx.appcompat.widget.AppCompatImageView imageAction,
      androidx.appcompat.widget.AppCompatImageView imageAttachment,
      androidx.appcompat.widget.AppCompatImageView imageFlag,
      androidx.appcompat.widget.AppCompatImageView imageImportant,
      androidx.appcompat.widget.AppCompatImageView imageUnseen, LinearLayout mailboxContentCellLayout,
      androidx.appcompat.widget.AppCompatTextView subject,
      androidx.appcompat.widget.AppCompatImageView trustedDialogIcon,
      androidx.appcompat.widget.AppCompatImageView trustedDialogLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.date = date;
    this.from = from;
    this.imageAction = imageAction;
    this.imageAttachment = imageAttachment;
    this.imageFlag = imageFlag;
    this.imageImportant = imageImportant;
    this.imageUnseen = imageUnseen;
    this.mailboxContentCellLayout = mailboxContentCellLayout;
    this.subject = subject;
    this.trustedDialogIcon = trustedDialogIcon;
    this.trustedDialogLogo = trustedDialogLogo;
  }

  /**
   * The shown implementation accepts null, in which case the next bind pushes default values to
   * every view.
   */
  public abstract void setViewModel(MailCellViewModel viewModel);
}
