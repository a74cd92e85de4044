/*
 * Abstract data-binding base for an attachment list row. It holds final references to the row's
 * views and the bound AttachmentViewModel. The constructor passes the binding component, the root
 * view and the local field count to ViewDataBinding before storing each view.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import de.elnonix.mail.viewmodel.AttachmentViewModel;

public abstract class AttachmentListItemBinding extends androidx.databinding.ViewDataBinding {
  public final ImageView attachmentIcon;

  public final androidx.appcompat.widget.AppCompatTextView attachmentName;

  public final androidx.appcompat.widget.AppCompatTextView attachmentSize;

  public final ImageButton cancelImageBtn;

  public final LinearLayout cancelLayout;

  public final LinearLayout clickLayout;

  public final ProgressBar progress;

  /**
   * Protected so that a subclass can assign it while binding. getAttachmentViewModel returns it as
   * it is, which is null before any view model is set.
   */
  protected AttachmentViewModel mAttachmentViewModel;

  protected AttachmentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView attachmentIcon, androidx.appcompat.widget.AppCompatTextView attachmentName,
      androidx.appcompat.widget.AppCompatTextView attachmentSize, ImageButton cancelImageBtn,
      LinearLayout cancelLayout, LinearLayout clickLayout, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentIcon = attachmentIcon;
    this.attachmentName = attachmentName;
    this.attachmentSize = attachmentSize;
    this.cancelImageBtn = cancelImageBtn;
    this.cancelLayout = cancelLayout;
    this.clickLayout = clickLayout;
    this.progress = progress;
  }

  public AttachmentViewModel getAttachmentViewModel() {
    return mAttachmentViewModel;
  }
}
