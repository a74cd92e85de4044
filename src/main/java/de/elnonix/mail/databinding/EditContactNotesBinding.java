/*
 * Gives the contact form's notes text field to code that binds it; the constructor stores the
 * given EditText once, in a final field.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the notes field of the contact form.
 */
public abstract class EditContactNotesBinding extends ViewDataBinding {
  @NonNull
  public final EditText notes;

  protected EditContactNotesBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText notes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notes = notes;
  }
}
