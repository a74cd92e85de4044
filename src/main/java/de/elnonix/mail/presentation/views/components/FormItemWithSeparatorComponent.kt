package de.elnonix.mail.presentation.views.components

import R1.n_2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.FormItemWithSeparatorBinding
import de.elnonix.mail.R
import z2.d_2

class FormItemWithSeparatorComponent(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    private val binding: FormItemWithSeparatorBinding

    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = d_2.a(layoutInflater, R.layout.form_item_with_separator, this, true)

        context.obtainStyledAttributes(attrs, R.styleable.FormItemWithSeparator, 0, 0).apply {
            try {
                // A missing headerLabel attribute leaves the label empty instead of null.
                binding.label.text =
                    getString(R.styleable.FormItemWithSeparator_headerLabel) ?: ""
            } finally {
                recycle()
            }
        }
    }

    /**
     * XML children are attached only after init, so an extra child can be found and constrained
     * only here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // A child added in XML is placed next to the label, above the separator
        if (childCount == 3) {
            // Index 2 assumes the inflated layout adds two children before the one declared in
            // XML. With any other count, the layout keeps its inflated constraints.
            val childView = getChildAt(2)
            val constraintSet = n_2().apply {
                d(this@FormItemWithSeparatorComponent)
                e(binding.label.id, ConstraintLayout.LayoutParams.TOP, childView.id, ConstraintLayout.LayoutParams.TOP)
                e(binding.label.id, ConstraintLayout.LayoutParams.END, childView.id, ConstraintLayout.LayoutParams.START)
                e(binding.label.id, ConstraintLayout.LayoutParams.BOTTOM, childView.id, ConstraintLayout.LayoutParams.BOTTOM)
                e(childView.id, ConstraintLayout.LayoutParams.START, binding.label.id, ConstraintLayout.LayoutParams.END)
                e(childView.id, ConstraintLayout.LayoutParams.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.TOP)
                e(childView.id, ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END)
                e(childView.id, ConstraintLayout.LayoutParams.BOTTOM, binding.separator.id, ConstraintLayout.LayoutParams.TOP)
            }
            constraintSet.a(this@FormItemWithSeparatorComponent)
        }
    }
}
