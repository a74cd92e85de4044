/*
 * Turns one or many regular or special purposes into PurposeAdapter values and hands them to
 * PurposeDetailContent together with the navigation controller. The single-item overloads wrap
 * their argument in a list. The list overloads map each item to an adapter. They all end in the
 * private adapter-list overload, which is the only one that renders.
 */
package de.elnonix.consent.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import de.elnonix.consent.domain.GlobalVendorList
import de.elnonix.consent.tcf.SpecialPurpose
import de.elnonix.consent.ui.components.PurposeDetailContent

/**
 * listOf(purpose) is a List<GlobalVendorList.Purpose>, so this goes through the list overload that builds the
 * adapters.
 */
@Composable
fun PurposeDetailScreen(purpose: GlobalVendorList.Purpose, navController: NavController) {
    PurposeDetailScreen(listOf(purpose), navController)
}
/**
 * listOf(specialPurpose) is a List<SpecialPurpose>, so this goes through the special-purpose list
 * overload.
 */
@Composable
fun PurposeDetailScreen(specialPurpose: SpecialPurpose, navController: NavController) {
    PurposeDetailScreen(listOf(specialPurpose), navController)
}

/**
 * Private, so callers outside this file must pass domain purposes and cannot supply adapters
 * directly.
 */
@Composable
private fun PurposeDetailScreen(
    purposes: List<PurposeAdapter>,
    navController: NavController
) {
    PurposeDetailContent(
        purposeAdapters = purposes,
        navController = navController
    )
}

/**
 * Both list overloads erase to the same JVM parameter type, so distinct JVM names are needed for
 * them to coexist.
 */
@JvmName("PurposeDetailScreen_Purposes")
@Composable
fun PurposeDetailScreen(
    purposes: List<GlobalVendorList.Purpose>,
    navController: NavController
) {
    // The mapping is not remembered, so new adapters are built on every recomposition of this
    // function.
    val adapters = purposes.map { PurposeAdapter(it) }
    PurposeDetailScreen(adapters, navController)
}

@JvmName("PurposeDetailScreen_SpecialPurposes")
@Composable
fun PurposeDetailScreen(
    specialPurposes: List<SpecialPurpose>,
    navController: NavController
) {
    val adapters = specialPurposes.map { PurposeAdapter(it) }
    PurposeDetailScreen(adapters, navController)
}
