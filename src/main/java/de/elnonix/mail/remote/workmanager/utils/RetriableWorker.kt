package de.elnonix.mail.remote.workmanager.utils

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

/**
 * A base class for workers that retry failed attempts as long as the run attempt count does not
 * exceed the input value `max.retry.attempts`.
 */
abstract class RetriableWorker(context: Context, parameters: WorkerParameters) :
    BaseCoroutineWorker(context, parameters) {
    private var maxRetries: Int = 5

    override suspend fun runWork(): Result {
        maxRetries = inputData.getInt("max.retry.attempts", 5)

        val result = doAttempt()

        return when {
            // runAttemptCount starts at 0, so with the default of 5, failures on attempts 0
            // through 5 become retries. A run can repeat up to seven times before Failure is
            // returned. Success and retry pass through unchanged.
            result is Result.Failure && runAttemptCount <= maxRetries -> Result.retry()
            else -> result
        }
    }

    protected abstract suspend fun doAttempt(): Result
}
