/*
 * Builds the purposes section of the consent layer. A headline comes first, then either purpose
 * stacks or, when there are none, individual purposes. Special purposes and a fixed data-transfer
 * entry follow. Stack and purpose rows share one row composable, which either shows a toggle with
 * a separate info button or collapses into a single button. Toggle state comes from remembered
 * consent states, and every info tap goes back through the open callbacks, so navigation stays
 * with the caller.
 */
package de.elnonix.consent.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.elnonix.consent.R
import de.elnonix.consent.domain.GlobalVendorList
import de.elnonix.consent.tcf.Purpose
import de.elnonix.consent.tcf.PurposeStack
import de.elnonix.consent.tcf.SpecialPurpose

@Composable
public fun PurposeList(
    showSwitches: Boolean,
    onOpenPurpose: (id: Purpose.Id) -> Unit,
    onOpenPurposeStack: (id: PurposeStack.Id) -> Unit,
    onOpenSpecialPurpose: (id: SpecialPurpose.Id) -> Unit,
    onOpenTransferPurpose: () -> Unit,
) {
    Text(
        text = stringResource(R.string.consent_purposes_headline),
        style = MaterialTheme.typography.h5, // headline-5
    )
    val purposeStacks = rememberPurposeStacks()
    val specialPurposes = rememberSpecialPurposes()

    Column {
        // Individual purposes are looked up only when no stacks exist, so this list never shows
        // stacks and single purposes together.
        if (purposeStacks.isEmpty()) {
            val purposes = rememberPurposes()
            purposes.forEach { purpose ->
                PurposeView(
                    purpose = purpose,
                    showSwitches = showSwitches,
                    onClick = { onOpenPurpose(purpose.id) },
                )
                Divider()
            }
        } else {
            purposeStacks.forEach { stack ->
                PurposeStackView(
                    stack = stack,
                    showSwitch = showSwitches,
                    onClick = { onOpenPurposeStack(stack.id) },
                )
                Divider()
            }
        }
        // Special purposes never get a switch, whatever showSwitches says. Tapping one only opens
        // its details.
        specialPurposes.forEach { purpose ->
            RowButton(
                text = purpose.name,
                onClick = { onOpenSpecialPurpose(purpose.id) },
            )
            Divider()
        }
        // This entry always comes last and never shows a switch. Its tap goes to the transfer
        // callback rather than onOpenPurpose, so its id is never passed to a caller.
        PurposeView(
            purpose = fakeDataTransferPurpose(),
            showSwitches = false,
            onClick = onOpenTransferPurpose,
        )
    }
}

@Composable
private fun PurposeStackView(
    stack: PurposeStack,
    showSwitch: Boolean,
    onClick: () -> Unit,
) {
    // The switch toggles whatever state rememberPurposeStackConsent returns for this stack.
    ConsentSwitchRow(
        text = stack.name,
        consent = rememberPurposeStackConsent(stack),
        showSwitch = showSwitch,
        onClick = onClick,
    )
}

@Composable
private fun PurposeView(
    purpose: GlobalVendorList.Purpose,
    showSwitches: Boolean,
    onClick: () -> Unit,
) {
    ConsentSwitchRow(
        text = purpose.name,
        consent = rememberPurposeConsent(purpose.id),
        showSwitch = showSwitches,
        onClick = onClick,
    )
}

@Composable
private fun ConsentSwitchRow(
    text: String,
    consent: MutableState<Boolean>,
    showSwitch: Boolean,
    onClick: () -> Unit,
) {
    // With switches shown, tapping the row or the switch flips the same state, and details move to
    // a half-width button below. Without switches, the row itself opens the details.
    if (showSwitch) {
        Row(
            modifier = Modifier
                .fillWidthOfParent()
                .clickable { consent.value = !consent.value }
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.body1, // body-1
            )
            Switch(
                checked = consent.value,
                onCheckedChange = { consent.value = it },
                modifier = Modifier.padding(start = 16.dp),
                colors = ConsentLayerColors.current.switchColors,
            )
        }
        RowButton(
            modifier = Modifier.fillMaxWidth(0.5f),
            text = stringResource(R.string.consent_purpose_more_info),
            onClick = onClick,
        )
    } else {
        RowButton(
            text = text,
            onClick = onClick,
        )
    }
}

@Composable
internal fun fakeDataTransferPurpose(): GlobalVendorList.Purpose {
    // Builds a purpose that exists only in this UI, from localized strings, with no vendors and no
    // legitimate-interest vendor list.
    return GlobalVendorList.Purpose(
        id = Purpose.Id(-1),
        name = stringResource(R.string.consent_purpose_data_transfer_title),
        description = stringResource(R.string.consent_purpose_data_transfer_content),
        vendorIds = emptyList(),
        legitimateInterestVendorIds = null,
    )
}
