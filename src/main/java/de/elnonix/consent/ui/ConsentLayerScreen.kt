/*
 * Keeps an editable copy of the customer consent in Compose state, seeded from the tracker's
 * initial consent for the layer, and builds a Controls object over it. Both are exposed to
 * descendants through composition locals, and the controls are also handed straight to the content
 * slot. Controls changes the shared consent state, persists it through the tracker, and turns
 * navigation requests into routes on the NavController. The completion callback runs after the
 * first save of a never-saved consent, or on cancel.
 */
package de.elnonix.consent.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import de.elnonix.consent.ConsentTracker
import de.elnonix.consent.domain.CustomerConsent
import de.elnonix.consent.tcf.Purpose
import de.elnonix.consent.tcf.PurposeStack
import de.elnonix.consent.tcf.SpecialPurpose
import de.elnonix.consent.ui.components.ConsentLayerControls
import de.elnonix.consent.ui.components.ConsentLayerHeader
import de.elnonix.consent.ui.components.LocalConsent
import de.elnonix.consent.ui.components.LocalConsentLayerControls
import de.elnonix.consent.ui.navigation.ConsentLayerDestination
import de.elnonix.consent.ui.navigation.ConsentLayerDestinationWithArguments

@Composable
fun ConsentLayerScreen(
    consentTracker: ConsentTracker,
    navController: NavController,
    header: @Composable () -> Unit,
    content: @Composable (ConsentLayerControls) -> Unit,
    onOpenPrivacy: () -> Unit,
    onComplete: () -> Unit,
) {
    // Remembered without keys, so the state is created once and is not re-seeded when the tracker
    // argument changes.
    val consent: MutableState<CustomerConsent> = remember {
        mutableStateOf(consentTracker.initialConsentForLayer)
    }

    // Rebuilt when any key changes, but every rebuild wraps the same consent state, so edits
    // survive it.
    val controls = remember(header, navController, onComplete, consentTracker) {
        de.elnonix.consent.ui.Controls(
            header = header,
            navController = navController,
            consentTracker = consentTracker,
            consent = consent,
            onComplete = onComplete,
            onOpenPrivacy = onOpenPrivacy
        )
    }

    // Content can read the controls from its parameter or from LocalConsentLayerControls; both
    // refer to the same object.
    CompositionLocalProvider(
        LocalConsentLayerControls provides controls,
        LocalConsent provides consent
    ) { content(controls) }
}

private data class Controls(
    override val header: @Composable () -> Unit = { ConsentLayerHeader() },
    private val navController: NavController,
    private val consentTracker: ConsentTracker,
    private val onComplete: () -> Unit,
    private val onOpenPrivacy: () -> Unit,
    private val consent: MutableState<CustomerConsent>,
) : ConsentLayerControls {

    // Computes the new consent from the tracker's definition and then saves at once, which can
    // complete the layer.
    override fun acceptAll() {
        consent.value = consent.value.acceptAll(consentTracker.definition)
        save()
    }

    override fun declineAll() {
        consent.value = consent.value.declineAll(consentTracker.definition)
        save()
    }

    override fun open(destination: ConsentLayerDestination) {
        navController.navigate(route = destination.route)
    }

    override fun <Argument : Any> open(destination: ConsentLayerDestinationWithArguments<Argument>, argument: Argument) {
        navController.navigate(route = destination.route)
        // Runs after navigate, so the current entry is the new destination; the argument goes into
        // its saved state under "argument", and is dropped if there is no entry.
        navController.currentBackStackEntry?.savedStateHandle?.set("argument", argument)
    }

    override fun save() {
        // A consent without lastUpdate has never been saved; saving it completes the layer.
        val hasBeenSaved = consent.value.lastUpdate != null
        // A first save writes even when the values match the tracker, so a never-saved consent is
        // always persisted.
        if (consentTracker.consent.value != consent.value || !hasBeenSaved) {
            consentTracker.save(consent.value)
            // Reads back the tracker's value so the local copy holds whatever the tracker stored.
            consent.value = consentTracker.consent.value
        }
        // Uses the flag taken before saving, so onComplete runs only on the first save; later
        // saves of an already saved consent just update or do nothing.
        if (!hasBeenSaved) {
            onComplete()
        }
    }

    override fun open(stack: PurposeStack.Id) {
        // Routes are built by appending the id's value to a fixed prefix.
        navController.navigate(route = "stack/" + stack.value)
    }

    override fun open(purpose: Purpose.Id) {
        navController.navigate(route = "purpose/" + purpose.value)
    }

    override fun open(specialPurpose: SpecialPurpose.Id) {
        navController.navigate(route = "special-purpose/" + specialPurpose.value)
    }

    override fun goBack() {
        navController.popBackStack()
    }

    override fun openVendors() {
        navController.navigate(route = "vendors")
    }

    override fun openDataTransferPurpose() {
        navController.navigate(route = "purpose/transfer")
    }

    override fun openPrivacy() {
        onOpenPrivacy()
    }

    // Completes without saving, so local edits are not written to the tracker.
    override fun cancel() {
        onComplete()
    }
}
