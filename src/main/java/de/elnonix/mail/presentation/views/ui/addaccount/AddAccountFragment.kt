/*
 * Hosts the Compose screen AddAccountContent inside a fragment that has a toolbar titled with
 * feature_label_add_account. The fragment passes itself to the composable, which can then reach
 * the injected progress flag.
 */
package de.elnonix.mail.presentation.views.ui.addaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import base.BaseFragment
import de.elnonix.mail.R
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class AddAccountFragment : BaseFragment(
    titleResId = R.string.feature_label_add_account,
    withToolBar = true
) {

    /**
     * Public so AddAccountContent can set it through the fragment reference. It is resolved from
     * Koin under the "show.progress" qualifier, the same one DebugFragment and EditContactFragment
     * use.
     */
    val progressEvent: MutableStateFlow<Boolean> by inject(named("show.progress"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, so the composition is
        // torn down when the view is destroyed even while the fragment stays on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AddAccountContent(fragment = this@AddAccountFragment)
        }
    }
}
