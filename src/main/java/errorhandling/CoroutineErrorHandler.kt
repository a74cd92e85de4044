/*
 * Maps caught failures to a WorkManager Result. All the single-error methods forward to handle,
 * which wraps the error in a list for handleErrors. That method first rethrows any
 * CancellationException and logs every error. A list made only of IOExceptions then gives retry,
 * and any other list gives failure with the error messages.
 */
package errorhandling

import androidx.work.ListenableWorker.Result
import androidx.work.workDataOf
import java.io.IOException
import kotlinx.coroutines.CancellationException
import org.slf4j.LoggerFactory

/**
 * Turns what a worker caught into the worker's Result. A network failure (IOException) asks
 * WorkManager for a retry; any other failure ends the work, and the output data carries the
 * messages of at most maxErrorCount errors (at least one) under ERROR_MESSAGES_KEY. A cancellation
 * is passed on, so a stopped worker stays stopped.
 */
class CoroutineErrorHandler(private val maxErrorCount: Int = 0) {

    fun handle(e: Throwable): Result = handleErrors(listOf(e))

    fun handleError(e: Throwable): Result = handle(e)

    fun handleException(e: Throwable): Result = handle(e)

    fun onFailure(e: Throwable): Result = handle(e)

    fun failureResult(e: Throwable): Result = handle(e)

    fun onFailures(errors: List<Throwable>): Result = handleErrors(errors)

    fun handleErrors(errors: List<Throwable>): Result {
        errors.firstOrNull { it is CancellationException }?.let { throw it }
        errors.forEach { LOG.warn("work failed", it) }
        // An empty list does not count as a retry: it fails with an empty message array.
        if (errors.isNotEmpty() && errors.all { it is IOException }) {
            return Result.retry()
        }
        // maxOf keeps at least one message: the default 0 gives 1, and maxErrorCount 3 with five
        // errors keeps the first three.
        val messages = errors.take(maxOf(1, maxErrorCount))
            .map { it.message ?: it.javaClass.simpleName }
        return Result.failure(workDataOf(ERROR_MESSAGES_KEY to messages.toTypedArray()))
    }

    companion object {
        const val ERROR_MESSAGES_KEY = "worker.error.messages.key"
        private val LOG = LoggerFactory.getLogger(CoroutineErrorHandler::class.java.simpleName)
    }
}
