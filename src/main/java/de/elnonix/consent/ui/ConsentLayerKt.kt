/*
 * Hosts the consent layer as a Compose navigation graph. ConsentLayer takes the display state,
 * lifetime, definition and vendor config from the tracker and publishes them, together with the
 * colors and language flag, as composition locals that every screen below can read. It then builds
 * a NavHost that starts at "consent". All routes share one NavController, so a screen opens
 * another by navigating to its route pattern with the id filled in. Routes supplied by the caller
 * are added through ConsentLayerNavGraphBuilder before the built-in routes. The builder receives a
 * factory that wraps given content in ConsentLayerScreen, in the slot the start screen uses for
 * its footer.
 */
package de.elnonix.consent.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import de.elnonix.consent.ConsentTracker
import de.elnonix.consent.domain.CustomVendor
import de.elnonix.consent.tcf.Purpose
import de.elnonix.consent.tcf.PurposeStack
import de.elnonix.consent.tcf.SpecialPurpose
import de.elnonix.consent.tcf.Vendor
import de.elnonix.consent.ui.components.ConsentLayerColors
import de.elnonix.consent.ui.components.ConsentLayerControls
import de.elnonix.consent.ui.components.LocalConsentDecision
import de.elnonix.consent.ui.components.LocalConsentDefinition
import de.elnonix.consent.ui.components.LocalConsentLayerColors
import de.elnonix.consent.ui.components.LocalConsentLifetime
import de.elnonix.consent.ui.components.LocalUseFormalLanguage
import de.elnonix.consent.ui.components.LocalVendorConfig
import de.elnonix.consent.ui.components.consentLayerColors
import de.elnonix.consent.ui.components.fakeDataTransferPurpose
import de.elnonix.consent.ui.components.rememberCustomVendor
import de.elnonix.consent.ui.components.rememberCustomVendors
import de.elnonix.consent.ui.components.rememberCustomVendorsWithPurpose
import de.elnonix.consent.ui.components.rememberCustomVendorsWithSpecialPurpose
import de.elnonix.consent.ui.components.rememberPurposes
import de.elnonix.consent.ui.components.rememberVendor
import de.elnonix.consent.ui.components.rememberVendors
import de.elnonix.consent.ui.components.rememberVendorsWithPurpose
import de.elnonix.consent.ui.components.rememberVendorsWithSpecialPurpose
import de.elnonix.consent.ui.navigation.ConsentLayerNavGraphBuilder

/**
 * Displays the consent layer UI with navigation between screens.
 *
 * @param consentTracker Stores the user's consent and also provides the decision state.
 * @param useFormalLanguage Sets the language used in the informational texts.
 * @param consentLayerColors The colors of the consent layer.
 * @param addGraph Allows you to add custom views.
 * @param header A custom function as the header on the first view of the consent layer.
 * @param footer A custom function as the footer on the first view of the consent layer.
 * @param onOpenPrivacy A function for clicking on the privacy policy.
 * @param onComplete A function that is called as soon as the user has completed the consent layer.
 */
@Composable
public fun ConsentLayer(
  consentTracker: ConsentTracker,
  useFormalLanguage: Boolean = true,
  consentLayerColors: ConsentLayerColors = consentLayerColors(),
  addGraph: ConsentLayerNavGraphBuilder.() -> Unit = {},
  header: @Composable () -> Unit = {},
  footer: @Composable (controls: ConsentLayerControls) -> Unit = {},
  onOpenPrivacy: () -> Unit,
  onComplete: () -> Unit
): Unit {
  // remember keeps the first answer for the life of this composition, so the back handler below
  // stays in place even after consent is saved.
  val shouldDisplayConsentLayer = remember { consentTracker.shouldDisplayConsentLayer() }
  if (shouldDisplayConsentLayer) {
    // An enabled handler with an empty body consumes the system back press, so the user cannot
    // dismiss the layer with back while a decision is still pending.
    BackHandler(true) {}
  }
  val navController = rememberNavController()
  val easing = FastOutSlowInEasing
  // One duration and easing are shared by all four transitions, so enter and exit animations run
  // in step.
  val animationDurationMillis = 250
  CompositionLocalProvider(
    LocalUseFormalLanguage provides useFormalLanguage,
    LocalConsentLifetime provides consentTracker.consentLifetime,
    LocalConsentDefinition provides consentTracker.definition,
    LocalVendorConfig provides consentTracker.vendorConfig,
    LocalConsentDecision provides !(consentTracker.shouldDisplayConsentLayer()),
    LocalConsentLayerColors provides consentLayerColors,
  ) {
    NavHost(
      navController = navController, startDestination = "consent",
      // Forward navigation slides in from the right, back navigation from the left.
      enterTransition = {
        slideInHorizontally(tween(animationDurationMillis, easing = easing)) { it }
      },
      exitTransition = {
        slideOutHorizontally(tween(animationDurationMillis, easing = easing)) { -it }
      },
      popEnterTransition = {
        slideInHorizontally(tween(animationDurationMillis, easing = easing)) { -it }
      },
      popExitTransition = {
        slideOutHorizontally(tween(animationDurationMillis, easing = easing)) { it }
      }
    ) {
      // Each screen built by the caller is rendered as a ConsentLayerScreen, with the caller's
      // content in place of the footer, and shares the same header and callbacks.
      ConsentLayerNavGraphBuilder(this) { content ->
        ConsentLayerScreen(
          consentTracker,
          navController,
          header,
          content,
          onOpenPrivacy,
          onComplete
        )
      }
        .addGraph()
      // The start destination is the only built-in route that passes the caller's footer.
      composable("consent") {
        ConsentLayerScreen(
          consentTracker,
          navController,
          header,
          footer,
          onOpenPrivacy,
          onComplete
        )
      }
      composable(
        "vendors"
      ) {
        val customVendors = rememberCustomVendors()
        val vendors = rememberVendors()
        VendorListScreen(
          vendors, customVendors, navController
        )
      }
      composable(
        "vendor/{id}", listOf(
          navArgument("id") {
            // IntType makes getInt return the parsed segment. A path segment that is not an
            // integer does not match this route.
            type = NavType.IntType
          }
        )
      ) { entry ->
        val arguments = entry.arguments!!
        // If rememberVendor returns null for an unknown id, the !! throws a NullPointerException
        // and composition fails.
        val vendor = rememberVendor(Vendor.Id(arguments.getInt("id")))!!
        VendorDetailScreen(vendor, navController)
      }
      composable(
        "customvendor/{id}"
      ) { entry ->
        val arguments = entry.arguments!!
        // This route declares no argument type, so the id is read as a string.
        val vendor = rememberCustomVendor(CustomVendor.Id(arguments.getString("id")!!))!!
        VendorDetailScreen(vendor, navController)
      }
      composable(
        "purpose/{id}", listOf(
          navArgument("id") {
            type = NavType.IntType
          }
        )
      ) { entry ->
        val arguments = entry.arguments!!
        val purposeId = Purpose.Id(arguments.getInt("id"))
        val vendorConfig = LocalVendorConfig.current
        // Looks the purpose up in the GVL purposes map. An id missing from that map throws on the
        // !!.
        val purpose = vendorConfig.gvl.purposes[purposeId]!!
        PurposeDetailScreen(purpose, navController)
      }
      composable(
        "special-purpose/{id}", listOf(
          navArgument("id") {
            type = NavType.IntType
          }
        )
      ) { entry ->
        val arguments = entry.arguments!!
        val purposeId = SpecialPurpose.Id(arguments.getInt("id"))
        val vendorConfig = LocalVendorConfig.current
        // Same lookup as for purposes, but in the special-purposes map, keyed by
        // SpecialPurpose.Id.
        val purpose = vendorConfig.gvl.specialPurposes[purposeId]!!
        PurposeDetailScreen(purpose, navController)
      }
      // This literal route is kept apart from "purpose/{id}" because "transfer" cannot satisfy
      // that route's integer argument.
      composable(
        "purpose/transfer"
      ) {
        // fakeDataTransferPurpose is shown on the same detail screen as the purposes from the GVL.
        PurposeDetailScreen(
          fakeDataTransferPurpose(), navController
        )
      }
      composable(
        "purpose/{id}/vendors", listOf(
          navArgument("id") {
            type = NavType.IntType
          }
        )
      ) { entry ->
        val arguments = entry.arguments!!
        // Lists only the vendors and custom vendors tied to this purpose, using the same list
        // screen as the full "vendors" route.
        val purposeId = Purpose.Id(arguments.getInt("id"))
        VendorListScreen(
          rememberVendorsWithPurpose(purposeId),
          rememberCustomVendorsWithPurpose(purposeId),
          navController
        )
      }
      composable(
        "special-purpose/{id}/vendors", listOf(
          navArgument("id") {
            type = NavType.IntType
          }
        )
      ) { entry ->
        val arguments = entry.arguments!!
        // Same as the purpose vendor list, but filtered by special purpose.
        val purposeId = SpecialPurpose.Id(arguments.getInt("id"))
        VendorListScreen(
          rememberVendorsWithSpecialPurpose(purposeId),
          rememberCustomVendorsWithSpecialPurpose(purposeId),
          navController
        )
      }
      composable(
        "stack/{id}"
      ) { entry ->
        val arguments = entry.arguments!!
        // Stack ids are strings, as no argument type is declared. The stack is resolved to its
        // list of purposes, which the detail screen then renders.
        val purposes = rememberPurposes(
          PurposeStack.Id(arguments.getString("id")!!)
        )
        PurposeDetailScreen(purposes, navController)
      }
    }
  }
}
