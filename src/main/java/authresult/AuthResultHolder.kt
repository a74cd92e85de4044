/*
 * Passes the sign-in redirect URI between components through one process-wide atomic slot.
 */
package authresult

import android.net.Uri
import java.util.concurrent.atomic.AtomicReference

/**
 * The result of the browser sign-in that ChromeTabAuthActivity waits for: the redirect URI it
 * received, or null when the sign-in was left or could not start.
 */
object AuthResultHolder {
    val pending: AtomicReference<Uri?> = AtomicReference(null)
}
