/*
 * Hosts the Compose start page and, while the fragment is started, switches the hosting activity
 * into a login mode: action bar hidden, window marked secure against screenshots and recents
 * previews, and system bars restyled. onStart applies each change and onStop reverts the same
 * ones, so the two methods must stay paired or the settings carry over to the next screen.
 */
package de.elnonix.mail.presentation.views.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView

import base.BaseFragment

import insets.applySystemBarStyle
import insets.resetSystemBarStyle

internal class LoginFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent() {
            StartPage()
        }
    }

    override fun onStart() {
        super.onStart()
        (requireActivity() as? AppCompatActivity)
            ?.supportActionBar
            ?.hide()
        // The safe call skips both the flag and the bar styling if the activity has no window.
        requireActivity().window?.apply {
            setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
            applySystemBarStyle(this, false)
        }
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as? AppCompatActivity)
            ?.supportActionBar
            ?.show()
        requireActivity().window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            resetSystemBarStyle(this)
        }
    }
}
