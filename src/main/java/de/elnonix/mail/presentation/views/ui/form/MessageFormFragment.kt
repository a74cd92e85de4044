/*
 * Runs the message compose screen: it inflates a data-bound layout and wires the recipient fields,
 * subject, attachment list and a JavaScript-enabled WebView body, then hands view-model flows to
 * collectors tied to the resumed state. The view models are created lazily on first use through
 * the get helpers. Launch arguments (attachment URIs, preset text and subject) are pushed into the
 * suggestions view model in onViewCreated. Leaving goes through handleBackPress, which either
 * shows a confirmation dialog, saves through sendMessage or saveAndClose, or just calls
 * closeScreen. binding is only usable from onCreateView on, and onDestroyView tears down the
 * WebView and loader through it.
 */
package de.elnonix.mail.presentation.views.ui.form

import actions.HeaderAction
import adapters.AttachmentAdapter
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.loader.app.LoaderManager
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import attachments.AttachmentsViewModel
import backpress.registerBackHandler
import base.BaseFormFragment
import base.FormMenuProvider
import base.ViewModelInitializer
import bindings.FragmentMessageFormBinding
import callbacks.FragmentCallback
import common.ArgumentsProducer
import contacts.ContactsViewModel
import coroutines.launchInViewScope
import coroutines.repeatOnLifecycleState
import dates.Timestamp
import de.elnonix.consent.ui.components.ComponentCallback
import de.elnonix.mail.presentation.views.components.recipients.RecipientInputComponent
import dialogs.showConfirmDialog
import focus.FocusHolder
import i2.H_2
import injection.ParameterizedViewModelInitializer
import insets.WebViewInsetsListener
import keyboard.hideKeyboard
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import listeners.FormClickListener
import listeners.FormTextWatcher
import loaders.LoaderHolder
import messageform.AttachmentsCollector
import messageform.DialogEventCollector
import messageform.DraftUpdateJob
import messageform.DraftUpdateStep
import messageform.ErrorEventCollector
import messageform.FormCallback
import messageform.FormFlags
import messageform.FormJavascriptInterface
import messageform.FormListener
import messageform.FormOwnerProducer
import messageform.FormSetupCollector
import messageform.FormStartupJob
import messageform.FormStateCollector
import messageform.HeaderClickListener
import messageform.MessageFormArgs
import messageform.MessageFormState
import messageform.MessageFormViewModel
import messageform.NavigationEventCollector
import messageform.RecipientCallback
import messageform.RecipientType
import messageform.RecipientsCollector
import messageform.SaveDraftJob
import messageform.SendResultCollector
import messageform.SuggestionsCollector
import pending.PendingResults
import permissions.AppPermission
import permissions.PermissionRequester
import pickers.AttachmentPicker
import recipients.RecipientFieldGroup
import results.ResultLauncherHolder
import session.ExternalActivityGuard
import suggestions.SuggestionsViewModel
import throttle.Debouncer
import webviews.destroyWebView
import webviews.initWebView
import widgets.TouchAreaExpander
import widgets.showSnackbar
import java.lang.ref.WeakReference
import java.time.ZonedDateTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MessageFormFragment : BaseFormFragment(2132018190, 2131558501) {

    /**
     * Assigned in onCreateView and read by onViewCreated and onDestroyView; reading it before the
     * first onCreateView throws UninitializedPropertyAccessException, and it is never reset, so
     * after onDestroyView it still refers to the old views.
     */
    lateinit var binding: FragmentMessageFormBinding
    val attachmentPicker = AttachmentPicker()
    val pendingResults = PendingResults()
    /**
     * Its loaderManager and reference are released in onDestroyView.
     */
    val loaderHolder = LoaderHolder(10)

    /**
     * NavArgsLazy parses the arguments on the first getArgs call and returns the cached instance
     * afterwards, so the repeated getArgs calls below do not re-parse.
     */
    val argsLazy = NavArgsLazy(MessageFormArgs::class, ArgumentsProducer(25, this))
    /**
     * LazyThreadSafetyMode.NONE skips locking, so these lazies must only be first read from one
     * thread; here that is the main thread through lifecycle callbacks and click handlers.
     */
    val composeViewModelLazy = lazy(
        LazyThreadSafetyMode.NONE,
        ParameterizedViewModelInitializer(this, FormOwnerProducer(this, 1), FormCallback(this, 0), 2)
    )
    val contactsViewModelLazy = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(25, this, FormOwnerProducer(this, 2))
    )
    val attachmentsViewModelLazy = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(26, this, FormOwnerProducer(this, 3))
    )
    val suggestionsViewModelLazy = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(24, this, FormOwnerProducer(this, 0))
    )
    var isFirstStart = true
    /**
     * Its focused holder supplies the recipient input whose suggestion popup onPause empties.
     */
    val recipientFieldGroup = RecipientFieldGroup(
        FormListener(this, 2),
        FormListener(this, 8),
        FragmentCallback(22, this)
    )

    /**
     * Uses the default synchronized lazy; its value is cast to FormMenuProvider in onViewCreated.
     */
    val toolbarViewModel = lazy(FormCallback(this, 4))

    val textWatcher = FormTextWatcher(1, this)
    /**
     * Its launcher is started by showError with the message string as input.
     */
    val errorReporter = ResultLauncherHolder(this, FormListener(this, 9))
    val permissionLauncher = ResultLauncherHolder(this)
    val permissionRequester = PermissionRequester(this)

    var formState: FormFlags = FormFlags(false, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched in the fragment's lifecycleScope rather than a view scope, so the startup job
        // runs once per fragment instance and is not cancelled when only the view is destroyed.
        lifecycleScope.launch(Td.M_2.a, block = FormStartupJob(this, null))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent, so layout params of the root come only from the layout
        // itself.
        val binding = FragmentMessageFormBinding.inflate(inflater)
        // With the view lifecycle owner set, data-bound observables in the layout update only
        // while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // The WebView is destroyed first, while binding still refers to the current view.
        destroyWebView(binding.messageFormWebview)
        val holder = loaderHolder
        // Drops the loader with id 0 before the holder is cleared.
        (holder.loaderManager as LoaderManager?)?.destroyLoader(0)
        // Nulling the manager and clearing the weak reference keep the holder, a fragment field
        // that outlives the view, from reaching the destroyed view's objects.
        holder.loaderManager = null
        (holder.reference as WeakReference<*>).clear()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(requireView())
        // focused may hold no component when no recipient field has focus; then only the keyboard
        // is hidden and the state saved.
        val component = (recipientFieldGroup.focused as FocusHolder).component as RecipientInputComponent?
        if (component != null) {
            // Emptying the popup list stops stale suggestions from showing when the screen comes
            // back.
            component.suggestionPopup?.submitList(emptyList())
        }
        // Suggestion state is saved on every pause, not only when the screen closes.
        getSuggestionsViewModel().saveState()
    }

    override fun onResume() {
        super.onResume()
        registerBackHandler(requireActivity().onBackPressedDispatcher, this, FormListener(this, 10))
        // READ_CONTACTS is requested on every resume; the listener receives the outcome.
        permissionRequester.request(FormListener(this, 11), AppPermission.READ_CONTACTS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menuProvider = toolbarViewModel.value as FormMenuProvider
        // Tied to viewLifecycleOwner, so the menu provider is removed when the view is destroyed
        // and a recreated view does not add a second one.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)

        val attachmentList = binding.messageFormAttachmentList
        attachmentList.layoutManager = LinearLayoutManager(requireContext())
        attachmentList.adapter = AttachmentAdapter(
            true,
            FormListener(this, 3),
            FormListener(this, 4),
            FormListener(this, 5)
        )
        val divider = o6.a_2(requireContext())
        val dividerColor = requireContext().getColor(2131099810)
        divider.c = dividerColor
        divider.a.setTint(dividerColor)
        divider.b = 1
        divider.e = attachmentList.resources.getDimensionPixelSize(2131165347)
        divider.f = attachmentList.resources.getDimensionPixelSize(2131165347)
        // The RecyclerView is new for each inflated binding, so this decoration is added once per
        // view and does not pile up.
        attachmentList.addItemDecoration(divider)

        val header = binding.messageFormAnimatedHeader
        // One HeaderAction is shared by the Cc and Bcc buttons; the 0 and 1 passed to
        // HeaderClickListener tell the two clicks apart.
        val headerAction = HeaderAction(15, this, header)
        header.messageFormCcButton.setOnClickListener(HeaderClickListener(headerAction, 0))
        header.messageFormBccButton.setOnClickListener(HeaderClickListener(headerAction, 1))
        val expandButton = header.messageFormExpandButton
        val dimension = expandButton.resources.getDimension(2131165348)
        val parent = expandButton.parent as View
        // Posted so the expansion runs on a later main-thread message, once the button and its
        // parent have been laid out and have real bounds.
        parent.post(TouchAreaExpander(expandButton, dimension, parent))
        expandButton.setOnClickListener(FormClickListener(9, this, header))
        binding.messageFormSubject.addTextChangedListener(textWatcher)

        val webView = binding.messageFormWebview
        val onWebContent = FormListener(this, 12)
        initWebView(webView)
        val settings = webView.settings
        // getDimension returns a Float in pixels; toInt drops the fraction, so for example 13.7
        // becomes 13.
        settings.defaultFixedFontSize = webView.resources.getDimension(2131166357).toInt()
        settings.domStorageEnabled = true
        // JavaScript must be on for page scripts to reach the object registered below under the
        // name Android.
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        webView.isFocusable = true
        val debouncer = Debouncer(8)
        val webCallback = ComponentCallback(25, webView, onWebContent)
        // Methods of a JavaScript interface are called on a WebView background thread, not the
        // main thread, so work reaching views from FormJavascriptInterface has to switch threads.
        webView.addJavascriptInterface(FormJavascriptInterface(debouncer, webCallback), "Android")
        H_2.l(webView, WebViewInsetsListener(2, webView))

        val recipientHeader = binding.messageFormAnimatedHeader
        val toField = recipientHeader.messageFormTo
        val recipientFields = arrayOf(
            toField to RecipientType.TO_EMAIL,
            recipientHeader.messageFormCc to RecipientType.CC_EMAIL,
            recipientHeader.messageFormBcc to RecipientType.BCC_EMAIL,
        )
        // Each of the To, Cc and Bcc fields gets its own callback instances bound to that
        // component, so a handler knows which field raised the event; the added-recipient callback
        // is built with a different constructor than the other three.
        for ((component, type) in recipientFields) {
            val onTextChanged = RecipientCallback(this, component, 0)
            val onRecipientAdded = RecipientCallback(component, this)
            val onRecipientRemoved = RecipientCallback(this, component, 2)
            val onSuggestionSelected = RecipientCallback(this, component, 3)
            component.recipientType = type
            component.onTextChanged = onTextChanged
            component.onRecipientAdded = onRecipientAdded
            component.onRecipientRemoved = onRecipientRemoved
            component.onSuggestionSelected = onSuggestionSelected
        }
        // Focus is requested before showSoftInput because the input method only opens for a
        // focused view; the request can still be ignored if the view is not yet attached.
        if (toField.autoFocus) {
            toField.requestFocus()
            val inputView = toField.inputView
            if (inputView != null) {
                val inputMethodManager =
                    inputView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(inputView, 0)
            }
        }

        val args = getArgs()
        val uris = getArgs().attachmentUris?.map { Uri.parse(it) }?.toList()
        val laterArgs = getArgs()
        if (uris != null) {
            getSuggestionsViewModel().addUris(uris)
        }
        val presetText = args.presetText
        if (presetText != null) {
            // update retries its copy until the state swap succeeds, so a concurrent change to
            // other fields is not lost; presetText "Hi" yields the same state with only presetText
            // replaced.
            getSuggestionsViewModel().mutableState.update { it.copy(presetText = presetText) }
        }
        val presetSubject = laterArgs.presetSubject
        if (presetSubject != null) {
            getSuggestionsViewModel().mutableState.update { it.copy(presetSubject = presetSubject) }
        }

        // FormSetupCollector runs in the view scope, while the eight collectors below are tied to
        // Lifecycle.State.RESUMED through repeatOnLifecycleState.
        launchInViewScope(this, FormSetupCollector(this, null))
        repeatOnLifecycleState(
            this,
            Lifecycle.State.RESUMED,
            FormStateCollector(this, null),
            RecipientsCollector(this, null),
            SuggestionsCollector(this, null),
            AttachmentsCollector(this, null),
            SendResultCollector(this, null),
            ErrorEventCollector(this, null),
            DialogEventCollector(this, null),
            NavigationEventCollector(this, null),
        )
    }

    /**
     * SaveDraftJob is launched on the view model's scope rather than the fragment's, and
     * closeScreen is called without waiting for it.
     */
    fun sendMessage() {
        hideKeyboard(requireView())
        val viewModel = getComposeViewModel()
        viewModel.viewModelScope.launch(block = SaveDraftJob(viewModel, null))
        getSuggestionsViewModel().saveState()
        closeScreen()
    }

    fun showMessage(message: String, duration: vc.a_2) {
        // Anchored to the fragment's root view, so requireView throws if no view exists.
        showSnackbar(
            message = message,
            anchorView = requireView(),
            duration = duration,
        )
    }

    /**
     * Pending changes win: with hasChanges the dialog is shown and nothing else runs. Otherwise,
     * mode NEW always saves through sendMessage; EDIT of a draft outside the drafts folder also
     * uses sendMessage; EDIT of a draft inside the drafts folder with contentEdited uses
     * saveAndClose. Every other case closes directly, including EDIT of a non-draft and a null
     * folder type, because null equals neither true nor false.
     */
    fun handleBackPress() {
        val value = getComposeViewModel().state.flow.value as MessageFormState
        if (value.hasChanges) {
            showConfirmDialog(
                context = requireContext(),
                title = resources.getString(2132018058),
                msgId = 2132018059,
                positiveAction = FormCallback(this, 1),
                negativeAction = FormCallback(this, 2),
                positiveId = 2132018060,
                negativeText = resources.getString(2132018057),
            ).show()
            return
        }

        // New messages and edited messages outside the drafts folder are saved before closing.
        if (getArgs().mode == "NEW" ||
            (getArgs().mode == "EDIT" &&
                value.message?.isDraft == true &&
                getArgs().messageId?.folderId?.type?.isDrafts() == false)
        ) {
            sendMessage()
            return
        }
        if (getArgs().mode == "EDIT" &&
            value.message?.isDraft == true &&
            getArgs().messageId?.folderId?.type?.isDrafts() == true &&
            value.contentEdited
        ) {
            saveAndClose()
            return
        }
        closeScreen()
    }

    fun getArgs(): MessageFormArgs = argsLazy.value

    fun getContactsViewModel(): ContactsViewModel = contactsViewModelLazy.value as ContactsViewModel

    /**
     * The first call creates the view model through ParameterizedViewModelInitializer; a value of
     * another type makes the cast throw ClassCastException.
     */
    fun getComposeViewModel(): MessageFormViewModel = composeViewModelLazy.value as MessageFormViewModel

    fun getAttachmentsViewModel(): AttachmentsViewModel = attachmentsViewModelLazy.value as AttachmentsViewModel

    fun getSuggestionsViewModel(): SuggestionsViewModel = suggestionsViewModelLazy.value as SuggestionsViewModel

    /**
     * The guard's onLeave is called before finish; an exception from either, such as
     * IllegalStateException from requireActivity when no activity is attached, resets the guard
     * instead of propagating.
     */
    fun closeScreen() {
        try {
            ExternalActivityGuard.onLeave()
            requireActivity().finish()
        } catch (e: Exception) {
            ExternalActivityGuard.reset()
        }
    }

    /**
     * The guard's timeout, active flag and start time are set before the launch, so the stay in
     * the launched activity is measured from now; if launch throws, for example
     * ActivityNotFoundException, reset undoes that state.
     */
    fun showError(message: String, duration: Int) {
        notifyAction(duration)
        val launcherHolder = errorReporter
        try {
            // Leaving the app for the launched activity is tolerated for one minute.
            ExternalActivityGuard.timeout = 1.toDuration(DurationUnit.MINUTES)
            ExternalActivityGuard.active = true
            ExternalActivityGuard.startedAt.set(Timestamp(ZonedDateTime.now()))
            @Suppress("UNCHECKED_CAST")
            (launcherHolder.launcher as ActivityResultLauncher<String>).launch(message)
        } catch (e: Exception) {
            ExternalActivityGuard.reset()
        }
    }

    /**
     * Like sendMessage, it hides the keyboard, saves suggestion state and closes without waiting,
     * but it first calls notifyAction and launches DraftUpdateJob with a DraftUpdateStep built on
     * the same view model.
     */
    fun saveAndClose() {
        notifyAction(2130903091)
        hideKeyboard(requireView())
        val viewModel = getComposeViewModel()
        val updateStep = DraftUpdateStep(viewModel, null)
        viewModel.viewModelScope.launch(block = DraftUpdateJob(viewModel, updateStep, null))
        getSuggestionsViewModel().saveState()
        closeScreen()
    }
}
