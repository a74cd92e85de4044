package de.elnonix.consent.ui.navigation

/**
 * A non-parametric destination that can registered in a ConsentLayerNavGraphBuilder.
 *
 * It is equivalent to the [androidx.navigation.compose.composable] Function.
 */
public interface ConsentLayerDestination {
    /**
     * A unique String identifier for this destination.
     */
    public val route: String
}
