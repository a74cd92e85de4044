/*
 * Shows opened messages in a swipeable pager and links it to several view models. onCreateView
 * builds the binding and a pager adapter whose callbacks forward page actions to the detail view
 * model, the attachment handler or navigation. onViewCreated then starts collectors that push view
 * model state back into the adapter and the two floating buttons. The page-change callback is
 * registered only between onResume and onPause, and onPause also closes the mail on the current
 * page. binding is assigned in onCreateView and read by every later lifecycle method here, so none
 * of them may run before the view exists.
 */
package de.elnonix.mail.presentation.views.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs

import attachments.AttachmentHandler

import base.ThemedFragment

import cache.MessageCache

import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.I1_2

import contacts.ContactHandler

import databinding.MessagesDetailPagerFragmentBinding

import de.elnonix.mail.R

import flow.repeatAllOnViewLifecycle
import flow.repeatOnViewLifecycle

import insets.applyInsetMargins

import messages.MessageDetailViewModel
import messages.MessageMenuActions
import messages.MessageSettingsViewModel
import messages.MessagesDetailPagerFragmentArgs
import messages.MessagesPagerAdapter
import messages.MessagesViewModel
import messages.PagerPageChangeCallback

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

import permissions.Permission
import permissions.PermissionRequester

import util.ReopenMessageEvent
import util.displaySnackbar
import util.navigateSafely

import v3.c_2

class MessagesDetailPagerFragment : ThemedFragment(
    theme = R.style.NoActionBarMessagesFragment,
    withoutToolbar = true
) {

    private val messagesViewModel by viewModel<MessagesViewModel>()
    private val settingsViewModel by viewModel<MessageSettingsViewModel>()
    private val detailViewModel by viewModel<MessageDetailViewModel>()
    private val contactsViewModel by viewModel<ContactsViewModel>()
    private val args by navArgs<MessagesDetailPagerFragmentArgs>()
    private val reopenMessageLazy by inject<ReopenMessageEvent>(named("reopen.message.to.edit"))
    private val attachmentHandler = AttachmentHandler()
    private val contactHandler = ContactHandler()
    /**
     * Receives every messages list emitted by the detail state while the view is resumed.
     */
    private val pagerMessageCache = MessageCache(10)
    private lateinit var binding: MessagesDetailPagerFragmentBinding
    /**
     * Used in onResume, where loading contacts is passed as the action for the READ_CONTACTS
     * request.
     */
    private val permissionRequester = PermissionRequester(this)

    /**
     * Nine menu handlers, each forwarding to one detail view model action; the resulting menu
     * provider is attached in onViewCreated.
     */
    private val actionHandlers = MessageMenuActions(
        { detailViewModel.onReply() },
        { detailViewModel.onReplyAll() },
        { detailViewModel.onForward() },
        { detailViewModel.onRedirect() },
        { detailViewModel.onMove() },
        { detailViewModel.onArchive() },
        { detailViewModel.onShare() },
        { detailViewModel.onDelete() },
        { detailViewModel.onCloseClicked() }
    )

    /**
     * Reports the selected page and the scroll state to the detail view model; it is active only
     * between onResume and onPause.
     */
    private val pageChangeCallback = PagerPageChangeCallback(
        { position -> detailViewModel.onPageSelected(position) },
        { state -> detailViewModel.onPageScrollStateChanged(state) }
    )

    private val pagerHelper = c_2(this)

    /**
     * Null once onDestroyView has cleared the adapter, which is why every caller uses a safe call.
     */
    private val pagerAdapter: MessagesPagerAdapter?
        get() = binding.messagesPager.adapter as? MessagesPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bind = MessagesDetailPagerFragmentBinding.inflate(inflater)
        binding = bind
        val pager = bind.messagesPager
        // Number of pages kept alive on each side of the visible one, read from settings only
        // once, so a changed setting applies when the view is next created.
        pager.offscreenPageLimit = settingsViewModel.preloadCount
        // Showing the header menu hides the reply button, and hiding the menu shows it again
        // without checking the showReplyFab state.
        pager.adapter = MessagesPagerAdapter(
            onSnackbarMessage = { message -> showSnackbar(message) },
            onReplies = { detailViewModel.onShowReplies(it) },
            onUnsentMails = { detailViewModel.onShowUnsentMails(it) },
            onClickAttachment = { attachmentHandler.open(it) },
            onDownloadAttachment = { attachmentHandler.download(it) },
            onMessageDelete = { detailViewModel.deleteMessage(it) },
            onCloseConsumed = { detailViewModel.onCloseConsumed() },
            onViewEnvelope = { navigate(it) },
            onShowHeaderMenu = { binding.replyFab.hide() },
            onHideHeaderMenu = { binding.replyFab.show() }
        )
        return bind.root
    }

    override fun onDestroyView() {
        // Clearing the adapter before super detaches it, along with its callbacks that capture
        // this fragment, while the binding is still valid.
        binding.messagesPager.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        val adapter = pagerAdapter
        val currentPage = adapter?.currentPage
        // Only a page that holds a loaded mail is closed, and this happens on every pause, not
        // only when leaving the screen.
        if (currentPage?.mail != null) {
            detailViewModel.closeOpenedMail()
        }
        binding.messagesPager.apply {
            unregisterOnPageChangeCallback(pageChangeCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        // The permission is requested on every resume, so contacts are loaded again each time the
        // fragment comes back.
        permissionRequester.request(
            { contactsViewModel.loadContacts() },
            Permission.READ_CONTACTS
        )
        binding.messagesPager.apply {
            registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        val viewLifecycleOwner = viewLifecycleOwner

        // Tying the provider to the view lifecycle removes the menu items when the view is
        // destroyed.
        activity.addMenuProvider(actionHandlers.menuProvider, viewLifecycleOwner)
        // Observed with the fragment lifecycle rather than the view lifecycle used elsewhere; each
        // item goes to the detail view model first, then to the messages view model.
        reopenMessageLazy.observe(lifecycle) { item ->
            detailViewModel.updateMail(item)
            messagesViewModel.updateMail(item)
        }

        // The reply button starts hidden; afterwards only the showReplyFab collector and the
        // header menu callbacks change its visibility.
        binding.replyFab.apply {
            isVisible = false // hide by default
            d_2.E(this) { detailViewModel.onReply() }
        }

        binding.addContactFab.apply {
            applyInsetMargins(this)
            d_2.E(this) { detailViewModel.onAddContact() }
        }

        attachmentHandler.register(this)

        repeatOnViewLifecycle {
            // Each contacts state pushes its cache into the adapter; while the adapter is null the
            // update is dropped.
            contactsViewModel.uiState.collect { state ->
                pagerAdapter?.updateContacts(state.cache)
            }
        }

        repeatOnViewLifecycle {
            detailViewModel.uiState.collect { state ->
                if (state.contactDetails == null) {
                    binding.addContactFab.hide()
                } else {
                    binding.addContactFab.show()
                }
            }
        }

        // Each lambda is its own collector tied to the RESUMED state; several of them collect
        // uiState separately and each acts on one field.
        repeatAllOnViewLifecycle(
            Lifecycle.State.RESUMED,
            {
                detailViewModel.showReplyFab.collect { showReplyFab ->
                    if (showReplyFab) {
                        binding.replyFab.show()
                    } else {
                        binding.replyFab.hide()
                    }
                }
            },
            {
                detailViewModel.uiState.collect { state ->
                    pagerMessageCache.submit(state.messages)
                }
            },
            {
                detailViewModel.uiState.collect { state ->
                    state.openedMail?.let { openedMail -> pagerAdapter?.updateMail(openedMail) }
                }
            },
            {
                detailViewModel.uiState.collect { state ->
                    state.messageError?.let { messageError -> showSnackbar(messageError) }
                }
            },
            {
                detailViewModel.navigation.collect { directions ->
                    navigate(directions)
                }
            },
            {
                // Delete, close and restore events share one rule: with one page or none left, the
                // screen is closed through a back press. For example, itemCount 1 closes it, while
                // itemCount 3 keeps the pager open.
                detailViewModel.deleteSuccessfulEvent.collect {
                    if ((pagerAdapter?.itemCount ?: 0) <= 1) {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            },
            {
                detailViewModel.closeSuccessfulEvent.collect {
                    if ((pagerAdapter?.itemCount ?: 0) <= 1) {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            },
            {
                detailViewModel.restoreSuccessfulEvent.collect {
                    if ((pagerAdapter?.itemCount ?: 0) <= 1) {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            },
            {
                messagesViewModel.state.collect { state ->
                    pagerAdapter?.submitState(state)
                }
            },
            {
                messagesViewModel.contactEvent.collect { contact ->
                    contactHandler.show(requireContext(), contact)
                }
            }
        )
    }

    /**
     * requireView throws once the view is gone; callers are adapter callbacks and view-lifecycle
     * collectors.
     */
    private fun showSnackbar(message: String) {
        val view = requireView()
        displaySnackbar(text = message, view = view)
    }

    private fun navigate(directions: NavDirections) {
        // All navigation requested by the adapter and the detail view model passes through here.
        navigateSafely(I1_2.n(this), directions)
    }

}
