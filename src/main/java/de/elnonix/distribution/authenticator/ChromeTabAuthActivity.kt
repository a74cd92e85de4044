/*
 * Picks a browser that offers a Custom Tabs service, binds to it, and then waits for a redirect
 * intent that carries the auth result. onCreate resolves the default browser for a generic http
 * intent, collects each browsable handler whose package also answers the Custom Tabs service
 * action, and falls back to the first such package when the default lacks it. Results pass through
 * AuthResultHolder.pending: a redirect URI with the auth prefix is stored there, anything else or
 * a failed bind stores null, and the activity then finishes. The binding made in onCreate is
 * released in onDestroy.
 */
package de.elnonix.distribution.authenticator

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import authresult.AuthResultHolder
import customtabs.CustomTabsConnection

class ChromeTabAuthActivity : ComponentActivity() {
    val authResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { }

    val customTabsConnection = CustomTabsConnection(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Generic browsable http intent, used to find the default browser and all installed browsers
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.fromParts("http", "", null)

        // API 33 added the ResolveInfoFlags overloads; older versions use the deprecated int-flag
        // calls, and both branches pass the same flag values.
        val defaultBrowserInfo: ResolveInfo? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.resolveActivity(intent, PackageManager.ResolveInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                packageManager.resolveActivity(intent, 0)
            }
        var packageToBeUsed = defaultBrowserInfo?.let { it.activityInfo.packageName }

        val allResolvers =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.queryIntentActivities(
                    intent,
                    PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL.toLong()),
                )
            } else {
                @Suppress("DEPRECATION")
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
            }

        val packagesSupportingCustomTabs = mutableListOf<String>()

        // A package qualifies only if it also resolves the Custom Tabs service action, and
        // isSupported holds either that package name or null.
        for (resolver in allResolvers) {
            val serviceIntent = Intent()
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(resolver.activityInfo.packageName)

            val isSupported: String? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val resolveInfo =
                        packageManager.resolveService(
                            serviceIntent,
                            PackageManager.ResolveInfoFlags.of(0),
                        )
                    if (resolveInfo != null) resolver.activityInfo.packageName else null
                } else {
                    @Suppress("DEPRECATION")
                    val resolveInfo = packageManager.resolveService(serviceIntent, 0)
                    if (resolveInfo != null) resolver.activityInfo.packageName else null
                }

            if (isSupported != null) {
                packagesSupportingCustomTabs.add(isSupported)
            }
        }

        // Example: if the default browser's package is missing from the supported list, the first
        // supported package found is used instead; with no supported package at all this gives
        // null.
        if (packageToBeUsed == null || packageToBeUsed.isEmpty() || !packagesSupportingCustomTabs.contains(packageToBeUsed)) {
            packageToBeUsed = packagesSupportingCustomTabs.firstOrNull()
        }

        // This is set before bindService, so the connection already has the context when the bind
        // calls back.
        customTabsConnection.appContext = applicationContext
        // Initiates the Intent
        val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
        if (!TextUtils.isEmpty(packageToBeUsed)) {
            serviceIntent.setPackage(packageToBeUsed)
        }

        // BIND_AUTO_CREATE starts the browser's service if needed, and BIND_WAIVE_PRIORITY keeps
        // the binding from raising that process's priority.
        val bindResult = bindService(serviceIntent, customTabsConnection, BIND_WAIVE_PRIORITY or BIND_AUTO_CREATE)

        // Storing null marks the pending result as failed before the activity closes.
        if (!bindResult) {
            // receive error if not possible to bind
            AuthResultHolder.pending.getAndUpdate { null }
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindService(customTabsConnection)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Only a URI with this prefix counts as an auth result, and the return skips the null
        // store below.
        intent.data
            ?.takeIf { it.toString().startsWith("example-app://auth") }
            ?.let { authResult ->
                AuthResultHolder.pending.getAndUpdate { authResult }
                finish()
                return
            }

        AuthResultHolder.pending.getAndUpdate { null }
        finish()
    }
}
