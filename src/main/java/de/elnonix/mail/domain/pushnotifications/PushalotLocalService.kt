/*
 * Receives Firebase Cloud Messaging pushes and turns data messages into local notifications.
 * onMessageReceived makes sure the notification channel exists, parses the data map through
 * PushNotificationsConfig and launches fetchMessage on the injected IO scope. fetchMessage waits
 * for the message to appear in the local database once, then calls showNotification, which builds
 * a notification that deep-links into MainActivity. New tokens are handed to TokenStore on the
 * same scope, and every dependency comes from Koin on first use.
 */
package de.elnonix.mail.domain.pushnotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import customer.CustomerDataModelSerializer
import datasource.MessageQuery
import de.elnonix.mail.R
import de.elnonix.mail.core.utils.MessageId
import de.elnonix.mail.presentation.views.MainActivity
import de.elnonix.mail.remote.network.models.pushnotifications.PushNotificationPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import messages.MessageStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import passkey.PasskeySerializer
import java.io.Serializable

class PushalotLocalService : FirebaseMessagingService(), KoinComponent {

    private val guard = CustomerDataModelSerializer(26)
    /**
     * Each dependency is resolved from Koin on first access, and SYNCHRONIZED mode makes that
     * resolution happen once even when a service callback and an ioScope coroutine reach it
     * together.
     */
    private val ioScope: CoroutineScope by lazy<CoroutineScope>(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        get(named("AppIOScope"))
    }
    private val messageStore: MessageStore by lazy<MessageStore>(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    ) {
        get()
    }
    private val pushConfig: PushNotificationsConfig by lazy<PushNotificationsConfig>(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }
    private val tokenStore: TokenStore by lazy<TokenStore>(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }
    private val preferences: Preferences by lazy<Preferences>(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A push without a data map has nothing to parse, so it posts no notification.
        if (remoteMessage.getData().isEmpty()) {
            return
        }
        val string: String = getString(R.string.notification_channel_name)
        val string2: String = getString(R.string.notification_channel_description)
        // Creating a channel whose id already exists only updates its name and description, so
        // doing this on every push keeps a single channel. It must exist before showNotification
        // posts to the same id.
        val notificationChannel =
            NotificationChannel("push.notification.channel.id", string, 3)
        notificationChannel.setDescription(string2)
        (getSystemService("notification") as NotificationManager).createNotificationChannel(
            notificationChannel
        )
        // Parsing and the database lookup run on the IO scope, so this callback returns at once;
        // the notification appears later, and only after fetchMessage sees the message.
        this.ioScope.launch {
            fetchMessage(this@PushalotLocalService, pushConfig.parsePayload(remoteMessage.data))
        }
    }

    override fun onNewToken(token: String) {
        // Each new token is passed to TokenStore asynchronously, and nothing here waits for or
        // checks the result.
        this.ioScope.launch {
            tokenStore.updateToken(token)
        }
    }

    fun showNotification(context: Context, pushNotificationPayload: PushNotificationPayload) {
        // 0 is PackageManager.PERMISSION_GRANTED; without the notification permission the method
        // returns without posting anything.
        if (ContextCompat.checkSelfPermission(
                context,
                "android.permission.POST_NOTIFICATIONS"
            ) == 0
        ) {
            val from = NotificationManagerCompat.from(context)
            // The payload id becomes the notification id, and with a null tag a later push
            // carrying the same id replaces the earlier notification instead of adding a second
            // one.
            val parseInt: Int = pushNotificationPayload.id.toInt()
            val str: String = pushNotificationPayload.title
            val str2 = pushNotificationPayload.body ?: ""
            val notificationCompatBuilderSetContentText = NotificationCompat.Builder(
                context,
                "push.notification.channel.id"
            )
                .setSmallIcon(R.drawable.ic_freenet_logo)
                .setContentTitle(str)
                .setContentText(str2)
                .setPriority(0)
            // Reads the message id back from a bundle and writes it into the deep link arguments
            val extras = bundleOf("notification_message_id" to pushNotificationPayload.messageId)
            extras.classLoader = PasskeySerializer::class.java.classLoader
            val messageId: MessageId? = if (extras.containsKey("notification_message_id")) {
                // The check runs before reading, so a MessageId type that a Bundle cannot hold
                // fails with UnsupportedOperationException and no notification is posted.
                if (!Parcelable::class.java.isAssignableFrom(MessageId::class.java) &&
                    !Serializable::class.java.isAssignableFrom(MessageId::class.java)
                ) {
                    throw UnsupportedOperationException(
                        MessageId::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                extras.get("notification_message_id") as MessageId?
            } else {
                null
            }
            val arguments = Bundle()
            // The same type test picks the matching Bundle setter, and the arguments use the same
            // key as extras.
            if (Parcelable::class.java.isAssignableFrom(MessageId::class.java)) {
                arguments.putParcelable("notification_message_id", messageId)
            } else if (Serializable::class.java.isAssignableFrom(MessageId::class.java)) {
                arguments.putSerializable("notification_message_id", messageId as Serializable?)
            }
            // The pending intent opens MainActivity at the given navigation destination, with the
            // message id as its argument.
            NavDeepLinkBuilder(context)
                .setGraph(2131820544)
                .setDestination(2131362407)
                .setComponentName(MainActivity::class.java)
                .setArguments(arguments)
                .createPendingIntent()
                .let {
                    // Auto-cancel removes the notification once the user taps it.
                    notificationCompatBuilderSetContentText.setContentIntent(it)
                        .setAutoCancel(true)
                        .setCategory("email")
                }
            from.notify(
                null,
                parseInt,
                notificationCompatBuilderSetContentText.build()
            )
        }
    }

    companion object {
        const val DEFAULT_ID: Int = 0

        /**
         * Observes the stored message, and its first emission posts the notification. An error
         * is logged and ends the flow instead of reaching the scope. collect returns after that
         * first emission.
         */
        suspend fun fetchMessage(
            context: PushalotLocalService,
            pushNotificationPayload: PushNotificationPayload
        ) {
            // The emitted value itself is not used: the emission only shows that the message is in
            // the local database, and the notification text comes from the payload. If the query
            // never emits, no notification is posted and the coroutine stays suspended.
            val messageStore = context.messageStore
            val messageId: MessageId = pushNotificationPayload.messageId
            messageStore.localDataSource.database.observe(MessageQuery(0, messageId))
                .take(1)
                .onEach { context.showNotification(context, pushNotificationPayload) }
                .catch { Log.e("PushalotLocalService", "Failed to load message", it) }
                .collect()
        }
    }
}
