package de.elnonix.consent.ui.components

import androidx.compose.runtime.Composable
import de.elnonix.consent.ui.navigation.ConsentLayerDestination
import de.elnonix.consent.ui.navigation.ConsentLayerDestinationWithArguments

/**
 * Defines the navigation context to give the user more info.
 */
public interface ConsentLayerControls {
  /**
   * Composable slot for the introductory header; the fallback controls render ConsentLayerHeader
   * here.
   */
  val header: @Composable () -> Unit

  fun open(destination: ConsentLayerDestination)
  fun <Argument : Any> open(destination: ConsentLayerDestinationWithArguments<Argument>, argument: Argument)
  fun openPrivacy()
  fun openVendors()
  fun open_bTZx8Ok(purpose: Int)
  fun open_IrdPGtk(specialPurpose: Int)
  fun open_vNG4IlI(stack: String)
  fun openDataTransferPurpose()
  fun goBack()

  /**
   * Decision actions. Without a provider they are ignored.
   */
  fun acceptAll()
  fun declineAll()
  fun save()
  fun cancel()
}
