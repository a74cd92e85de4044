/*
 * Bottom sheet that lists accounts and lets the user switch accounts, add one, or open the
 * all-accounts settings sheet. Picking a row passes the account id to the view model and then
 * closes this sheet. Two collectors run alongside: one dismisses the sheet on the first event from
 * the shared close flow, and the other pushes each account list into the adapter.
 */
package de.elnonix.mail.presentation.views.ui.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import bottomsheet.BaseSheet
import coroutines.launchAll
import databinding.AccountsBinding
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.take
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import snackbar.SnackbarCallback
import ui.displaySnackbar

class AllAccountsBottomSheetDialogFragment : BaseSheet() {

    private lateinit var binding: AccountsBinding

    private val closeFlow: SharedFlow<Unit> by inject(named("close.drawer.action"))
    private val accountsListViewModel: AccountsListViewModel by viewModel()
    private val accountsViewModel: AllAccountsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AccountsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The first callback receives an account id, forwards it to the view model and closes the
        // sheet. The second opens the settings sheet through the parent fragment manager.
        recyclerView.adapter = AccountsAdapter(
                { id ->
                    accountsViewModel.onAccountChange(id)
                    dismiss()
                },
                {
                    AllAccountsSettingsBottomSheetDialogFragment().show(parentFragmentManager,
                            AllAccountsSettingsBottomSheetDialogFragment.TAG)
                }
        )

        com.bumptech.glide.d_2.E(binding.addAccount) {
            accountsViewModel.addAccount()
        }

        launchAll(
                {
                    // take(1) ends this collector after the first close event, so dismiss is
                    // called at most once from here even if the shared flow emits again.
                    closeFlow.take(1)
                            .collect { dismiss() }
                },
                {
                    accountsListViewModel.accounts
                            .collect { accounts ->
                                (binding.recyclerView.adapter as? AccountsAdapter)
                                        ?.submitList(accounts) }
                }
        )
    }

    /**
     * The snackbar gets a callback whose body is empty.
     */
    private fun showMessage(message: String) {
        displaySnackbar(
            message = message,
            view = requireView(),
            callback = SnackbarCallback { }
        )
    }
}
