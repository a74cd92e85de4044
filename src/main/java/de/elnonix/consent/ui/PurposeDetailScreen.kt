package de.elnonix.consent.ui

import androidx.compose.runtime.Composable

import d3.t_2

import de.elnonix.consent.tcf.Purpose
import de.elnonix.consent.tcf.SpecialPurpose
import de.elnonix.consent.ui.components.PurposeDetailContent

/**
 * listOf(purpose) is a List<Purpose>, so this goes through the list overload that builds the
 * adapters.
 */
@Composable
fun PurposeDetailScreen(purpose: Purpose, navController: t_2) {
    PurposeDetailScreen(listOf(purpose), navController)
}
@Composable
fun PurposeDetailScreen(specialPurpose: SpecialPurpose, navController: t_2) {
    PurposeDetailScreen(listOf(specialPurpose), navController)
}

@Composable
private fun PurposeDetailScreen(
    purposes: List<PurposeAdapter>,
    navController: t_2
) {
    PurposeDetailContent(
        purposes = purposes,
        navController = navController
    )
}

/**
 * Both list overloads erase to the same JVM signature, so without distinct JvmNames they would
 * clash.
 */
@JvmName("PurposeDetailScreen_Purposes")
@Composable
fun PurposeDetailScreen(
    purposes: List<Purpose>,
    navController: t_2
) {
    val adapters = purposes.map { PurposeAdapter(it) }
    PurposeDetailScreen(adapters, navController)
}

@JvmName("PurposeDetailScreen_SpecialPurposes")
@Composable
fun PurposeDetailScreen(
    specialPurposes: List<SpecialPurpose>,
    navController: t_2
) {
    val adapters = specialPurposes.map { PurposeAdapter(it) }
    PurposeDetailScreen(adapters, navController)
}
