/*
 * Edits a list of email recipients shown as chips in a horizontal LinearLayout, optionally
 * followed by an EditText for typing new addresses. XML attributes choose single-recipient mode,
 * whether the input field exists and whether the view takes all touches. Recipients arrive from
 * typed text through commitInput, from suggestion picks through RecipientInputController, or from
 * code through addRecipientInputs; all paths end in updateRecipients, which diffs against
 * currentRecipients and places chips with addChip. Chips sit before the input field, and removal
 * by close icon or backspace goes through removeChipView, which keeps currentRecipients in step
 * and fires onChipRemoved.
 */
package de.elnonix.mail.presentation.views.components.recipients

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.widget.addTextChangedListener
import androidx.databinding.DataBindingUtil
import com.google.android.material.chip.Chip
import databinding.ComponentRecipientInputBinding
import de.elnonix.mail.R
import image.ImageLoader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import recipient.CustomerDataModelSerializer
import recipient.MessageActor
import recipient.RecipientSuggestionAdapter
import recipient.ToEmailRecipient
import recipient.TypedEmailRecipient
import suggestion.RecipientInputController
import validation.EmailValidator

class RecipientInputComponent(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), KoinComponent {

    private val imageLoader by inject<ImageLoader>()

    private val binding: ComponentRecipientInputBinding

    /**
     * Declared above init so its null initializer runs first; addInputField, called from init,
     * then sets this and inputController. Declared below init, these would be reset to null
     * afterwards.
     */
    private var input: EditText? = null
    private var inputController: RecipientInputController? = null
    private val isSingle: Boolean
    private val hasInputField: Boolean
    private val shouldInterceptTouch: Boolean
    /**
     * Mirror of the chips that updateRecipients diffs against; chip views are found by position,
     * so these recipients must match the first children in this order.
     */
    private var currentRecipients: List<MessageActor> = emptyList()
    var onChipAdded: (MessageActor) -> Unit = {}
    var onChipRemoved: (MessageActor) -> Unit = {}
    var onTextChanged: (CharSequence?) -> Unit = {}
    var onFocusChanged: (Boolean) -> Unit = {}
    var type: CustomerDataModelSerializer = CustomerDataModelSerializer.TO_EMAIL

    init {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.component_recipient_input,
            this,
            true
        )
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.RecipientInputComponent, DEFAULT, DEFAULT)
        var isSingle = false
        var hasInputField = false
        var shouldInterceptTouch = false
        try {
            // Attributes are read by index into the styleable array: 0 is single mode, 2 the input
            // field, 1 touch interception.
            isSingle = styledAttributes.getBoolean(0, false)
            hasInputField = styledAttributes.getBoolean(2, false)
            if (hasInputField) {
                addInputField(binding.chipInputComponentParent)
            }

            shouldInterceptTouch = styledAttributes.getBoolean(1, false)
        } finally {
            styledAttributes.recycle()
        }
        this.isSingle = isSingle
        this.hasInputField = hasInputField
        this.shouldInterceptTouch = shouldInterceptTouch

        if (hasInputField) {
            // Lets the container pass focus on to the input field instead of taking it itself.
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
    }

    /**
     * Read from the chip views rather than currentRecipients; children without a MessageActor tag,
     * such as the EditText, are skipped.
     */
    fun getRecipients(): List<MessageActor> =
        (binding.chipInputComponentParent.children.filter { it is Chip }.mapNotNull { it.tag as? MessageActor }).toList()

    /**
     * Builds one chip and inserts it, clearing any typed text; callback false adds it without
     * firing onChipAdded. The close icon and its removal listener exist only when there is an
     * input field. The label is the name unless it is null or empty, else the email.
     */
    fun addChip(chipLayout: LinearLayout, messageActor: MessageActor, callback: Boolean) {
        val chip = Chip(chipLayout.context)
        chip.layoutParams = (LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) as LinearLayout.LayoutParams).apply {
            setMargins(0, 0, chip.resources.getDimensionPixelSize(R.dimen.margin_6_dp), 0)
        }
        chip.text = messageActor.name?.takeIf { it.isNotEmpty() } ?: messageActor.email
        ImageLoader.loadChipIcon(imageLoader, chip, chip.resources.getDimensionPixelSize(R.dimen.chip_icon_size), messageActor.imageUrl, chip.resources.getDimensionPixelSize(R.dimen.chip_icon_size))
        chip.chipBackgroundColor = ColorStateList.valueOf(chip.context.getColor(R.color.component_background_color))
        chip.closeIconTint = ColorStateList.valueOf(chip.context.getColor(R.color.primary_text_color))
        chip.setTextColor(ColorStateList.valueOf(chip.context.getColor(R.color.primary_text_color)))
        chip.isCloseIconVisible = hasInputField
        if (hasInputField) {
            chip.setOnCloseIconClickListener { removeChipView(chipLayout, it) }
        }
        chip.tag = messageActor
        input?.text?.clear()
        // Chips go in front of the input field, which stays the last child
        chipLayout.addView(chip, if (input != null) chipLayout.childCount - 1 else chipLayout.childCount)
        if (callback) onChipAdded.invoke(messageActor)
    }

    fun updateRecipients(recipients: List<MessageActor>, callback: Boolean) {
        // Single mode keeps one chip: only the last incoming recipient counts, and it replaces the
        // chip only when it differs from the stored one. Example: current [a], incoming [b, c]
        // removes chip a and adds chip c; removeLastChip puts a's email into the input, and
        // addChip clears it again.
        if (isSingle) {
            val currentRecipient = currentRecipients.lastOrNull()
            val newRecipient = recipients.lastOrNull()
            if (newRecipient != null && newRecipient != currentRecipient) {
                currentRecipients = listOf(newRecipient)
                removeLastChip(binding.chipInputComponentParent)
                addChip(binding.chipInputComponentParent, newRecipient, callback)
            }
            return
        }

        // Recipients are matched by email. Example: current [a@x], incoming [a@x with a name, b@y]
        // gives newRecipients [b@y] and currentUpdatedRecipients [a@x with the name].
        val newRecipients = recipients.fold(mutableListOf<MessageActor>()) { newRecipients, newRecipient ->
            val alreadyAddedToChips = currentRecipients.map { it.email }.contains(newRecipient.email)
            if (!alreadyAddedToChips) newRecipients.add(newRecipient)
            newRecipients
        }
        val currentUpdatedRecipients = currentRecipients.map { current ->
            recipients.find { it.email == current.email } ?: current
        }
        // If no existing recipient changed, new chips are appended; otherwise the first
        // currentRecipients.size children, the current chips, are removed and all rebuilt so
        // updated names and images show.
        if (currentUpdatedRecipients == currentRecipients) {
            newRecipients.forEach { addChip(binding.chipInputComponentParent, it, callback) }
        } else {
            binding.chipInputComponentParent.removeViews(0, currentRecipients.size)
            (currentUpdatedRecipients + newRecipients).forEach { addChip(binding.chipInputComponentParent, it, callback) }
        }
        currentRecipients = currentUpdatedRecipients + newRecipients
    }

    fun commitInput(currentInputValue: String): Boolean {
        var inputValue = currentInputValue

        // A trailing whitespace or comma is a separator, not part of the address
        if (inputValue.lastOrNull()?.isWhitespace() == true || inputValue.endsWith(',')) {
            inputValue = inputValue.dropLast(1)
        }
        return when {
            inputValue.isEmpty() -> {
                input?.setTextColor(input!!.context.getColor(R.color.input_text_color))
                true
            }
            EmailValidator.isValidEmail(inputValue) -> {
                input?.setTextColor(input!!.context.getColor(R.color.input_text_color))
                val recipient = when (type) {
                    CustomerDataModelSerializer.TO_EMAIL -> ToEmailRecipient(name = null, email = inputValue, imageUrl = null)
                    else -> TypedEmailRecipient(name = null, email = inputValue, imageUrl = null, type = type)
                }
                updateRecipients(listOf(recipient), true)
                true
            }
            else -> {
                input?.setTextColor(context.getColor(R.color.error_state_color))
                false
            }
        }
    }

    fun addInputField(chipLayout: LinearLayout) {
        // Builds the single-line bold EditText and its suggestion controller; picking a suggestion
        // goes from the adapter's click through controller.onRecipientSelected and adds the
        // recipient with onChipAdded fired.
        val editText = EditText(chipLayout.context).apply {
            layoutParams = (LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) as LinearLayout.LayoutParams).apply {
                setMargins(0, 0, resources.getDimensionPixelSize(R.dimen.margin_6_dp), 0)
            }
            background = null
            ellipsize = TextUtils.TruncateAt.END
            setSingleLine()
            setTextColor(context.getColor(R.color.input_text_color))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.headline_text_size))
            typeface = Typeface.DEFAULT_BOLD
            minWidth = resources.getDimensionPixelSize(R.dimen.min_chip_input_width)
            addTextChangedListener { onTextChanged.invoke(it) }
            // Backspace on an empty field removes the last chip and consumes the key; any other
            // key falls through.
            setOnKeyListener { _, keyCode, keyEvent ->
                if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN &&
                    text.isNullOrEmpty()
                ) {
                    removeLastChip(chipLayout)
                    return@setOnKeyListener true
                }
                false
            }
            val onRecipientSelected: (MessageActor) -> Unit = { updateRecipients(listOf(it), true) }
            val controller = RecipientInputController()
            controller.editText = this
            controller.onRecipientSelected = onRecipientSelected
            controller.adapter = RecipientSuggestionAdapter(imageLoader) { controller.onRecipientSelected.invoke(it) }
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) controller.dismiss()
            }
            inputController = controller
        }
        // Added as the last child, which addChip and removeLastChip rely on when computing
        // positions.
        chipLayout.addView(editText, chipLayout.childCount)
        input = editText
        // Replaces the focus listener set up for the input controller and keeps its dismissal
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) inputController?.dismiss()
            onFocusChanged.invoke(hasFocus)
        }
    }

    /**
     * When the attribute is set, every touch is taken by this view, so the chips and the input
     * never receive it.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = shouldInterceptTouch

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Without an input field this never accepts focus for descendants; with one, the EditText
        // is tried first and the default search second.
        if (hasInputField && (input?.requestFocus() == true || super.onRequestFocusInDescendants(direction, previouslyFocusedRect))) {
            return true
        }

        return false
    }

    fun removeChipView(chipLayout: LinearLayout, view: View): MessageActor? {
        var messageActor: MessageActor? = null
        // Only chips update currentRecipients and fire onChipRemoved; any other view is just
        // removed and null is returned. A chip without a MessageActor tag gets one rebuilt from
        // its text as an email of the current type, then removed from currentRecipients by
        // equality.
        if (view is Chip) {
            messageActor = view.tag as? MessageActor ?: run {
                val emailString = view.text.toString()
                when (type) {
                    CustomerDataModelSerializer.TO_EMAIL -> ToEmailRecipient(name = null, email = emailString, imageUrl = null)
                    else -> TypedEmailRecipient(name = null, email = emailString, imageUrl = null, type = type)
                }
            }
            currentRecipients = currentRecipients - messageActor
            onChipRemoved(messageActor)
        }
        chipLayout.removeView(view)

        return messageActor
    }

    fun removeLastChip(chipLayout: LinearLayout) {
        // The last chip sits just before the input when one exists. Example: three chips plus
        // input give four children and index 2; with only the input the index is -1, becomes null
        // and nothing happens.
        var indexOfChip: Int? = (input?.let { chipLayout.childCount - 1 }
            ?: chipLayout.childCount) - 1
        if (indexOfChip != null && indexOfChip < 0) indexOfChip = null
        val view = indexOfChip?.let { chipLayout.getChildAt(it) } ?: return
        val messageActor = removeChipView(chipLayout, view)

        // Puts the removed address back into the input for editing
        if (messageActor != null) {
            input?.apply {
                setText(messageActor.email)
                // Posted so the cursor moves to the end after setText has been handled.
                post { setSelection(length()) }
            }
        }
    }

    fun addRecipientInputs(recipientInputs: List<MessageActor>) {
        // Rewraps each recipient as the current type and drops those already present by equality;
        // the rest are added without onChipAdded, and nothing runs when none remain.
        val newRecipients = recipientInputs.map { recipient ->
            when (type) {
                CustomerDataModelSerializer.TO_EMAIL -> ToEmailRecipient(name = recipient.name, email = recipient.email, imageUrl = recipient.imageUrl)
                else -> TypedEmailRecipient(name = recipient.name, email = recipient.email, imageUrl = recipient.imageUrl, type = type)
            }
        }.fold(mutableListOf<MessageActor>()) { newRecipients, newRecipient ->
            val alreadyAddedToChips = currentRecipients.contains(newRecipient)
            if (!alreadyAddedToChips) newRecipients.add(newRecipient)
            newRecipients
        }.takeIf { it.isNotEmpty() }

        if (newRecipients != null) updateRecipients(newRecipients, false)
    }

    companion object {
        /**
         * True if the text has any whitespace or comma; null gives false.
         */
        fun containsSeparator(input: String?): Boolean =
            input?.any { it.isWhitespace() || it == ',' } ?: false

        const val DEFAULT = 0
    }
}
