/*
 * Prepares a Robolectric test to run the program's WorkManager workers on real background threads.
 * start() rebuilds WorkManager and the Koin graph for the current test's Application, and stop()
 * closes Koin again. run() enqueues one worker and polls its WorkInfo until WorkManager reports a
 * finished state, then returns that info. run() depends on the WorkManager that start()
 * initializes, so start() must come first in each test.
 */
package de.elnonix.mail.testing

import android.accounts.AccountManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import network.networkModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import storage.storageModule

/**
 * Runs the other version's workers as the program would have them run: WorkManager executes the
 * work on its own background threads, and the Koin graph that the workers take their repositories and
 * stores from (the network and storage modules) is started on the test's Application.
 */
object WorkersSupport {

    /**
     * A getter rather than a stored value, so each use reads the Application of the test now
     * running instead of one cached from an earlier test.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    fun start() {
        // WorkManagerTestInitHelper and TestListenableWorkerBuilder of work-testing 2.9.1 fail on
        // work-runtime 2.10 (InstantiationError StartStopTokens, NoSuchMethodError
        // getDefaultWorkerFactory), so WorkManager itself is set up anew for each test's
        // Application, as the helper would do it, with its default executors.
        WorkManagerImpl.setDelegate(null)
        // The greedy scheduler runs work at once, but only in the default process, which it tells
        // by name.
        WorkManager.initialize(context, Configuration.Builder().setDefaultProcessName(context.packageName).build())
        // Koin's startKoin throws when a Koin application is already running, so any graph left by
        // an earlier test is stopped first.
        stopKoin()
        startKoin {
            androidContext(context)
            modules(networkModule, storageModule)
        }
    }

    fun stop() {
        stopKoin()
    }

    /**
     * Logs in through the program (StandIns.logIn). The first login of a test JVM loads and
     * instruments most of the program's classes and may outlast StandIns' wait; then the program's
     * account, stored at the end of the login, is waited for.
     */
    fun logIn(user: String, password: String) {
        try {
            StandIns.logIn(user, password)
        } catch (e: AssertionError) {
            // An AssertionError from StandIns.logIn is absorbed here. The login then counts as
            // done once AccountManager holds an account of the program's account type.
            StandIns.waitFor {
                AccountManager.get(context).getAccountsByType("de.elnonix.mail.account").isNotEmpty()
            }
        }
    }

    /**
     * Enqueues the worker with the input and waits until its work has finished.
     */
    inline fun <reified W : ListenableWorker> run(input: Data = Data.EMPTY): WorkInfo =
        run(W::class.java, input)

    /**
     * A worker that fails or is cancelled also ends the wait normally, because FAILED and
     * CANCELLED count as finished. Callers check the returned state.
     */
    fun run(worker: Class<out ListenableWorker>, input: Data): WorkInfo {
        val request = OneTimeWorkRequest.Builder(worker).setInputData(input).build()
        val workManager = WorkManager.getInstance(context)
        // Blocks until WorkManager has recorded the request, so the lookups by id below find it.
        workManager.enqueue(request).result.get()
        try {
            StandIns.waitFor { workManager.getWorkInfoById(request.id).get()!!.state.isFinished }
        } catch (e: AssertionError) {
            // The message carries the WorkInfo as last seen, for example still ENQUEUED or
            // RUNNING, to show where the work stopped.
            throw AssertionError("work not finished: " + workManager.getWorkInfoById(request.id).get(), e)
        }
        return workManager.getWorkInfoById(request.id).get()!!
    }
}
