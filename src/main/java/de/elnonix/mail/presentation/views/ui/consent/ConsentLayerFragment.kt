/*
 * Shows ConsentLayerContent in a ComposeView hosted by a ConsentFragment. It exposes an injected
 * consent controller and a ConsentFlow whose callback signals dismissal on a shared flow resolved
 * under "dismiss.consent.layer".
 */
package de.elnonix.mail.presentation.views.ui.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import base.ConsentFragment
import com.bumptech.glide.d_2
import consentflow.ConsentFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class ConsentLayerFragment : ConsentFragment(){

    val dismissConsentEvent: MutableSharedFlow<Unit> by inject(named("dismiss.consent.layer"))

    val consentController: ConsentController by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ConsentLayerContent(fragment = this@ConsentLayerFragment)
        }
    }
    /**
     * Built once at construction. The lambda emits Unit with tryEmit, which never suspends; its
     * Boolean result is ignored, so an emission the flow cannot accept is dropped. The injected
     * flow is only resolved when the lambda first runs.
     */
    val consentFlow: ConsentFlow = d_2.V { dismissConsentEvent.tryEmit(Unit) }
}
