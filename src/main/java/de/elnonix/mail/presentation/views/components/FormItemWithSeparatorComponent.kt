/*
 * Wraps the form_item_with_separator layout and sets its label from an XML attribute. After
 * inflation, it places one extra child declared in XML beside the label and above the separator.
 * The label is set at construction, and the constraints are rebuilt once in onFinishInflate.
 */
package de.elnonix.mail.presentation.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import de.elnonix.mail.databinding.FormItemWithSeparatorBinding
import de.elnonix.mail.R

class FormItemWithSeparatorComponent(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    private val binding: FormItemWithSeparatorBinding

    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.form_item_with_separator, this, true)

        context.obtainStyledAttributes(attrs, R.styleable.FormItemWithSeparator, 0, 0).apply {
            try {
                // A missing headerLabel attribute gives an empty label rather than null.
                binding.label.text =
                    getString(R.styleable.FormItemWithSeparator_headerLabel) ?: ""
            } finally {
                recycle()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // A child added in XML is placed next to the label, above the separator
        if (childCount == 3) {
            // Index 2 is taken as the XML child, after the two children the count check expects
            // from the inflated layout; with any other count, nothing is re-constrained.
            val childView = getChildAt(2)
            // The set is cloned from the current layout, so the constraints of the other views
            // survive. The child must have an id, since every connect targets views by id. The
            // label's end and the child's start point at each other, the child stretches to the
            // parent's end, and it sits on the separator's top.
            val constraintSet = ConstraintSet().apply {
                clone(this@FormItemWithSeparatorComponent)
                connect(binding.label.id, ConstraintLayout.LayoutParams.TOP, childView.id, ConstraintLayout.LayoutParams.TOP)
                connect(binding.label.id, ConstraintLayout.LayoutParams.END, childView.id, ConstraintLayout.LayoutParams.START)
                connect(binding.label.id, ConstraintLayout.LayoutParams.BOTTOM, childView.id, ConstraintLayout.LayoutParams.BOTTOM)
                connect(childView.id, ConstraintLayout.LayoutParams.START, binding.label.id, ConstraintLayout.LayoutParams.END)
                connect(childView.id, ConstraintLayout.LayoutParams.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.TOP)
                connect(childView.id, ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END)
                connect(childView.id, ConstraintLayout.LayoutParams.BOTTOM, binding.separator.id, ConstraintLayout.LayoutParams.TOP)
            }
            constraintSet.applyTo(this@FormItemWithSeparatorComponent)
        }
    }
}
