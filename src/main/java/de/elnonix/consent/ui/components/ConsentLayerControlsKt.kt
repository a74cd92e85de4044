/*
 * Supplies a composition-local default for ConsentLayerControls, so components can read navigation
 * and consent actions without a provider above them. In this default, the header renders
 * ConsentLayerHeader, and every open, goBack, acceptAll, declineAll, save and cancel call does
 * nothing. Screens composed outside a real consent layer still display, but their actions have no
 * effect.
 */
package de.elnonix.consent.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import de.elnonix.consent.tcf.Purpose
import de.elnonix.consent.tcf.PurposeStack
import de.elnonix.consent.tcf.SpecialPurpose
import de.elnonix.consent.ui.navigation.ConsentLayerDestination
import de.elnonix.consent.ui.navigation.ConsentLayerDestinationWithArguments

/**
 * Falls back to controls that do nothing when none are provided.
 */
public val LocalConsentLayerControls: ProvidableCompositionLocal<ConsentLayerControls> =
  compositionLocalOf {
    // The object holds no state, so all readers can share it.
    object : ConsentLayerControls {
      /**
       * Each read returns a new lambda that renders the standard header.
       */
      override val header: @Composable () -> Unit
        get() = { ConsentLayerHeader() }

      override fun open(destination: ConsentLayerDestination) {}

      override fun <Argument : Any> open(
        destination: ConsentLayerDestinationWithArguments<Argument>,
        argument: Argument,
      ) {}

      override fun openPrivacy() {}

      override fun openVendors() {}

      override fun open(purpose: Purpose.Id) {}

      override fun open(specialPurpose: SpecialPurpose.Id) {}

      override fun open(stack: PurposeStack.Id) {}

      override fun openDataTransferPurpose() {}

      override fun goBack() {}

      override fun acceptAll() {}

      override fun declineAll() {}

      override fun save() {}

      override fun cancel() {}
    }
  }
