/*
 * A notes field whose hint and initial text come from XML attributes. It follows the same watcher
 * pattern as the input text component: one stored AfterTextWatcher reports the user's edits, and
 * setNotesText bypasses it.
 */
package de.elnonix.mail.presentation.views.components.editcontact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import de.elnonix.mail.databinding.EditContactNotesBinding
import de.elnonix.mail.R
import listener.AfterTextWatcher
import listener.FocusChangeListener

class EditContactNotes(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_STYLE_RES) {
    private val binding: EditContactNotesBinding
    private var textWatcher: AfterTextWatcher? = null

    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.edit_contact_notes, this, true)
        context.obtainStyledAttributes(attrs, R.styleable.EditContactNotes, 0, 0).apply {
            try {
                binding.apply {
                    notes.apply {
                        // Missing attributes give a null hint and null text, leaving the field
                        // empty.
                        hint = getString(R.styleable.EditContactNotes_notesHint)
                        setText(
                            getString(R.styleable.EditContactNotes_notesText)
                        )
                    }
                }
            } finally {
                recycle()
            }
        }
    }

    fun setNotesHint(hint: String?) {
        binding.notes.hint = hint
    }

    fun setNotesText(notes: String?) {
        // The watcher is removed before setText and added back after, so text set here does not
        // reach the change callback; if there is no watcher yet, the add is skipped.
        binding.notes.apply {
            removeTextChangedListener(textWatcher)
            setText(notes)
            textWatcher?.let { addTextChangedListener(it) }
        }
    }

    fun setOnFocusChangeListener(onFocusChange: (Boolean) -> Unit) {
        // Replaces any earlier focus listener on the notes field.
        binding.notes.onFocusChangeListener = FocusChangeListener(onFocusChange)
    }

    fun setOnTextChangeListener(afterTextChanged: (String) -> Unit) {
        // The latest callback passed in replaces any watcher registered before.
        binding.notes.removeTextChangedListener(textWatcher)
        // Storing the watcher lets setNotesText and later calls detach this exact instance.
        textWatcher = AfterTextWatcher(afterTextChanged)

        binding.notes.addTextChangedListener(textWatcher)
    }

    companion object {
        const val DEFAULT_STYLE_RES = 0
    }
}
