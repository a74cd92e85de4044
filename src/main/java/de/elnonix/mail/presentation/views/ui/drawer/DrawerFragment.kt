/*
 * Navigation drawer with three lists for folders, accounts and labels, each in its own
 * RecyclerView, with clicks sent to the matching view model. The data-binding object receives
 * drawerState and the view lifecycle, so layout expressions read that view model directly. Folder
 * lists are collected from CREATED onward, and labels and the current account from RESUMED. In
 * onResume, two observers are registered: open events refresh the drawer state, and inset values
 * set the root's bottom padding.
 */
package de.elnonix.mail.presentation.views.ui.drawer

import account.DrawerAccountState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import coroutines.launchAll
import databinding.DrawerBinding
import insets.InsetsHandler
import kotlinx.coroutines.flow.SharedFlow
import listeners.AdapterCallback
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import ui.DrawerStateObserver
import ui.ValueAction
import ui.displaySnackbar

class DrawerFragment : BaseFragment(2132018171, false) {

    /**
     * Passed as the first argument to displaySnackbar in showMessage; it starts at 0.
     */
    var visibility: Int = 0

    lateinit var binding: DrawerBinding

    private val insetsHandler = InsetsHandler()

    private val accountState: DrawerAccountState by viewModel()

    private val drawerState: DrawerStateViewModel by viewModel()

    private val foldersViewModel: DrawerFoldersViewModel by viewModel()

    private val labelsViewModel: DrawerLabelsViewModel by viewModel()

    private val closeAction: SharedFlow<Unit> by inject(named("close.drawer.action"))

    private val updateInsetsAction: ValueAction<Int> by inject(named("update.drawer.insets.action"))

    private val openAction: DrawerStateObserver by inject(named("open.drawer.action"))

    private val onFolderClicked: AdapterCallback =
        com.bumptech.glide.d_2.U { folder -> foldersViewModel.selectFolder(folder) }

    private val onFolderActionsClicked: AdapterCallback =
        com.bumptech.glide.d_2.U { folder -> foldersViewModel.showFolderActions(folder) }

    private val onLabelClicked: AdapterCallback =
        com.bumptech.glide.d_2.U { label -> labelsViewModel.selectLabel(label) }

    private val onAccountClicked: AdapterCallback =
        com.bumptech.glide.d_2.U { account -> accountState.selectAccount(account) }

    /**
     * Holds the most recent folder list from drawerState and is replaced on each emission.
     */
    private var currentFolders: List<Any> = emptyList()

    override fun onResume() {
        super.onResume()

        // Each event from openAction asks drawerState to refresh its data.
        openAction.observe(viewLifecycleOwner.lifecycle) {
            drawerState.refresh()
        }
        // The received value becomes the root's bottom padding; setPadding also sets the other
        // three sides to 0.
        updateInsetsAction.observe(viewLifecycleOwner.lifecycle) { bottomInset ->
            binding.root.setPadding(0, 0, 0, bottomInset)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DrawerBinding.inflate(inflater).let {
        // apply sets the binding's variables before the binding is stored. The lifecycle owner
        // lets bound values in the layout update with the view.
        binding = it.apply {
            viewModel = drawerState
            lifecycleOwner = viewLifecycleOwner
        }
        binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val folderList = binding.folderList
        folderList.layoutManager = LinearLayoutManager(requireContext())
        // DrawerAdapter receives three folder callbacks, for selecting a folder, toggling it, and
        // opening its actions.
        folderList.adapter = DrawerAdapter(
            onFolderClicked,
            { folder -> foldersViewModel.toggleFolder(folder) },
            onFolderActionsClicked
        )

        val accountList = binding.accountList
        accountList.layoutManager = LinearLayoutManager(requireContext())
        accountList.adapter = DrawerAccountsAdapter(onAccountClicked)

        val labelList = binding.labelList
        labelList.layoutManager = LinearLayoutManager(requireContext())
        labelList.adapter = DrawerLabelsAdapter(onLabelClicked)

        binding.composeButton.setOnClickListener {
            navigate(DrawerFragmentDirections.toWrite())
        }

        binding.settingsButton.setOnClickListener {
            navigate(DrawerFragmentDirections.toSettings())
        }

        insetsHandler.attach(this)

        // The folder collector starts with CREATED and the label and account collectors with
        // RESUMED, so the two groups run under different lifecycle states.
        launchAll(
            Lifecycle.State.CREATED,
            {
                drawerState.drawerFolders
                    .collect { folders ->
                        currentFolders = folders
                        (binding.folderList.adapter as DrawerAdapter).setFolders(folders)
                    }
            }
        )
        launchAll(
            Lifecycle.State.RESUMED,
            {
                drawerState.drawerLabels
                    .collect { drawerLabel -> (binding.labelList.adapter as DrawerLabelsAdapter).setLabels(drawerLabel) }
            },
            {
                accountState.currentAccount
                    .collect { currentAccount -> (binding.accountList.adapter as DrawerAccountsAdapter).setCurrentAccount(currentAccount) }
            }
        )
    }

    /**
     * A null message is ignored. Otherwise the snackbar is shown on this fragment's view, and
     * requireView throws if the view does not exist yet.
     */
    fun showMessage(message: String?) {
        if (message != null) {
            displaySnackbar(visibility, message, requireView())
        }
    }
}
