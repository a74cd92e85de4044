package notifications

import android.content.Context

/**
 * How the foreground notification of a long-running worker looks and behaves: channel importance,
 * small icon, priority and the notification flags.
 */
data class NotificationConfig(
    val context: Context,
    val importance: Int,
    val autoCancel: Boolean,
    val silent: Boolean,
    val smallIcon: Int,
    val priority: Int,
    val ongoing: Boolean,
    val onlyAlertOnce: Boolean,
)
