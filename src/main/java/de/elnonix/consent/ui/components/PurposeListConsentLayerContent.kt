/*
 * Builds the first consent page as a scaffold whose content scrolls and whose bottom bar stays
 * fixed. Colors come from ConsentLayerColors.current, and every click is forwarded to a
 * ConsentLayerControls, taken from LocalConsentLayerControls unless one is passed in. The page
 * keeps no state of its own beyond the scroll position, so the decision itself lives behind the
 * controls.
 */
package de.elnonix.consent.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.elnonix.consent.R

/**
 * Plain accept-all label with no size limit, for buttons whose layout gives the text room.
 */
internal val acceptAllTextButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.consent_accept_all))
}

/**
 * The 56dp height cap and centered alignment keep a long translated label from making the accept
 * button taller than that and keep wrapped lines centered.
 */
internal val acceptAllCenteredButton: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.consent_accept_all),
        modifier = Modifier.heightIn(max = 56.dp),
        textAlign = TextAlign.Center
    )
}

internal val declineAllTextButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.consent_decline_all))
}

/**
 * The first page of the consent layer: the header of the controls, the purposes (with switches
 * once a decision exists), the partners and the privacy policy, and at the bottom the buttons to
 * decline or accept everything.
 */
@Composable
fun PurposeListConsentLayerContent(
    controls: ConsentLayerControls = LocalConsentLayerControls.current,
) {
    val colors = ConsentLayerColors.current
    // The navigation bar color matches the bottom bar, and the row's background is applied before
    // navigationBarsPadding, so the colored area covers the padded region while the buttons sit
    // inside it.
    InsetsWrapper(navigationBarColor = colors.bottomBarBackground) { navigationBarsPadding ->
        Scaffold(
            backgroundColor = colors.contentBackground,
            contentColor = colors.content,
            bottomBar = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colors.bottomBarBackground)
                        .padding(navigationBarsPadding)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both buttons have weight 1f, so they split what is left of the row after the
                    // 16dp spacing equally.
                    TextButton(
                        onClick = controls::declineAll,
                        modifier = Modifier.weight(1f),
                        colors = colors.bottomBarButton,
                        content = declineAllTextButton,
                    )
                    // The accept button uses the theme's default filled button colors rather than
                    // bottomBarButton.
                    Button(
                        onClick = controls::acceptAll,
                        modifier = Modifier.weight(1f),
                        content = acceptAllCenteredButton,
                    )
                }
            },
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(padding)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                controls.header()
                // Switches are shown according to LocalConsentDecision, and each controls::open
                // reference resolves to the overload taking Purpose.Id, PurposeStack.Id or
                // SpecialPurpose.Id, chosen by the parameter type PurposeList expects.
                PurposeList(
                    showSwitches = LocalConsentDecision.current,
                    onOpenPurpose = controls::open,
                    onOpenPurposeStack = controls::open,
                    onOpenSpecialPurpose = controls::open,
                    onOpenTransferPurpose = controls::openDataTransferPurpose,
                )
                VendorsButton(onClick = controls::openVendors)
                PrivacyButton(onClick = controls::openPrivacy)
            }
        }
    }
}
