/*
 * Hosts the legal Compose screen with its navigation arguments. It either opens a chosen Document
 * in DocumentFragment or navigates back up.
 */
package de.elnonix.mail.presentation.views.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.ThemedFragment
import de.elnonix.mail.R

class SubscriptionLegalFragment : ThemedFragment(R.style.Theme_Seek_SubscriptionLegal, true) {
    /**
     * Built lazily from the fragment's argument bundle, which SubscriptionFragment fills with
     * "phase" and "action".
     */
    val viewModel: SubscriptionLegalFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SeekPreviewTheme {
                    SubscriptionLegalScreen(
                        viewModel,
                        onViewDocument = { document: Document ->
                            findNavController().navigate(
                                R.id.action_subscriptionLegalFragment_to_documentFragment,
                                DocumentFragmentArgs(document).toBundle()
                            )
                        },
                        navigateBack = { findNavController().navigateUp() })
                }
            }
        }
    }
}
