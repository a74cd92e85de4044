/*
 * Lists folders in a RecyclerView and reports a tapped folder to MoveMailsViewModel. The view is
 * inflated from a layout, and onViewCreated attaches the list and then starts two collectors: one
 * replaces the adapter's list with each state's folders, the other turns error messages into
 * snackbars.
 */
package de.elnonix.mail.presentation.views.ui.movemails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.elnonix.mail.R

import flow.repeatEachOnViewLifecycle

import movemails.FolderAdapter
import movemails.MoveMailsFragmentArgs
import movemails.MoveMailsViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import util.displaySnackbar

class MoveMailsFragment : Fragment() {

    private val viewModel by viewModel<MoveMailsViewModel>()
    private val args by navArgs<MoveMailsFragmentArgs>()
    /**
     * Built once per fragment instance, so the same adapter is reattached to each new RecyclerView
     * after the view is recreated.
     */
    private val adapter by lazy {
        FolderAdapter(onFolderClick = { folder -> viewModel.onFolderSelected(folder) })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? = inflater
            .inflate(R.layout.fragment_move_mails, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up as nullable, so if the layout lacks this id the list is simply not attached
        // while both collectors still run.
        val recycle = view.findViewById<RecyclerView?>(R.id.recycle)
        recycle?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MoveMailsFragment.adapter
        }
        repeatEachOnViewLifecycle(
            {
                viewModel.viewState.collect { state ->
                    adapter.submitList(state.folders)
                }
            },
            {
                viewModel.errors.collect { message ->
                    showError(message)
                }
            }
        )
    }

    private fun showError(message: String?) {
        val view = requireView()
        // A null message falls back to the generic move-error string.
        val text = message ?: getString(R.string.error_moving_mails)
        displaySnackbar(text = text, view = view)
    }
}
