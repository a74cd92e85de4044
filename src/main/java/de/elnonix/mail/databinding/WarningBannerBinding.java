/*
 * Abstract binding type for the warning banner layout. Its constructor only forwards the binding
 * component, the root view and the observed-field count to ViewDataBinding.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the warning banner. It has no bindable variables and no views of its own beyond the root.
 */
public abstract class WarningBannerBinding extends ViewDataBinding {
  protected WarningBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
