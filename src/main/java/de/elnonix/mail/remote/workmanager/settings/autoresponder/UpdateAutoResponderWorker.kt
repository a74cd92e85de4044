/*
 * Sends an auto-responder update for one account and saves the settings the server returns. Every
 * value comes from the work input data. The account id is required, and the end date is optional
 * but checked when present. The enabled flag falls back to false, and the subject and text fall
 * back to empty strings. A failed check, a request error or a failed cast all end in the error
 * handler, which produces the Result.
 */
package de.elnonix.mail.remote.workmanager.settings.autoresponder

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import settingsrepository.AutoResponderStorage
import settingsrepository.SettingsRepository
import storage.AutoResponderRepository

class UpdateAutoResponderWorker(
    context: Context,
    private val workerParameters: WorkerParameters
) : BaseCoroutineWorker(context, workerParameters), KoinComponent {

    private val errorHandler = CoroutineErrorHandler(0)

    private val repositoryLazy: AutoResponderStorage by inject()
    private val apiLazy: SettingsRepository by inject()

    override suspend fun runWork(): Result = try {
        // -1 is the marker for an absent id, so an id of exactly -1 is rejected the same way as a
        // missing one.
        val accountId = workerParameters.inputData.getLong("settings.auto.responder.account.id.key", -1)
        if (accountId == -1L) throw NullPointerException()

        // The end date must be in yyyyMMdd form; the raw string is passed on.
        val endDate = workerParameters.inputData.getString("settings.auto.responder.end.date.key")?.also {
            // check throws IllegalStateException for any other length; a dashed form such as
            // yyyy-MM-dd has 10 characters and fails here before parsing.
            check(it.length == 8)
            val pattern: DateTimeFormatter = DateTimeFormatter.BASIC_ISO_DATE
            // The parsed LocalDate is discarded: parsing only throws DateTimeParseException for
            // impossible values such as month 13. Because of also, endDate keeps the original
            // string.
            LocalDate.parse(it, pattern)
        }
        // A missing flag means the auto-responder is sent as disabled.
        val isEnabled =
            workerParameters.inputData.getBoolean("settings.auto.responder.is.enabled.key", false)
        // A missing subject or text is sent as an empty string rather than null.
        val subject = workerParameters.inputData.getString("settings.auto.responder.subject.key").orEmpty()
        val text = workerParameters.inputData.getString("settings.auto.responder.text.key").orEmpty()
        val dataModel = apiLazy.updateAutoResponder(
            endDate = endDate,
            isEnabled = isEnabled,
            accountId = accountId,
            subject = subject,
            text = text
        )
        // Stored directly through the implementation's API.
        (repositoryLazy as AutoResponderRepository).api.save(dataModel)
        Result.success()
    } catch (e: Exception) {
        errorHandler.handleError(e)
    }
}
