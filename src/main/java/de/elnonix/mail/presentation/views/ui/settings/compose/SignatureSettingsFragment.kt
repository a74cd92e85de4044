/*
 * Shows and edits one signature in Compose. The fragment collects flows from
 * SignatureSettingsViewModel, writes user edits back into the view model's input fields, and calls
 * saveSignature or deleteSignature. signatureId is shared mutable state: a LaunchedEffect resolves
 * it once, either from the navigation argument or from the first stored signature. After that, the
 * save button, the options menu and delete all read it. Success flags from the view model raise
 * snackbars. The options menu is rebuilt through invalidateOptionsMenu, so it tracks whether an id
 * is known.
 */
package de.elnonix.mail.presentation.views.ui.settings.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import components.ErrorHandler
import components.ScreenTemplate
import components.SettingsSwitch
import de.elnonix.mail.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.LocalAppColors
import theme.LocalColors
import theme.LocalDimensions
import theme.LocalSpacing
import theme.MailTheme
import utils.SnackbarUtils
import utils.StringUtils
import viewmodel.SignatureSettingsViewModel

@Suppress("UNUSED_PARAMETER")
class SignatureSettingsFragment : Fragment() {

    private val settingsViewModel: SignatureSettingsViewModel by viewModel()
    private val args: SignatureSettingsFragmentArgs by navArgs()

    /**
     * Null until resolved in composeSettings. It is a plain property, not Compose state, so
     * assigning it does not by itself recompose anything.
     */
    var signatureId: Long? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView
        = ComposeView(requireContext()).apply {
            // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
            // this fragment.
            setHasOptionsMenu(true)
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { composeRoot() }
            }

    @Composable
    private fun composeRoot() {
        MailTheme(false) {
            composeSettings()
        }
    }

    @Composable
    private fun composeSettings() {

        val signatures by settingsViewModel.signatures.collectAsState(initial = emptyList())

        // Keyed only on signatureId, so the match is taken from whatever signatures list is
        // current when the key last changed.
        val selectedSignature by remember(signatureId) {
            mutableStateOf(signatures.firstOrNull { signatureId != null && it.id == signatureId })
        }

        val signatureEnabled by settingsViewModel.enabled.collectAsState(initial = false)
        val text by settingsViewModel.text.collectAsState(initial = null)
        val title by settingsViewModel.title.collectAsState(initial = null)
        val createSuccess by settingsViewModel.createSuccess.collectAsState()
        val updateSuccess by settingsViewModel.updateSuccess.collectAsState()
        val deleteSuccess by settingsViewModel.deleteSuccess.collectAsState()
        val error by settingsViewModel.error.collectAsState()

        // Reruns whenever args or the signatures list changes, but assigns only while signatureId
        // is still null. If the argument is -1 and the stored list is [7, 9], the id becomes 7. If
        // the list is empty, the id stays null and is retried when the list next changes.
        LaunchedEffect(args, signatures) {
            if (signatureId == null) {
                // -1 in the navigation arguments means no signature was passed
                signatureId = args.signatureId.takeIf { it != -1L } ?: signatures.firstOrNull()?.id
                // Rebuilds the options menu so the delete item appears once an id is known.
                if (signatureId != null) requireActivity().invalidateOptionsMenu()
            }
        }

        // Save needs a selected signature (or no id at all, to create one), non-empty title and text, and at least one field
        // differing from the stored one. Stored title "A" and text "B" with the same input typed
        // back leaves it disabled.
        val saveEnabled =
            (selectedSignature != null || signatureId == null)
                    && !title.isNullOrEmpty()
                    && !text.isNullOrEmpty()
                    && !(selectedSignature?.title == title && selectedSignature?.text == text)


        // Each effect is keyed on its flag, so its snackbar is shown when the flag turns true, not
        // again on recompositions while it stays true.
        LaunchedEffect(createSuccess) { if (createSuccess) onSuccess(getString(R.string.success)) }
        LaunchedEffect(updateSuccess) { if (updateSuccess) onSuccess(getString(R.string.success)) }
        LaunchedEffect(deleteSuccess) { if (deleteSuccess) onSuccess(getString(R.string.deleted)) }

        ErrorHandler(error = error, onDismiss = {})

        ScreenTemplate {
            Column(modifier = Modifier
                .background(MaterialTheme.colorScheme.a())
                .fillMaxWidth()
                .padding(
                    start = LocalDimensions.current.spacing,
                    top = LocalDimensions.current.spacing,
                    bottom = LocalDimensions.current.spacing,
                    end = LocalDimensions.current.spacing
                )) {
                SettingsSwitch(
                    checked = signatureEnabled ?: false,
                    title = stringResource(R.string.settings_signature),
                    onCheckedChange = ::onSwitchToggled
                )

                TextInput(
                    title.orEmpty(),
                    stringResource(R.string.settings_signature_title),
                    SIGNATURE_TITLE_MAX_LINES,
                    ::onTitleChanged
                )
                TextInput(
                    text.orEmpty(),
                    stringResource(R.string.settings_signature_text),
                    SIGNATURE_CONTENT_MAX_LINES,
                    ::onSignatureTextChanged
                )
                Row(modifier = Modifier.fillMaxWidth()) {
                    // Shows the current length against the cap, for example 120 characters gives
                    // "120", then the "of" string, then "500". A null text counts as 0.
                    Text(
                        text = "${text?.length ?: 0} ${stringResource(R.string.of)} $MAX_SIGNATURE_TEXT_LENGTH",
                        modifier = Modifier.background(MaterialTheme.colorScheme.a())
                    )
                }
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Passes the values currently collected; saveSignature turns a null title or
                    // text into an empty string, and the current signatureId goes with it.
                    Button(
                        onClick = { saveSignature(title, text, signatureEnabled ?: false) },
                        modifier = Modifier.padding(vertical = LocalDimensions.current.spacing),
                        enabled = saveEnabled,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (saveEnabled) LocalColors.current.buttonEnabled else LocalColors.current.buttonDisabled,
                            contentColor = LocalColors.current.buttonContent
                        )
                    ) { Text(text = stringResource(R.string.save)) }
                }

            }
        }
    }

    private fun saveSignature(title: String?, text: String?, signatureEnabled: Boolean) {
        settingsViewModel.saveSignature(
            signatureId,
            title.orEmpty(),
            text.orEmpty(),
            signatureEnabled
        )
    }

    /**
     * The menu is refreshed before the length check, so it happens even for rejected input. Text
     * of exactly 500 characters is stored; at 501 the textInput value stays as it was.
     */
    private fun onSignatureTextChanged(text: String){
        updateMenuItem(text)
        if (text.length <= MAX_SIGNATURE_TEXT_LENGTH) {
            settingsViewModel.textInput.value = text
        }
    }

    /**
     * No length cap applies to the title here; only the single-line limit of TextInput restricts
     * it.
     */
    private fun onTitleChanged(text: String){
        updateMenuItem(text)
        settingsViewModel.titleInput.value = text
    }

    private fun onSwitchToggled(enabled: Boolean){
        settingsViewModel.enabledInput.value = enabled
    }

    private fun onSuccess(message: String) {
        SnackbarUtils.show(requireView(), message)
    }

    /**
     * Rebuilds the options menu only when StringUtils.isValid accepts the typed text.
     */
    private fun updateMenuItem(update: String) {
        if (StringUtils.isValid(update)) requireActivity().invalidateOptionsMenu()
    }

    /**
     * The menu is cleared first, so only this fragment's items remain, and the delete item exists
     * only while signatureId is set.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        if(signatureId != null) inflater.inflate(R.menu.menu_signature, menu)
    }

    /**
     * Returning false for home leaves the event to normal handling elsewhere. Every other item is
     * reported as handled. Delete with a null id does nothing but still returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when(item.itemId){
        android.R.id.home -> false
        R.id.delete_signature -> {
            signatureId?.let {
                settingsViewModel.deleteSignature(it)
            }
            true
        }
        else -> true
    }

    /**
     * The line limits are passed to the title and text fields. The 500-character cap is enforced
     * in onSignatureTextChanged and shown in the counter.
     */
    companion object {
        private const val SIGNATURE_TITLE_MAX_LINES = 1
        private const val SIGNATURE_CONTENT_MAX_LINES = 10
        private const val MAX_SIGNATURE_TEXT_LENGTH = 500
    }
}

/**
 * Stateless: shows the text it is given and reports every edit through onTextChanged. A maxLines
 * of 1 makes the field single-line; larger values allow wrapping up to that many lines.
 */
@Composable
fun TextInput(
    text: String, hint: String, maxLines: Int = 1, onTextChanged: (String) -> Unit
) {
    val isSingleLine = maxLines == 1

    val modifier = Modifier.fillMaxWidth().padding(
        horizontal = 0.dp,
        vertical = LocalSpacing.current.inputSpacing
    )

    val colors = MaterialTheme.colorScheme.run {
        OutlinedTextFieldDefaults.colors(
            focusedTextColor = this.h(),
            focusedBorderColor = this.c(),
            disabledPlaceholderColor = this.c()
        )
    }

    OutlinedTextField(
        value = text,
        onValueChange = onTextChanged,
        modifier = modifier,
        placeholder = { Text(hint) },
        singleLine = isSingleLine,
        maxLines = maxLines,
        colors = colors
    )
}

/**
 * Shows the save-changes label in upper case. The RowScope receiver lets it be placed inside a
 * Row, such as the content slot of a Button.
 */
@Composable
fun RowScope.signatureButtonText() {
    Text(
        text = stringResource(R.string.saveChanges).uppercase(),
        color = LocalAppColors.current.buttonText
    )
}
