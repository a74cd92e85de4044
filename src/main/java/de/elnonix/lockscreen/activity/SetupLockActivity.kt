/*
 * Opens setup for a new lock of a given LockScreenType. After enabling edge-to-edge display and
 * registering with LockHelper, it reads the type from the intent and hands it to SetupLockScreen
 * as Compose content.
 */
package de.elnonix.lockscreen.activity

import android.os.Build
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import compat.IntentExtras

import compose.ActivityContent

import de.elnonix.lockscreen.core.LockScreenType

import display.EdgeToEdge

import lock.LockHelper

import lockui.LockUiActivity
import lockui.SetupLockScreen

/** Activity to set up a new lock screen of the type passed in its intent. */
class SetupLockActivity : FragmentActivity(), LockUiActivity {
    private val lockHelper = LockHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdge.enable(this)
        super.onCreate(savedInstanceState)

        LockHelper.register(this)

        // API 33 and up read the type through IntentExtras. Older versions cast the deprecated
        // serializable extra directly, so the intent must carry a LockScreenType under that key or
        // creation throws.
        val lockType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentExtras.getNewLockType<LockScreenType>(intent)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("de.elnonix.lockscreen.EXTRA_NEW_LOCK_TYPE") as LockScreenType
        }

        ActivityContent.setContent(activity = this) {
            SetupLockScreen(lockType, activity = this)
        }
    }
}
