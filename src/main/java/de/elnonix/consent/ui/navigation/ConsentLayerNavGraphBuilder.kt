package de.elnonix.consent.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import de.elnonix.consent.ui.components.ConsentLayerControls

/**
 * Callback used by ConsentLayer to programmatically build the destinations present
 * in its navigation graph.
 *
 */
public class ConsentLayerNavGraphBuilder
    @PublishedApi
    internal constructor(
        private val navGraphBuilder: NavGraphBuilder,
        private val buildView: @Composable (@Composable ((ConsentLayerControls) -> Unit)) -> Unit,
    ) {
    /**
     * Register a non-parametrized destination in the navigation graph.
     * @param destination the destination object.
     * @param view the composable to be shown at the given destination.
     */
    public fun addDestination(
        destination: ConsentLayerDestination,
        view: @Composable (ConsentLayerControls) -> Unit,
    ) {
        navGraphBuilder.composable(destination.route) {
            // Every view goes through buildView, which is the only place that supplies the
            // ConsentLayerControls.
            buildView(view)
        }
    }

    /**
     * Register a parametric destination in the navigation graph.
     * @param destination the destination object.
     * @param view the composable to be shown at the given destination.
     * @throws IllegalStateException if the argument is not present.
     */
    public fun <Argument> addDestination(
        destination: ConsentLayerDestinationWithArguments<Argument>,
        view: @Composable (ConsentLayerControls, Argument) -> Unit,
    ) {
        // The argument is read from the entry's saved state under the fixed key "argument", not
        // from the route string.
        navGraphBuilder.composable(destination.route) { backStackEntry ->
            val maybeArgument = backStackEntry.savedStateHandle.get<Argument>("argument")

            // An absent value and a stored null both throw here, so a nullable Argument type still
            // never reaches the view as null.
            checkNotNull(maybeArgument, {
                "Argument of type ${destination.argument} is missing from route ${destination.route}"
            })

            buildView { controls ->
                view(controls, maybeArgument)
            }
        }
    }
}
