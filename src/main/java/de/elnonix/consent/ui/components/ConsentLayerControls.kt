/*
 * Declares every action the consent layer screens can trigger: opening pages for purposes, special
 * purposes, stacks, vendors, privacy and data transfer, going back, and the closing decisions
 * accept all, decline all, save and cancel, plus the header shown at the top of the first page.
 */
package de.elnonix.consent.ui.components

import androidx.compose.runtime.Composable
import de.elnonix.consent.tcf.Purpose
import de.elnonix.consent.tcf.PurposeStack
import de.elnonix.consent.tcf.SpecialPurpose
import de.elnonix.consent.ui.navigation.ConsentLayerDestination
import de.elnonix.consent.ui.navigation.ConsentLayerDestinationWithArguments

internal val consentLayerHeaderContent: @Composable () -> Unit = {
    ConsentLayerHeader()
}

/**
 * Defines the navigation context to give the user more info.
 */
public interface ConsentLayerControls {
  /**
   * PurposeListConsentLayerContent renders this at the top of its scrolling column, above the
   * purpose list.
   */
  val header: @Composable () -> Unit

  fun open(destination: ConsentLayerDestination)
  fun <Argument : Any> open(destination: ConsentLayerDestinationWithArguments<Argument>, argument: Argument)
  fun openPrivacy()
  fun openVendors()
  fun open(purpose: Purpose.Id)
  fun open(specialPurpose: SpecialPurpose.Id)
  fun open(stack: PurposeStack.Id)
  fun openDataTransferPurpose()
  fun goBack()

  fun acceptAll()
  fun declineAll()
  fun save()
  fun cancel()
}
