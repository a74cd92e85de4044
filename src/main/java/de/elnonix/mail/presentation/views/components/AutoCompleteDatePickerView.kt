/*
 * An autocomplete text field whose suggestion dropdown is replaced by a call to the showDatePicker
 * callback.
 */
package de.elnonix.mail.presentation.views.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.MaterialAutoCompleteTextView

class AutoCompleteDatePickerView(
    context: Context,
    attrs: AttributeSet?
) : MaterialAutoCompleteTextView(context, attrs, DEFAULT_STYLE_RES) {
    /**
     * Defaults to a no-op, so opening the field shows nothing until a caller assigns a picker.
     */
    var showDatePicker: () -> Unit = {}

    // Shows the date picker instead of the suggestion dropdown
    override fun showDropDown() {
        showDatePicker()
    }

    companion object {
        const val DEFAULT_STYLE_RES = 0
    }
}
