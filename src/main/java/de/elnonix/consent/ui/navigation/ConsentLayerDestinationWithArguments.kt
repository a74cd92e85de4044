package de.elnonix.consent.ui.navigation

import kotlin.reflect.KType

/**
 * A parametric destination that can registered in a ConsentLayerNavGraphBuilder.
 *
 * It is equivalent to the [androidx.navigation.compose.composable] Function.
 */
public interface ConsentLayerDestinationWithArguments<Argument : Any?> {
    /**
     * A unique String identifier for this destination.
     */
    public val route: String

    /**
     * The KType of the argument passed to the destination. It is used to
     * enforce type safety.
     */
    public val argument: KType
}
