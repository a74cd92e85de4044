/*
 * Hosts the subscription Compose screen. When a legal entry is chosen, it navigates to the legal
 * fragment and passes the reported phase and action as bundle arguments.
 */
package de.elnonix.mail.presentation.views.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import base.ThemedFragment
import de.elnonix.mail.R

class SubscriptionFragment : ThemedFragment(R.style.Theme_Seek_Subscription, true) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SeekPreviewTheme {
                    // The "phase" and "action" keys must match the argument names of the legal
                    // destination, because SubscriptionLegalFragment reads them through generated
                    // navArgs.
                    SubscriptionScreen(onLegalClicked = { phase, action ->
                        findNavController().navigate(
                            R.id.action_subscriptionFragment_to_subscriptionLegalFragment,
                            bundleOf("phase" to phase, "action" to action)
                        ) })
                }
            }
        }
    }
}
