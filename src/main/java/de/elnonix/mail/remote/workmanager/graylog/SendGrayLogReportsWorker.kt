/*
 * Sends every stored GrayLog report, launching one child coroutine per report inside a single
 * coroutineScope so the sends run concurrently. Each send first tries the current auth session's
 * username. A SessionException switches to the session-less send, and any other exception is
 * logged. Exceptions that escape a child or getReports fail the scope and go to exceptionHandler,
 * which produces the worker Result.
 */
package de.elnonix.mail.remote.workmanager.graylog

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import auth.SessionException
import de.elnonix.mail.remote.workmanager.utils.BaseCoroutineWorker
import errorhandling.CoroutineErrorHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repositories.ReportService
import reports.GrayLogReport
import reports.GrayLogReportStore
import session.AuthSessionProvider

class SendGrayLogReportsWorker(
    context: Context,
    params: WorkerParameters
) : BaseCoroutineWorker(context, params), KoinComponent {

    /**
     * Converts exceptions escaping runWork into the Result this worker returns.
     */
    private val exceptionHandler = CoroutineErrorHandler(0)

    /**
     * Koin resolves these injected dependencies lazily, on first access.
     */
    private val reportServiceProvider by inject<ReportService>()

    private val sessionProvider by inject<AuthSessionProvider>()

    private val reportStore by inject<GrayLogReportStore>()

    override suspend fun runWork(): Result {
        return try {
            // The scope only completes once every launched report has been handled
            coroutineScope {
                // The sends have no fixed order. An empty report list lets the scope finish at
                // once, and the worker still returns success.
                reportStore.getReports().forEach { report ->
                    launch { sendReport(this@SendGrayLogReportsWorker, report) }
                }
            }
            // Reports whose send failed and was only logged still count toward success here.
            Result.success()
        } catch (e: Exception) {
            exceptionHandler.handle(e)
        }
    }

    companion object {
        /**
         * Being in the companion object, it gets the worker passed in explicitly to reach the
         * injected fields.
         */
        private suspend fun sendReport(worker: SendGrayLogReportsWorker, report: GrayLogReport) {
            try {
                // A session is requested separately for every report.
                val authSession = worker.sessionProvider.getSession()
                val reportService = worker.reportServiceProvider
                reportService.send(authSession.username, report.id, report.message, report.details)
            } catch (e: SessionException) {
                // Falls back to sending the report without a session
                worker.reportServiceProvider.sendWithoutSession(report.id, report.message, report.details)
            } catch (e: Exception) {
                // An exception thrown by the fallback send above is not caught by this clause. It
                // leaves sendReport and fails the whole scope.
                Logger.error(e, "Graylog Report failed")
            }
        }
    }
}
