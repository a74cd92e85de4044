/*
 * Shows a single dialog in its own activity. On creation it enables edge-to-edge display, reads a
 * DialogInfo from the intent extras and renders DialogScreen as its Compose content. Closing the
 * dialog finishes the activity.
 */
package de.elnonix.lockscreen.activity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.FragmentActivity

import compat.IntentExtras

import compose.ActivityContent

import dialog.DialogInfo
import dialog.DialogInfos

import display.EdgeToEdge

import lockui.DialogScreen
import lockui.LockUiActivity

/** Activity that shows the dialog described by the info passed in its intent. */
internal class DialogActivity : FragmentActivity(), LockUiActivity {
    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdge.enable(this)
        super.onCreate(savedInstanceState)
        // API 33 and up use the IntentExtras helper, while older versions read the deprecated
        // untyped extra. A null from either branch, or a value of another type on older versions,
        // falls back to DialogInfos.DEFAULT.
        val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentExtras.getDialogInfo<DialogInfo>(intent)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(
                "DialogActivity.EXTRA_DIALOG_INFO"
            ) as? DialogInfo
        } ?: DialogInfos.DEFAULT
        ActivityContent.setContent(activity = this) {
            DialogScreen(dialogInfo = info, closeDialog = this::finish) // close this Activity, when dialog closes
        }
    }
}
