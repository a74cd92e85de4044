/*
 * Adapts View.OnClickListener to a callback without arguments that runs on every click.
 */
package listener

import android.view.View

/**
 * Runs onCloseClick when the view is clicked; the clicked view itself is not passed on.
 */
class CloseClickListener(private val onCloseClick: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        onCloseClick()
    }
}
