/*
 * Opens the activity's data URI in a Custom Tab once the browser's service is bound.
 */
package customtabs

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection

/**
 * The connection to the browser's Custom Tabs service: once bound, the browser is warmed up and
 * the sign-in page (the URI the activity was started with) is opened in a Custom Tab.
 */
class CustomTabsConnection(private val activity: Activity) : CustomTabsServiceConnection() {

    /**
     * The application's context, set by the activity before it binds.
     */
    var appContext: Context? = null

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        // Starts the browser process ahead of the launch.
        client.warmup(0)
        // An activity started without data opens nothing, although the service stays bound.
        val url = activity.intent?.data ?: return
        CustomTabsIntent.Builder(client.newSession(null)).build().launchUrl(activity, url)
    }

    /**
     * Nothing is kept after the launch, so there is nothing to clear here.
     */
    override fun onServiceDisconnected(name: ComponentName) {
    }
}
