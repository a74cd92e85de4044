/*
 * Declares the binding for a mail compose header. It keeps final references to the From, To, Cc
 * and Bcc rows, the subject field and the attachment area, plus a write-email view model. The
 * abstract setViewModel lets the generated subclass register the model and decide which views it
 * updates. This class only stores the views it receives.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.android.ex.chips.RecipientEditTextView;

import de.elnonix.mail.ui.writeemail.WriteEmailViewModel;

public abstract class WriteMailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout attachmentsLayout;

  @NonNull
  public final ImageView attachmentsLayoutDivider;

  @NonNull
  public final AppCompatImageButton btnAddBcc;

  @NonNull
  public final AppCompatImageButton btnAddCc;

  @NonNull
  public final AppCompatImageButton btnAddTo;

  /**
   * Chip-style recipient fields for the Bcc, Cc and To address lists.
   */
  @NonNull
  public final RecipientEditTextView chipsBcc;

  @NonNull
  public final RecipientEditTextView chipsCc;

  @NonNull
  public final RecipientEditTextView chipsTo;

  @NonNull
  public final EditText editSubject;

  @NonNull
  public final AppCompatImageButton imageArrow;

  @NonNull
  public final LinearLayout layoutCcAndBcc;

  @NonNull
  public final RelativeLayout layoutFrom;

  @NonNull
  public final Spinner spinnerFrom;

  @NonNull
  public final AppCompatTextView textBcc;

  @NonNull
  public final AppCompatTextView textCc;

  @NonNull
  public final AppCompatTextView textFrom;

  @NonNull
  public final AppCompatTextView textSubject;

  @NonNull
  public final AppCompatTextView textTo;

  /**
   * Last model passed to setViewModel; it may be null and is read only by the subclass when
   * binding.
   */
  @Bindable
  protected WriteEmailViewModel mViewModel;

  /**
   * The subclass passes the views already cast from its mapped bindings array, and
   * _localFieldCount sizes its observer slots.
   */
  protected WriteMailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout attachmentsLayout, ImageView attachmentsLayoutDivider,
      AppCompatImageButton btnAddBcc, AppCompatImageButton btnAddCc, AppCompatImageButton btnAddTo,
      RecipientEditTextView chipsBcc, RecipientEditTextView chipsCc, RecipientEditTextView chipsTo,
      EditText editSubject, AppCompatImageButton imageArrow, LinearLayout layoutCcAndBcc,
      RelativeLayout layoutFrom, Spinner spinnerFrom, AppCompatTextView textBcc,
      AppCompatTextView textCc, AppCompatTextView textFrom, AppCompatTextView textSubject,
      AppCompatTextView textTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentsLayout = attachmentsLayout;
    this.attachmentsLayoutDivider = attachmentsLayoutDivider;
    this.btnAddBcc = btnAddBcc;
    this.btnAddCc = btnAddCc;
    this.btnAddTo = btnAddTo;
    this.chipsBcc = chipsBcc;
    this.chipsCc = chipsCc;
    this.chipsTo = chipsTo;
    this.editSubject = editSubject;
    this.imageArrow = imageArrow;
    this.layoutCcAndBcc = layoutCcAndBcc;
    this.layoutFrom = layoutFrom;
    this.spinnerFrom = spinnerFrom;
    this.textBcc = textBcc;
    this.textCc = textCc;
    this.textFrom = textFrom;
    this.textSubject = textSubject;
    this.textTo = textTo;
  }

  /**
   * The implementation binds only the subject field's text-change callback to this model.
   */
  public abstract void setViewModel(@Nullable WriteEmailViewModel viewModel);
}
