/*
 * Shows a contact's details as a RecyclerView list together with a floating action button. Items
 * flow from ContactDetailViewModel into the adapter, and the view model's events flow to the
 * injected Navigator. The navigation arguments reach the view model as Koin parameters, and the
 * fab click is forwarded to the view model.
 */
package de.elnonix.mail.presentation.views.ui.contactdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.bumptech.glide.d_2
import contactdetail.ContactDetailAdapter
import contactdetail.ContactDetailFragmentArgs
import contactdetail.ContactDetailItemDecoration
import coroutines.repeatOnViewStarted
import databinding.ContactDetailBinding
import de.elnonix.mail.R
import insets.applySystemBarMargin
import insets.applySystemBarPadding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ContactDetailFragment : BaseFragment(
    titleResId = R.string.contact_detail_title,
    withToolBar = true
) {

    private val args: ContactDetailFragmentArgs by navArgs()
    private val navigator: Navigator by inject()
    /**
     * The view model is built lazily on first access, with the navigation args passed as its Koin
     * parameters; by then the fragment's arguments are available.
     */
    private val viewModel: ContactDetailViewModel by viewModel { parametersOf(args) }
    private val adapter = ContactDetailAdapter {}
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ContactDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContactDetailBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fab.apply {
            // Offsets the fab by the system bar insets so it is not drawn under the navigation
            // bar.
            applySystemBarMargin()
            d_2.E(this) { viewModel.onSendMailClicked() }
        }

        binding.recyclerView.apply {
            applySystemBarPadding()
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            // The qualifier is required because inside apply a bare adapter names
            // RecyclerView.adapter, which would assign the property to itself.
            adapter = this@ContactDetailFragment.adapter
            isNestedScrollingEnabled =false
            addItemDecoration(ContactDetailItemDecoration(context))
        }

        // Two collectors run side by side: one submits each new item list to the adapter, and the
        // other hands each event to the navigator.
        repeatOnViewStarted(
            { viewModel.items.collect { adapter.submitList(it) } },
            { viewModel.events.collect { navigator.handle(it) } }
        )
    }

}
