/*
 * Shows a block of text, passed in the fragment arguments under the key "text", as scrollable
 * monospace text inside a Compose surface. The whole view is a ComposeView built in code, with no
 * layout file, and its composition is disposed together with the fragment's view.
 */
package de.elnonix.mail.presentation.views.ui.legal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment

class LegalFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {

        /*
         * Dispose a [ComposeView] according to the lifecycle of the parent Fragment's view
         * (as opposed to the lifecycle of the Fragment itself). For fragments, this is almost
         * always the right choice.
         */
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            Surface() {
                // Scrolling is applied after the padding, so the 16 dp inset stays fixed around
                // the visible area while the text moves inside it.
                Box(
                    Modifier
                        .fillMaxWidth(1f)
                        .fillMaxHeight(1f)
                        .padding(16.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    // requireArguments throws if the fragment was created without arguments, while
                    // a bundle lacking the "text" key yields an empty string instead of null.
                    Text(
                        text = requireArguments().getString("text", ""),
                        style = MaterialTheme.typography.body2.copy(fontFamily = FontFamily.Monospace)
                    )
                }
            }
        }
    }
}
