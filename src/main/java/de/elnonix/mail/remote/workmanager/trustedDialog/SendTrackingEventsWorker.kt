/*
 * Sends every event the tracker reports as pending, each in its own coroutine, and waits for all
 * of them before returning success. Errors from a single send are caught inside sendEvent, so they
 * don't cancel the other sends, and the tracker's finish runs for each event whether or not its
 * send succeeded. An exception that escapes the scope, for example one from pendingEvents, is
 * passed to handledErrors, and whatever that returns becomes the worker's result.
 */
package de.elnonix.mail.remote.workmanager.trustedDialog

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import customerdata.CustomerDataModelSerializer
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import sender.EventSender
import session.AuthSessionSerializer
import sf.d_2
import tracker.EventTracker
import java.io.IOException

class SendTrackingEventsWorker(context: Context, params: WorkerParameters) :
    BaseCoroutineWorker(context, params), KoinComponent {
    private val handledErrors = CoroutineErrorHandler(0)
    /**
     * The tracker and the sender are resolved from Koin only on first access. The synchronized
     * lazy means the concurrent send coroutines all share one instance.
     */
    private val trackerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<EventTracker>() }
    val tracker: EventTracker get() = trackerLazy.value
    private val senderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<EventSender>() }
    private val sender: EventSender get() = senderLazy.value

    override suspend fun runWork(): Result = try {
        coroutineScope {
            tracker.pendingEvents().map { event -> async { sendEvent(event) } }.awaitAll()
            Result.success()
        }
    } catch (e: Exception) {
        handledErrors.handle(e)
    }

    // Sends a single event; the tracker is told about the event whatever the outcome.
    private suspend fun sendEvent(event: AuthSessionSerializer) {
        try {
            sender.send(event)
        } catch (e: CustomerDataModelSerializer) {
            d_2.a.C0(e, "Couldn't send trusted dialog event.")
        } catch (e: IOException) {
            d_2.a.C0(e, "Couldn't send trusted dialog event. Will try again later.")
        } catch (e: Exception) {
            d_2.a.C0(e, "Couldn't send trusted dialog event")
        } finally {
            tracker.finish(event)
        }
    }

}
