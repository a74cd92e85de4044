/*
 * Adapts View.OnFocusChangeListener to a callback that receives whether the view now has focus.
 */
package listener

import android.view.View

/**
 * Passes only the new focus state on; the view is left out.
 */
class FocusChangeListener(private val onFocusChange: (Boolean) -> Unit) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        onFocusChange(hasFocus)
    }
}
