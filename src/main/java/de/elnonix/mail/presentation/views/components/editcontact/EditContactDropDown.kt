/*
 * A dropdown field with an icon from XML that lists text items, preselects one by index and
 * reports item clicks through a callback. Each call to setItems installs a new adapter.
 */
package de.elnonix.mail.presentation.views.components.editcontact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import de.elnonix.mail.databinding.EditContactDropDownBinding
import de.elnonix.mail.R
import listener.SelectionClickListener

class EditContactDropDown(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_STYLE_RES) {
    private val binding: EditContactDropDownBinding

    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.edit_contact_drop_down, this, true)

        context.obtainStyledAttributes(
            attrs,
            R.styleable.EditContactDropDown,
            0,
            0
        ).apply {
            try {
                binding.apply {
                    // Without the attribute, getDrawable yields null and the icon is left empty.
                    icon.setImageDrawable(
                        getDrawable(R.styleable.EditContactDropDown_editContactDropdownIcon)
                    )
                }
            } finally {
                recycle()
            }
        }
    }

    fun setItems(selectedItemPosition: Int, items: ArrayList<CharSequence>) {
        binding.apply {
            dropDown.apply {
                setAdapter(
                    ArrayAdapter(
                        root.context,
                        R.layout.exposed_dropdown_menu_item,
                        items
                    )
                )
                // An out-of-range index falls back to the first item: with three items, an index
                // of 5 or -1 selects index 0, so the list must not be empty. Passing false sets
                // the text without running the filter that would open the list.
                setText(
                    items[
                        selectedItemPosition.takeIf { i ->
                            i in items.indices
                        } ?: 0
                    ],
                    false
                )
            }
        }
    }

    fun setOnSelectionChange(onSelectionChange: (Int) -> Unit) {
        // Replaces any earlier item-click listener with one wrapping the callback.
        binding.dropDown.onItemClickListener = SelectionClickListener(onSelectionChange)
    }

    companion object {
        const val DEFAULT_STYLE_RES = 0
    }
}
