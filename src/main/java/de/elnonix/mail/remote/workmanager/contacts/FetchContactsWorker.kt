/*
 * Background work that loads contacts through the injected fetcher and passes them to the injected
 * saver, then reports success. Any exception from either step is given to the error handler, and
 * the value it returns becomes the work result.
 */
package de.elnonix.mail.remote.workmanager.contacts

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import contactsource.ContactsFetcher
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sync.ContactsSaver

class FetchContactsWorker(appContext: Context, workerParams: WorkerParameters) :
    BaseCoroutineWorker(appContext, workerParams), KoinComponent {

    private val exceptionHandler: CoroutineErrorHandler = CoroutineErrorHandler(0)

    private val contactsFetcher: ContactsFetcher by inject()
    private val contactsSaver: ContactsSaver by inject()

    override suspend fun runWork(): Result =
        try {
            val contacts = contactsFetcher.fetch()
            // Saving runs only after the fetch has returned, so a failed fetch leaves the stored
            // contacts untouched.
            contactsSaver.save(contacts = contacts)
            Result.success()
        } catch (exception: Exception) {
            exceptionHandler.handle(exception)
        }
}
