/*
 * Adapts AdapterView.OnItemClickListener to a callback that takes only the zero-based position;
 * the parent, row view and row id are dropped.
 */
package listener

import android.view.View
import android.widget.AdapterView

/**
 * Reports the position of the clicked item of a drop-down list.
 */
class SelectionClickListener(private val onSelectionChange: (Int) -> Unit) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        onSelectionChange(position)
    }
}
