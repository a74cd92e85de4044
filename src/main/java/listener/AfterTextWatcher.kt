/*
 * Adapts TextWatcher to a single callback. The before-change and on-change hooks do nothing, and
 * afterTextChanged passes the current text on as a String.
 */
package listener

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that reports only the text after each change, as a String. A null Editable is
 * reported as an empty string.
 */
class AfterTextWatcher(private val afterTextChanged: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        afterTextChanged(s?.toString().orEmpty())
    }
}
