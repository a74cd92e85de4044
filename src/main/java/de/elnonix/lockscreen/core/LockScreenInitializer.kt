/*
 * Builds the lock screen component at app startup: it stores the application context in the shared
 * isolated Koin holder, then resolves the component from that holder's Koin instance.
 */
package de.elnonix.lockscreen.core

import android.content.Context
import androidx.startup.Initializer
import di.IsolatedKoinContext
import di.LockScreenComponent

class LockScreenInitializer: Initializer<LockScreenComponent> {
    override fun create(context: Context): LockScreenComponent {
        synchronized(IsolatedKoinContext.lock) {
            // A second create call throws IllegalStateException instead of replacing the stored
            // context.
            check(IsolatedKoinContext.applicationContext == null) { "IsolatedKoinContext is already initialized!" }
            IsolatedKoinContext.applicationContext = context.applicationContext
        }
        return IsolatedKoinContext.koin.get<LockScreenComponent>()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
