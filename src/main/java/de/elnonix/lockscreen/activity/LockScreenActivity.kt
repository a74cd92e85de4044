/*
 * Activity for the current lock screen. On creation it enables edge-to-edge display, registers
 * itself with LockHelper and only then sets LockScreen as its Compose content, passing itself in.
 */
package de.elnonix.lockscreen.activity

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import compose.ActivityContent

import display.EdgeToEdge

import lock.LockHelper

import lockui.LockScreen
import lockui.LockUiActivity

/**
 * Shows the current lock screen
 */
internal class LockScreenActivity : FragmentActivity(), LockUiActivity {
    private val lockHelper = LockHelper()

    companion object {
        val defaultState = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdge.enable(this)
        super.onCreate(savedInstanceState)

        LockHelper.register(this)

        ActivityContent.setContent(activity = this) {
            LockScreen(activity = this)
        }
    }
}
