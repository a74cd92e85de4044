/*
 * Shows a form for creating or editing a contact as a RecyclerView fed from
 * EditContactViewModel.items. Every form and header interaction goes through adapter callbacks to
 * a matching view model handler. A null contact argument selects the new-contact toolbar title.
 * Save and back both clear field focus and hide the keyboard first. Save passes the store's
 * current state, and the view model's progress is mirrored into the shared "show.progress" flag.
 */
package de.elnonix.mail.presentation.views.ui.contactedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import appbar.updateTitle
import base.BaseFragment
import base.HeaderAdapter
import contactedit.EditContactFragmentArgs
import contactedit.EditContactState
import contactedit.EditContactViewModel
import contactedit.FormState
import contactform.EditContactItemDecoration
import contactform.FormAdapter
import contactform.FormViewHolder
import coroutines.launchOnView
import coroutines.repeatOnViewStarted
import databinding.EditContactBinding
import de.elnonix.mail.R
import insets.applySystemBarPadding
import keyboard.hideKeyboard
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import v3.c_2

/**
 * A fragment that displays a form for adding or editing a contact.
 */
class EditContactFragment : BaseFragment(
    titleResId = R.string.feature_label_edit_contact,
    withToolBar = true
) {
    private val args: EditContactFragmentArgs by navArgs()

    private val viewModel: EditContactViewModel by viewModel()

    private val progressEvent: MutableStateFlow<Boolean> by inject(named("show.progress"))
    private val navigator: Navigator by inject()

    /**
     * Registered as a MenuProvider in onViewCreated, inflating menu_details_page; the first lambda
     * handles header clicks and the second handles header actions.
     */
    private val headerAdapter = HeaderAdapter(
        R.menu.menu_details_page,
        { viewModel.onHeaderClick(it) },
        { viewModel.onHeaderAction(it) }
    )
    /**
     * The eleven lambdas are positional, so their order must match FormAdapter's parameter order;
     * each forwards its argument to the view model handler with the matching name.
     */
    private val formAdapter = FormAdapter(
        { viewModel.onFormClick(it) },
        { viewModel.onFormChange(it) },
        { viewModel.onFormFocus(it) },
        { viewModel.onFormAction(it) },
        { viewModel.onFormAdd(it) },
        { viewModel.onFormRemove(it) },
        { viewModel.onEdit(it) },
        { viewModel.onSave(it) },
        { viewModel.onCancel(it) },
        { viewModel.onDeleteContact(it) },
        { viewModel.onEditContact(it) }
    )
    private val sectionAdapter = c_2(this) { viewModel.onSectionAction(it) }
    /**
     * Lazy, so the navigation args are read only on first use in onViewCreated. A null contact
     * means a new contact is being created.
     */
    private val isNewContact by lazy { args.contact == null }
    private var formState = FormState(false, false, false)
    private lateinit var binding: EditContactBinding

    /**
     * Read fresh on every access, so a save uses the store state at click time rather than a copy
     * taken earlier.
     */
    private val uiState: EditContactState
        get() = viewModel.store.state.value


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Bound to the fragment's lifecycle by passing this. Focus is cleared before navigating
        // up, so no field keeps focus or an open keyboard.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            clearAllFocus()
            navigator.navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing viewLifecycleOwner removes the menu provider when the view is destroyed.
        requireActivity().addMenuProvider(headerAdapter, viewLifecycleOwner)
        // If the activity has no appToolBar, the title update is skipped.
        requireActivity().findViewById<Toolbar>(R.id.appToolBar)?.let {
            it.updateTitle(
                resources.getString(
                    if (isNewContact) R.string.new_contact_title
                    else R.string.edit_contact_title
                )
            )
        }

        binding.contactInfoFormList.apply {
            applySystemBarPadding()
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            adapter = formAdapter
            addItemDecoration(EditContactItemDecoration())
        }

        binding.saveButton.setOnClickListener  {
            clearAllFocus()
            viewModel.onSaveClicked(uiState)
        }
        binding.cancelButton.setOnClickListener { viewModel.onCancelClicked() }

        // Forwards each progress value from the view model into the shared flag, which hosting
        // code can observe to show a progress indicator.
        launchOnView { viewModel.progress.collect { progressEvent.value = it } }
        repeatOnViewStarted({ viewModel.items.collect { formAdapter.submitList(it) } })
    }

    /**
     * Visits only the children the RecyclerView currently has attached, so view holders that are
     * off-screen or recycled are not touched. A holder whose containerView is null is skipped.
     */
    private fun clearAllFocus() {
        binding.root.clearFocus()

        val recyclerView = binding.contactInfoFormList
        for (i in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
            if (holder is FormViewHolder) {
                holder.containerView?.let { field ->
                    field.clearFocus()
                    field.hideKeyboard()
                }
            }
        }
    }

}
