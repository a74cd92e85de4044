/*
 * Application subclass that prepares process-wide state in onCreate, in a fixed order: it calls
 * KoinStarter, sets a WebView data directory suffix, registers a customer data serializer, and
 * starts Koin with every app module. It then launches an update check and push processing as
 * separate coroutines on the main thread.
 */
package de.elnonix.mail.presentation

import android.app.Application
import android.webkit.WebView
import app.appModule
import callbacks.UpdaterCallback
import components.componentModule
import config.AuthSessionSerializer
import core.CrashReporter
import core.KoinStarter
import customerdata.CustomerDataModelSerializer
import data.dataModule
import domain.domainModule
import features.featureModule
import groups.groupModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.networkModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import push.processPushes
import registry.registryModule
import services.serviceModule
import storage.storageModule
import ui.uiModule
import updater.UpdateChecker
import webview.WebViewDataDirectory

class MailApp : Application() {

    /**
     * Built at most once, on first read; SYNCHRONIZED makes concurrent first reads share one
     * lock-guarded construction.
     */
    private val configLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AuthSessionSerializer(this)
        }

    override fun onCreate() {
        super.onCreate()

        KoinStarter()

        // Give the WebView its own data directory suffix when a WebView provider is installed.
        if (WebView.getCurrentWebViewPackage() != null) {
            val appContext = applicationContext
            // The suffix must be set before any WebView is created in the process, so it happens
            // early in startup; any exception is reported as non-fatal and startup continues.
            try {
                WebViewDataDirectory.init(appContext)
                WebView.setDataDirectorySuffix(WebViewDataDirectory.get(appContext))
            } catch (e: Exception) {
                CrashReporter.nonFatal(e)
            }
        }

        CustomerDataModelSerializer.register(this)

        startKoin {
            androidLogger(Level.INFO)
            // Binds this Application so module definitions can request a Context.
            androidContext(this@MailApp)
            modules(
                appModule,
                dataModule,
                networkModule,
                storageModule,
                domainModule,
                registryModule,
                featureModule,
                uiModule,
                componentModule,
                groupModule,
                serviceModule
            )
        }

        // The first read builds AuthSessionSerializer here, on the main thread, after Koin has
        // started.
        val updaterConfig = configLazy.value.config
        val updaterCallback = UpdaterCallback(16)
        // Each job gets its own scope that is never cancelled; Main.immediate runs the body at
        // once, up to its first suspension, because onCreate is already on the main thread.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
            UpdateChecker.check(this@MailApp, updaterCallback, updaterConfig)
        }

        // Runs independently of the update check and does not wait for it.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch { processPushes(this@MailApp) }
    }
}
