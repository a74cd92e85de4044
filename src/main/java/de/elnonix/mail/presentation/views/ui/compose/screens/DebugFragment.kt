/*
 * Hosts DebugContent in a plain Fragment with no BaseFragment toolbar. It hands the composable the
 * fragment and the ComposeView, and the composable can set the shared "show.progress" flag.
 */
package de.elnonix.mail.presentation.views.ui.compose.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class DebugFragment : Fragment() {

    val progressEvent: MutableStateFlow<Boolean> by inject(named("show.progress"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Inside apply, this is the ComposeView, so rootView is the view this method
                // returns, while this@DebugFragment is the fragment.
                DebugContent(fragment = this@DebugFragment, rootView = this)
            }
        }
    }
}
