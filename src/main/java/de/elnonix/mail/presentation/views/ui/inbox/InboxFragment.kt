/*
 * Shows the inbox message list: it inflates the layout, sets up a RecyclerView with an adapter,
 * divider, scroll listeners and swipe handling, and adds pull-to-refresh, a toolbar menu and two
 * floating buttons. State lives in InboxViewModel; the fragment reads snapshots through getUiState
 * and clears the stale flag on every start. Collectors launched in onViewCreated react to state
 * only while the fragment is started or resumed. binding is set in onCreateView, so helpers that
 * read the list adapter work only after that. Companion helpers show error snackbars and build the
 * toolbar title from selection and item counts.
 */
package de.elnonix.mail.presentation.views.ui.inbox

import actions.EventObserver
import actions.MenuController

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import base.FeaturesAndLimitsCompanion
import base.FeaturesAndLimitsSerializer
import base.ToolbarMenuProvider

import callbacks.FragmentCallback
import callbacks.ListenerAdapter

import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.I1_2

import coroutines.LifecycleLaunch

import databinding.FragmentInboxBinding

import de.elnonix.mail.core.utils.error.AppError

import decoration.DividerDecoration

import dialogs.AppConstants

import display.ItemRenderer

import handlers.SwipeHandler

import inbox.AuthSessionSerializer
import inbox.EighthStartedCollector
import inbox.EleventhStartedCollector
import inbox.FifthStartedCollector
import inbox.FirstStartedCollector
import inbox.FourthStartedCollector
import inbox.FragmentValueProducer
import inbox.InboxAction
import inbox.InboxCallback
import inbox.InboxFragmentArgs
import inbox.InboxViewModel
import inbox.ListScrollListener
import inbox.NamedDependencyProducer
import inbox.PagingScrollListener
import inbox.ResumedCollector
import inbox.SecondStartedCollector
import inbox.SeventhStartedCollector
import inbox.SixthStartedCollector
import inbox.StopAction
import inbox.TenthStartedCollector
import inbox.ThirdStartedCollector
import inbox.ThirteenthStartedCollector
import inbox.TwelfthStartedCollector
import inbox.ViewModelProducer

import inboxstate.CustomerDataModelSerializer
import inboxstate.InboxState

import insets.InsetsUtils

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import observers.LifecycleHelper

import qualifiers.PasskeyCompanion

import snackbar.SnackbarConfigurator

import styles.SnackbarStyle

import ui.NavigationUtils
import ui.Snackbars
import ui.UiEvent

import utils.InboxAdapter
import utils.PasskeySerializer
import utils.SwipeCallback

class InboxFragment : FeaturesAndLimitsSerializer(2132018175, 2131558503) {

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * and getInboxAdapter depends on it.
     */
    lateinit var binding: FragmentInboxBinding

    private val lifecycleHelper = LifecycleHelper()

    private val passkeySerializer = PasskeySerializer(1)

    private val args: InboxFragmentArgs by navArgs()

    /**
     * Each named dependency is resolved once, on first read; SYNCHRONIZED lets only one thread
     * compute it, and later reads return the cached value.
     */
    private val configureDrawerIndicator = lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            NamedDependencyProducer(this, PasskeyCompanion("configure.drawer.indicator.action"), 0))
    private val reopenMessageToEdit = lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            NamedDependencyProducer(this, PasskeyCompanion("reopen.message.to.edit"), 1))
    private val showProgress = lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            NamedDependencyProducer(this, PasskeyCompanion("show.progress"), 2))
    private val showQuotaExceededDialog = lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            NamedDependencyProducer(this, PasskeyCompanion("show.quota.exceeded.dialog"), 3))
    /**
     * Used below as the ItemRenderer for the adapter, so its producer must yield an object of that
     * type or the cast in onViewCreated fails.
     */
    private val inboxState = lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentValueProducer(this, 2))
    /**
     * NONE mode takes no lock, so these lazies must be read from one thread, normally the main
     * thread that runs the lifecycle callbacks.
     */
    private val featureFlags = lazy(LazyThreadSafetyMode.NONE,
            ViewModelProducer(1, this, FragmentValueProducer(this, 3)))
    private val inboxViewModel = lazy(LazyThreadSafetyMode.NONE,
            ViewModelProducer(2, this, FragmentValueProducer(this, 4)))
    private val messageFilter = lazy(LazyThreadSafetyMode.NONE,
            FeaturesAndLimitsCompanion(29, this, FragmentValueProducer(this, 0)))
    private val accountSelector = lazy(LazyThreadSafetyMode.NONE,
            ViewModelProducer(0, this, FragmentValueProducer(this, 1)))

    /**
     * The menu provider built from these callbacks is added to the activity in onViewCreated, tied
     * to the view lifecycle.
     */
    private val menuController = MenuController(
            InboxAction(this, 13),
            InboxAction(this, 2),
            InboxAction(this, 3),
            InboxAction(this, 5),
            InboxAction(this, 6),
            InboxCallback(this, 6),
            InboxAction(this, 7),
            InboxAction(this, 8),
            InboxAction(this, 9),
            InboxAction(this, 10),
            InboxAction(this, 14),
            InboxAction(this, 15),
            InboxAction(this, 16),
            InboxAction(this, 17),
            InboxAction(this, 18),
            InboxAction(this, 19),
            InboxCallback(this, 0)
    )

    /**
     * Drives swipe gestures on list rows once ItemTouchHelper attaches it to the list in
     * onViewCreated.
     */
    private val serializer = SwipeCallback(
            InboxAction(this, 1),
            SwipeHandler(9, this),
            InboxCallback(this, 1),
            InboxCallback(this, 2),
            InboxCallback(this, 3)
    )

    private val touchListener = d_2.U(InboxCallback(this, 4))

    /**
     * Passed to the adapter as one of its row listeners.
     */
    private val selectionListener = d_2.U(InboxCallback(this, 5))

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Inflated without a parent; the root view becomes the fragment's view.
        binding = FragmentInboxBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a returning user never sees state still marked stale.
        resetState()
    }

    override fun onStop() {
        super.onStop()
        val viewModel = getInboxViewModel()
        // Launched in the view model's scope rather than the fragment's, so the stop work keeps
        // running after the fragment stops.
        viewModel.viewModelScope.launch(block = StopAction(viewModel, null))
        // Assumes the activity layout holds this toolbar; the subtitle is cleared so the next
        // screen does not inherit the inbox text.
        requireActivity().findViewById<Toolbar>(2131362701).subtitle = ""
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val list = binding.messageList.list
        InsetsUtils.applyListInsets(list)
        val adapter = InboxAdapter(
                inboxState.value as ItemRenderer,
                InboxCallback(this, 7),
                InboxCallback(this, 8),
                FragmentCallback(20, this),
                selectionListener,
                InboxCallback(this, 10)
        )
        // The layout manager must be set here because the paging listener below reads it from the
        // list.
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Nested scrolling is off so the list does not pass scroll deltas to parent layouts.
        list.isNestedScrollingEnabled = false
        list.itemAnimator = DefaultItemAnimator()

        // The same color goes into the divider field and tints its drawable, so both drawing paths
        // match; thickness is 1.
        val divider = DividerDecoration(requireContext())
        val color = requireContext().getColor(2131099810)
        divider.color = color
        divider.drawable.setTint(color)
        divider.thickness = 1
        list.addItemDecoration(divider)

        val layoutManager = list.layoutManager
        // Gets the layout manager so it can judge how far the list has scrolled.
        list.addOnScrollListener(PagingScrollListener(this, layoutManager))
        list.addOnScrollListener(ListScrollListener(0, this))
        // Attaching is what makes the swipe callback start receiving gestures.
        ItemTouchHelper(serializer).attachToRecyclerView(list)

        val swipeRefresh = binding.swipeRefresh
        // The first action tells the refresh layout whether the list can still scroll up; the
        // second runs on pull-to-refresh.
        val canChildScrollUp = InboxAction(this, 0)
        val refresh = InboxAction(this, 4)
        swipeRefresh.setOnChildScrollUpCallback(ListenerAdapter(11, canChildScrollUp))
        swipeRefresh.setOnRefreshListener(ListenerAdapter(12, refresh))

        val activity = requireActivity()
        val lifecycleOwner = viewLifecycleOwner
        val menuProvider = menuController.menuProvider.value as ToolbarMenuProvider
        // Binding to viewLifecycleOwner removes the menu items when the view is destroyed, so a
        // recreated view adds them only once.
        activity.addMenuProvider(menuProvider, lifecycleOwner)

        (reopenMessageToEdit.value as UiEvent).observe(lifecycle, InboxCallback(this, 9))
        (showQuotaExceededDialog.value as UiEvent).observe(lifecycle, EventObserver(14, this))

        val secondaryFab = binding.secondaryFab
        // The secondary button starts hidden; its click handler is set anyway so it works once
        // shown.
        secondaryFab.visibility = View.GONE
        d_2.E(secondaryFab, InboxCallback(this, 11))

        val primaryFab = binding.primaryFab
        InsetsUtils.applyButtonInsets(primaryFab)
        d_2.E(primaryFab, InboxCallback(this, 12))

        // Binds the helper to this fragment after the view is fully wired.
        lifecycleHelper.bind(this)

        // These blocks run only while the lifecycle is at least in the given state and are
        // restarted when it comes back there.
        LifecycleLaunch.launchOnLifecycle(this, Lifecycle.State.RESUMED, ResumedCollector(this, null))
        LifecycleLaunch.launchOnLifecycle(
                this,
                Lifecycle.State.STARTED,
                FirstStartedCollector(this, null),
                SecondStartedCollector(this, null),
                ThirdStartedCollector(this, null),
                FourthStartedCollector(this, null),
                FifthStartedCollector(this, null),
                SixthStartedCollector(this, null),
                SeventhStartedCollector(this, null),
                EighthStartedCollector(this, null),
                AuthSessionSerializer(this, null),
                TenthStartedCollector(this, null),
                EleventhStartedCollector(this, null),
                TwelfthStartedCollector(this, null),
                ThirteenthStartedCollector(this, null)
        )
    }

    // Clears the stale flag of the UI state each time the fragment starts.
    fun resetState() {
        // update retries until the compare-and-set succeeds, and copy keeps every other field of
        // the state.
        getInboxViewModel().uiState.update { it.copy(isStale = false) }
    }

    /**
     * Throws if the list has no adapter or a different one, such as before onViewCreated.
     */
    fun getInboxAdapter(): InboxAdapter {
        val adapter = binding.messageList.list.adapter
        return adapter as InboxAdapter
    }

    /**
     * Returns a snapshot; later changes to the store do not affect the returned value.
     */
    fun getUiState(): InboxState = getInboxViewModel().store.state.value

    /**
     * The first call creates the view model through its lazy producer.
     */
    fun getInboxViewModel(): InboxViewModel = inboxViewModel.value as InboxViewModel

    fun openMessage(target: NavDirections) {
        // Ignores the request while the state reports busy; the cast requires the state to be a
        // CustomerDataModelSerializer.
        if ((getUiState() as CustomerDataModelSerializer).isBusy) return
        // Prepares the view model before the destination is pushed, so it is ready when this
        // screen is resumed.
        getInboxViewModel().prepareNavigation()
        NavigationUtils.navigateSafely(I1_2.n(this), target)
    }

    fun showConfirmDialog() {
        val context = requireContext()
        // The InboxAction passed here is the confirm callback; show displays the dialog at once.
        AppConstants.createDialog(context, getString(2132017217), 2132017328, null, InboxAction(this, 12), 2132018205,
                getString(2132017218), 18).show()
    }

    companion object {

        @JvmStatic
        fun showConnectionError(fragment: InboxFragment) {
            // Uses a fixed message string, unlike showError, which prefers the error's own text.
            val message = fragment.getString(2132018191)
            val style = SnackbarStyle(28)
            val view = fragment.requireView()
            Snackbars.show(null, message, view, SnackbarConfigurator(5, style), 1)
        }

        @JvmStatic
        fun showError(fragment: InboxFragment, error: AppError) {
            val style = SnackbarStyle(28)
            // Falls back to the generic message when the throwable carries none.
            val message = error.throwable.message ?: fragment.getString(2132018191)
            val view = fragment.requireView()
            Snackbars.show(null, message, view, SnackbarConfigurator(5, style), 1)
        }

        @JvmStatic
        fun formatTitle(
            showSelectionCount: Boolean,
            fragment: InboxFragment,
            selectedCount: Int,
            count: Int,
            title: String?,
            isPlural: Boolean,
            formatRes: Int
        ): String {
            // Selection mode wins: with showSelectionCount true and selectedCount 3, the quantity
            // string is picked for 3. Otherwise, with count 5 and isPlural false, formatRes is
            // filled with title and 5. With count 0 the raw title is returned.
            val result = if (showSelectionCount) {
                fragment.resources.getQuantityString(2131886097, selectedCount, selectedCount)
            } else if (count != 0) {
                if (isPlural) {
                    fragment.resources.getQuantityString(formatRes, count, title, count)
                } else {
                    fragment.getString(formatRes, title, count)
                }
            } else {
                title
            }
            // Throws NullPointerException when count is 0 and title is null, because that branch
            // returns title as is.
            return result!!
        }
    }
}
