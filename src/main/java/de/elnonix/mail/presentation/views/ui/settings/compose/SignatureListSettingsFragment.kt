/*
 * Shows the signature settings list as a Compose screen inside this fragment's view, with one
 * tappable row for each expected signature. The view model gives an expected count and a stream of
 * loaded signatures. The count sets how many placeholder rows exist, and loaded signatures replace
 * those placeholders by position. Tapping a row goes to the single-signature settings screen
 * through SignatureListSettingsFragmentDirections and passes that row's id.
 */
package de.elnonix.mail.presentation.views.ui.settings.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import components.ScreenTemplate
import de.elnonix.mail.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import theme.Base
import theme.CustomTheme
import viewmodel.SignatureSettingsViewModel

class SignatureListSettingsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val view = ComposeView(requireContext()).apply {
            setHasOptionsMenu(true)
            // Disposal of the composition follows the view tree's lifecycle, which for a fragment
            // is its view lifecycle, so the composition ends when the fragment's view is
            // destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Base(false) {
                    // Resolved through Koin inside the composition, against this fragment.
                    val viewModel: SignatureSettingsViewModel = getViewModel()
                    // The expected row count alone decides how many rows are shown, however many
                    // signatures have loaded so far.
                    val signatureCount by viewModel.signatureListHint.collectAsState()
                    // Placeholder entries for every expected signature, replaced by the loaded ones
                    val signaturesInTheory = MutableList(signatureCount) { idx ->
                        SignatureUIModel.defaultSignature(getString(R.string.setting_new_signature, idx))
                    }
                    // This starts empty, so the first frame shows only placeholders, and each
                    // later emission recomposes and overwrites them by index. For example, with a
                    // count of 3 and two loaded signatures, rows 0 and 1 show the loaded titles
                    // and row 2 keeps the placeholder formatted with index 2.
                    val signatures by viewModel.signatures.collectAsState(initial = emptyList())
                    signatures.forEachIndexed { idx, sig ->
                        signaturesInTheory[idx] = sig
                    }
                    ScreenTemplate {
                        LazyColumn(modifier = Modifier.fillMaxWidth()) {
                            // Every row passes its entry's id on, so tapping a placeholder that
                            // has not been replaced yet passes the placeholder's id.
                            items(signaturesInTheory) { signature ->
                                SignatureRow(signature.isDefault, signature.title) {
                                    // This runs inside the click lambda, so the fragment's
                                    // NavController is looked up when the row is tapped, not
                                    // during composition.
                                    findNavController()
                                        .navigate(
                                            SignatureListSettingsFragmentDirections
                                                .actionSignatureListSettingsFragmentToSignatureSettingsFragment(
                                                    signature.id
                                                )
                                        )
                                }
                            }
                        }
                    }
                }
            }
        }
        return view
    }

    /**
     * Draws one row: the title, then a default label below it when isDefault is set, then a
     * divider. The divider is emitted next to the Column, not inside it, so it belongs to the
     * caller's scope and follows every row in the list, the last one included.
     */
    @Composable
    fun SignatureRow(isDefault: Boolean, title: String, onSignatureClick: () -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = CustomTheme.paddings.large)
                .clickable { onSignatureClick() },
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.SpaceAround,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(start = CustomTheme.paddings.large),
            )
            if (isDefault) {
                Text(
                    text = stringResource(R.string.signature_default),
                    modifier = Modifier.padding(
                        start = CustomTheme.paddings.large,
                        top = CustomTheme.paddings.medium
                    ),
                )
            }
        }
        Divider(
            modifier = Modifier.padding(horizontal = CustomTheme.paddings.large)
        )
    }
}
