/*
 * A labelled date field whose hint and initial text come from XML attributes. Tapping the field
 * calls a display callback supplied by the caller instead of opening suggestions. Callers show a
 * chosen date through setDatePickerText and replace the callbacks with the two setters.
 */
package de.elnonix.mail.presentation.views.components.editcontact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import de.elnonix.mail.databinding.EditContactDatePickerBinding
import date.DateValue
import de.elnonix.mail.R
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class EditContactDatePicker(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_STYLE_RES) {
    private val binding: EditContactDatePickerBinding
    private var onDateChange: (DateValue?) -> Unit = {}
    private var onDisplayDatePicker: (DateValue?) -> Unit = {}

    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.edit_contact_date_picker, this, true)
        context.obtainStyledAttributes(attrs, R.styleable.EditContactDatePicker, 0, 0).apply {
            try {
                binding.apply {
                    inputLayout.hint =
                        getString(R.styleable.EditContactDatePicker_datePickerTitle)
                    datePicker.apply {
                        setText(
                            getString(R.styleable.EditContactDatePicker_datePickerText)
                        )
                        // The lambda reads onDisplayDatePicker when it runs, so a callback set
                        // later by setOnDisplayDatePicker still takes effect; it always passes
                        // null.
                        showDatePicker = {
                            onDisplayDatePicker(null)
                        }
                    }
                }
            } finally {
                recycle()
            }
        }
    }

    fun setDatePickerHint(hint: String?) {
        binding.inputLayout.hint = hint
    }

    /**
     * Passes a long localized date formatter to DateValue.format; a null date sets null text,
     * which clears the field.
     */
    fun setDatePickerText(date: DateValue?) {
        binding.datePicker.setText(
            date?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
        )
    }

    /**
     * Each setter replaces the stored callback, so only one of each is kept.
     */
    fun setOnDateChange(onDateChanged: (DateValue?) -> Unit) {
        onDateChange = onDateChanged
    }

    fun setOnDisplayDatePicker(onUpdateDisplayedDate: (DateValue?) -> Unit) {
        onDisplayDatePicker = onUpdateDisplayedDate
    }

    companion object {
        const val DEFAULT_STYLE_RES = 0
    }
}
