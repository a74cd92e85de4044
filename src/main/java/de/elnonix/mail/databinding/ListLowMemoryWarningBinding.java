/*
 * Holds the views of a storage-quota warning row and two bindable inputs, a quota display type and
 * a percentage; subclasses implement the setters and turn both into the row's text.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.client.models.Quota;

public abstract class ListLowMemoryWarningBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat listLowMemoryWarning;

  @NonNull
  public final AppCompatImageView lowMemoryIcon;

  @NonNull
  public final AppCompatTextView lowMemoryText;

  /**
   * May be null; the subclass treats null like any non-CRITICAL type.
   */
  @Bindable
  protected Quota.QuotaDisplayType mWarningType;

  /**
   * A plain int, so it reads 0 until setPercent is called.
   */
  @Bindable
  protected int mPercent;

  protected ListLowMemoryWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat listLowMemoryWarning, AppCompatImageView lowMemoryIcon,
      AppCompatTextView lowMemoryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listLowMemoryWarning = listLowMemoryWarning;
    this.lowMemoryIcon = lowMemoryIcon;
    this.lowMemoryText = lowMemoryText;
  }

  public abstract void setWarningType(@Nullable Quota.QuotaDisplayType warningType);

  public abstract void setPercent(int percent);
}
