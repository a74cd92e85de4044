/*
 * Hosts the Compose settings screen in a fragment: onCreateView returns a ComposeView that draws
 * SettingsScreen inside AppTheme and wires its up and down navigation callbacks to this fragment's
 * NavController.
 */
package de.elnonix.mail.presentation.views.ui.settings.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.D_2
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import navigation.navigateOrCatch
import screen.SettingsScreen
import theme.AppTheme

@AndroidEntryPoint
class SettingsFragment : D_2() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the lifecycle of the view tree is destroyed, so it
            // lives exactly as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(false) {
                    SettingsScreen(
                        modifier = Modifier.fillMaxSize(1f),
                        onNavigateUp = this@SettingsFragment.findNavController()::popBackStack,
                        onNavigateDown = this@SettingsFragment.findNavController()::navigateOrCatch
                    )
                }
            }
        }
    }
}
