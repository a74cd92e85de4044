/*
 * Background work that loads the customer through the injected fetcher and stores it with the
 * injected saver, then reports success. An exception from either step goes to the error handler,
 * and whatever it returns becomes the work result.
 */
package de.elnonix.mail.remote.workmanager.customer

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import customerstore.CustomerSaver
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.CustomerFetcher

class GetCustomerWorker(appContext: Context, workerParams: WorkerParameters) :
    BaseCoroutineWorker(appContext, workerParams), KoinComponent {

    private val exceptionHandler: CoroutineErrorHandler = CoroutineErrorHandler(0)

    /**
     * Koin resolves these lazily on first use, so a failed lookup happens inside the try block
     * below.
     */
    private val customerFetcher: CustomerFetcher by inject()
    private val customerSaver: CustomerSaver by inject()

    override suspend fun runWork(): Result =
        try {
            val customer = customerFetcher.fetch()

            customerSaver.save(customer)
            Result.success()
        } catch (exception: Exception) {
            exceptionHandler.handle(exception)
        }
}
