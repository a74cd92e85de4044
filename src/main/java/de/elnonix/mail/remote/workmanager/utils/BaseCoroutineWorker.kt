/*
 * Runs the subclass's runWork on the IO dispatcher and provides the foreground notification that
 * WorkManager asks for. On Android S and later it defers to the superclass. On older versions it
 * builds the notification from notificationConfig on one fixed channel.
 */
package de.elnonix.mail.remote.workmanager.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.core.app.NotificationCompat
import de.elnonix.mail.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notifications.NotificationConfig
import kotlin.random.Random

abstract class BaseCoroutineWorker(context: Context, params: WorkerParameters) : CoroutineWorker
    (context, params) {
    protected val notificationConfig =
        NotificationConfig(context, 1, true, true, R.drawable.ic_notification_small_icon, -2, true, true)

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        runWork()
    }

    final override suspend fun getForegroundInfo(): ForegroundInfo {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return super.getForegroundInfo()
        }
        // A random id means each call can produce a new notification rather than replacing an
        // earlier one.
        val notificationId = Random.nextInt()
        val config = notificationConfig
        val context = config.context
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists doesn't add a second channel, so calling this
        // on every run only registers it once.
        notificationManager.createNotificationChannel(
            NotificationChannel("DefaultChannelID", "DefaultChannelName", config.importance)
        )
        val builder = NotificationCompat.Builder(context, "DefaultChannelID")
        builder.setAutoCancel(config.autoCancel)
        builder.setSilent(config.silent)
        builder.setOngoing(config.ongoing)
        builder.setOnlyAlertOnce(config.onlyAlertOnce)
        builder.setPriority(config.priority)
        builder.setSmallIcon(config.smallIcon)
        val notification = builder.build()
        // The third argument is the foreground service type, and 0 declares none.
        return ForegroundInfo(notificationId, notification, 0)
    }

    protected abstract suspend fun runWork(): Result

}
