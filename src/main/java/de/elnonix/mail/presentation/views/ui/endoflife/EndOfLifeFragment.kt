/*
 * Shows the end-of-life screen by returning a ComposeView whose content is
 * EndOfLifeScreen.content, so no layout file is inflated.
 */
package de.elnonix.mail.presentation.views.ui.endoflife

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import base.BaseFragment
import screens.EndOfLifeScreen

/**
 * Fragment zur Anzeige der EndOfLife-Informationen.
 */
class EndOfLifeFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new ComposeView is built on each call, so a recreated view starts a fresh composition.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(d1.x0_2.z)
            setContent(EndOfLifeScreen.content)
        }
    }
}
