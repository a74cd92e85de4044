package de.elnonix.mail.remote.workmanager.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.bumptech.glide.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notifications.NotificationConfig
import V1.k

abstract class BaseCoroutineWorker(context: Context, params: WorkerParameters) : CoroutineWorker
    (context, params) {
    protected val notificationConfig =
        NotificationConfig(context, 1, true, true, 2131231095, -2, true, true)

    // runWork always runs on the IO dispatcher, so subclasses may block there.
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        runWork()
    }

    // Final, so every subclass shares this foreground notification setup.
    final override suspend fun getForegroundInfo(): ForegroundInfo {
        // From S on, the inherited implementation is used and the channel below is never created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return super.getForegroundInfo()
        }
        val notificationId = c_2.z()
        val config = notificationConfig
        val context = config.context
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose ID already exists does not change its importance, so repeating
        // this on each call leaves the first settings in place.
        notificationManager.createNotificationChannel(
            NotificationChannel("DefaultChannelID", "DefaultChannelName", config.importance)
        )
        val builder = k(context, "DefaultChannelID")
        builder.c(16, config.autoCancel)
        builder.m = config.silent
        builder.c(2, config.ongoing)
        builder.c(8, config.onlyAlertOnce)
        builder.j = config.priority
        builder.t.icon = config.smallIcon
        val notification = builder.a()
        return ForegroundInfo(notificationId, notification, 0)
    }

    protected abstract suspend fun runWork(): Result

}
