/*
 * Bottom sheet of actions for one folder, whose id comes from the navigation arguments. One
 * coroutine hides the sheet's root when the view model reports a system folder. Five more
 * collectors handle deferred error messages, init and update results, the title and close events.
 * The action on an error snackbar calls runAction, which starts the view model's runTag in the
 * view model scope and then closes the sheet.
 */
package de.elnonix.mail.presentation.views.ui.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import bottomsheet.BaseSheet
import coroutines.launchAll
import coroutines.launchSingle
import databinding.FolderBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import snackbar.SnackbarCallback
import ui.displaySnackbar

class FolderActionsBottomSheetDialogFragment : BaseSheet() {

    private lateinit var binding: FolderBinding

    private val viewModel: FolderActionsViewModel by viewModel()

    private val errorFlow: Flow<String?> by inject(named("show.deferred.error.message"))

    /**
     * Read lazily from the navigation arguments; folderId is first read in onViewCreated.
     */
    private val args: FolderViewModelTag by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FolderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchSingle {
            viewModel.checkIfSystemFolder(args.folderId)
                .collect { systemFolder ->
                    binding.root.visibility = if (systemFolder == false) View.VISIBLE else View.GONE
                }
        }

        launchAll(
            {
                // Null messages are dropped before collecting, so only non-null errors produce a
                // snackbar.
                errorFlow.filterNotNull().collect { message ->
                    displaySnackbar(
                        message = message,
                        view = requireView(),
                        callback = SnackbarCallback { runAction() }
                    )
                }
            },
            {
                viewModel.initResults
                    .collect { result -> if (result == Result.Empty) dismiss() }
            },
            {
                viewModel.updateResults
                    .collect { result ->
                        if (result == Result.Empty) {
                            dismiss()
                            viewModel.delete()
                        }
                    }
            },
            {
                viewModel.folderName
                    .collect { name -> binding.title.text = name }
            },
            {
                viewModel.closeEvents
                    .collect { close() }
            }
        )
    }

    private fun runAction() {
        val actionsViewModel = viewModel
        // launch only starts runTag and returns, so close on the next line runs without waiting
        // for runTag to finish.
        actionsViewModel.viewModelScope.launch { actionsViewModel.runTag() }
        close()
    }
}
