/*
 * Declares the views of the plural-attachment header (an arrow button, an attachments container
 * and a CollapsingAttachmentLayout) together with the MailDetailViewModel slot a subclass binds
 * them to. The subclass resolves the views, passes them to the constructor and implements
 * setViewModel.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.viewmodel.MailDetailViewModel;
import de.elnonix.mail.widget.CollapsingAttachmentLayout;

public abstract class MailHeaderAttachmentLayoutPluralBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton attachmentImageArrow;

  @NonNull
  public final LinearLayout attachments;

  @NonNull
  public final CollapsingAttachmentLayout attachmentsLayout;

  /**
   * Holds the current model; written only through the subclass's setViewModel.
   */
  @Bindable
  protected MailDetailViewModel mViewModel;

  protected MailHeaderAttachmentLayoutPluralBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton attachmentImageArrow, LinearLayout attachments,
      CollapsingAttachmentLayout attachmentsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentImageArrow = attachmentImageArrow;
    this.attachments = attachments;
    this.attachmentsLayout = attachmentsLayout;
  }

  public abstract void setViewModel(MailDetailViewModel viewModel);
}
