/*
 * Shows one Document, taken from navigation arguments, in a Compose screen and sets the activity
 * toolbar title from the document's resolved title. The composable gets the document, the
 * presenter field and a back callback that navigates up. Once the view exists, the fragment adds a
 * menu provider bound to the view lifecycle. The loading state picks which menu items show, and
 * onPause clears a shared progress flag.
 */
package de.elnonix.mail.presentation.views.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.SimpleMenuProvider
import base.ThemedFragment
import de.elnonix.mail.R
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import presenter.Presenter
import utils.ObservableValue
import utils.updateTitle

class DocumentFragment : ThemedFragment(R.style.ThemeOverlayConfiguration, true) {
    private val viewModel: DocumentFragmentArgs by navArgs()
    /**
     * Compose state read by the menu's prepare callback to choose between the two item sets.
     */
    private val loading = mutableStateOf(false)
    /**
     * Shared observable resolved from Koin under the "show.progress" qualifier, so other holders
     * of the same instance see writes made here.
     */
    private val showProgress: ObservableValue<Boolean> by inject(named("show.progress"))

    private var presenter: Presenter? = null

    /**
     * While loading, items_backed_up is shown and items_not_backed_up is hidden, and the reverse
     * otherwise. The always-visible group is shown in both cases.
     */
    private val menuProvider =
        SimpleMenuProvider(R.menu.menu_viewmode_back_up_only, onCreateMenu = { menu, inflater ->
            // NO OP
        }, onPrepareMenu = { menu ->
            menu.findItem(R.id.items_not_backed_up).isVisible = !loading.value
            menu.findItem(R.id.items_backed_up).isVisible = loading.value
            menu.setGroupVisible(R.id.items_always_visible, true)
        })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition together with the fragment's view, so it does not outlive
            // the view while the fragment waits on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SeekThemePreviewTheme {
                    DocumentScreen(
                        viewModel.document,
                        presenter,
                        navigateBack = { findNavController().navigateUp() }
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Sets the shared flag to false when the screen pauses, so observers stop showing progress
        // after leaving it.
        showProgress.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding the provider to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack duplicate menus.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)
        // The toolbar lookup can return null, and in that case the title is not updated.
        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.updateTitle(viewModel.document.title.resolveText(requireContext()))
    }
}
