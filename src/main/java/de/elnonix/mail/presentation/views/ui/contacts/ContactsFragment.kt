/*
 * Shows the contact list in a RecyclerView, filters it from a menu search and opens
 * ContactsWriteFragment from the floating button. Once the view exists, launchAll starts three
 * collectors: the view model's contacts go into the adapter, its messages become snackbars, and a
 * true refresh value starts a remote load. The adapter is read back from the list, so anything
 * that uses it, including the menu's filter callback, works only after onViewCreated has set it.
 */
package de.elnonix.mail.presentation.views.ui.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import base.ContactsLifecycleObserver
import coroutines.launchAll
import databinding.ContactsBinding
import domain.ContactsState
import extensions.setupFab
import extensions.setupList
import listeners.AdapterCallback
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import ui.ValueAction
import ui.displaySnackbar

class ContactsFragment : BaseFragment(2132018168, true) {

    private lateinit var binding: ContactsBinding

    private val viewModel: ContactsViewModel by viewModel()
    private val progressAction: ValueAction<Boolean> by inject(named("show.progress"))
    private val contactsState: ContactsState by inject()
    /**
     * The search callback reaches the adapter through the binding, so it must not run before
     * onViewCreated; the menu provider is registered only there.
     */
    private val lifecycleObserver =
        ContactsLifecycleObserver(2131689472, { query -> adapter.filter(query) }, { })
    private val itemCallback: AdapterCallback =
        com.bumptech.glide.d_2.U { contact -> viewModel.onContactSelected(contact) }
    private var searchState: SearchState = SearchState(isActivated = false)

    /**
     * Computed on every access, not stored; the cast fails unless the list already holds a
     * ContactsAdapter.
     */
    private val adapter: ContactsAdapter
        get() = binding.contactsList.list.adapter as ContactsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContactsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Posts false to the shared progress action on every pause, whatever state the screen was
        // in.
        progressAction.post(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing viewLifecycleOwner ties the menu provider to the view, so it is removed when the
        // view is destroyed and is not added twice when the view is recreated.
        requireActivity().addMenuProvider(lifecycleObserver, viewLifecycleOwner)
        val list = binding.contactsList.list
        list.setupList()
        // The adapter must be set before the collectors below start, because they submit lists
        // through the adapter getter.
        list.adapter = ContactsAdapter(contactsState, itemCallback)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.isNestedScrollingEnabled = false
        list.setHasFixedSize(true)
        list.itemAnimator = DefaultItemAnimator()

        val fab = binding.contactsFab
        fab.setupFab()
        com.bumptech.glide.d_2.E(fab) {
            ContactsWriteFragment().show(parentFragmentManager, ContactsWriteFragment.TAG)
        }

        launchAll(
            {
                viewModel.contacts.collect { contacts -> adapter.submitList(contacts) }
            },
            {
                viewModel.messages.collect { message -> showSnackbar(message) }
            },
            {
                // Only a true value starts a remote load; false values are ignored.
                viewModel.refreshState.collect { refresh -> if (refresh) viewModel.loadRemoteContacts() }
            }
        )
    }

    private fun showSnackbar(message: String) {
        displaySnackbar(message = message, view = requireView())
    }
}
