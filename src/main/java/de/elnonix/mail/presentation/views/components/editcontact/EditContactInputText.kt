/*
 * A text input row with an icon and an optional close button, set up from XML attributes and then
 * through setters. It keeps at most one AfterTextWatcher in textWatcher. Text set by
 * setInputTextContent bypasses that watcher, while the user's edits still reach the callback.
 */
package de.elnonix.mail.presentation.views.components.editcontact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import de.elnonix.mail.databinding.EditContactInputTextBinding
import de.elnonix.mail.R
import listener.AfterTextWatcher
import listener.CloseClickListener
import listener.FocusChangeListener

class EditContactInputText(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_STYLE_RES) {
    private val binding: EditContactInputTextBinding
    private var textWatcher: AfterTextWatcher? = null

    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.edit_contact_input_text, this, true)
        context.obtainStyledAttributes(attrs, R.styleable.EditContactInputText, 0, 0).apply {
            try {
                binding.apply {
                    input.apply {
                        hint = getString(R.styleable.EditContactInputText_inputTextHint)
                        setText(
                            getString(R.styleable.EditContactInputText_inputText)
                        )
                    }
                    icon.setImageDrawable(
                        getDrawable(R.styleable.EditContactInputText_inputTextIcon)
                    )
                    // INVISIBLE rather than GONE keeps the button's space, so the input's width
                    // does not change when the button is toggled; the default is hidden.
                    closeButton.visibility =
                        if (getBoolean(
                                R.styleable
                                    .EditContactInputText_showCloseButton,
                                false
                            )
                        )
                            VISIBLE
                        else INVISIBLE
                }
            } finally {
                recycle()
            }
        }
    }

    /**
     * Detaching the watcher around setText stops programmatic text from reaching the change
     * callback. The same watcher is added back afterwards, and if none was set, nothing is added.
     */
    fun setInputTextContent(text: String?) {
        binding.input.apply {
            removeTextChangedListener(textWatcher)
            setText(text)
            textWatcher?.let { addTextChangedListener(it) }
        }
    }

    fun setInputTextHint(hint: String?) {
        binding.input.hint = hint
    }

    fun setIsCloseVisible(isVisible: Boolean) {
        binding.closeButton.visibility = if (isVisible) VISIBLE else INVISIBLE
    }

    fun setOnCloseClickListener(onCloseClick: () -> Unit) {
        // Each call installs a new click listener, replacing the previous one.
        binding.closeButton.setOnClickListener(CloseClickListener(onCloseClick))
    }

    fun setOnFocusChangeListener(onFocusChange: (Boolean) -> Unit) {
        // Replaces the input's focus listener with one wrapping the callback.
        binding.input.onFocusChangeListener = FocusChangeListener(onFocusChange)
    }

    fun setOnTextChangeListener(afterTextChanged: (String) -> Unit) {
        // Any previous watcher is taken off, so only the latest callback passed in stays in
        // effect.
        textWatcher?.let { binding.input.removeTextChangedListener(it) }
        // Keeping the watcher in the field lets setInputTextContent and later calls detach exactly
        // this instance.
        val watcher = AfterTextWatcher(afterTextChanged)
        textWatcher = watcher

        binding.input.addTextChangedListener(watcher)
    }

    companion object {
        const val DEFAULT_STYLE_RES = 0
    }
}
