/*
 * Hosts the main screen. onCreate sets up the edge-to-edge window, toolbar, side drawer and
 * navigation host, then ties view-model observers and Koin-injected event channels to UI actions
 * under different lifecycle states. Events registered in onResume drive drawer open and close, the
 * drawer indicator, the progress bar and deferred error snackbars. Shared content from ACTION_SEND
 * and ACTION_SEND_MULTIPLE intents goes into IntentMessageViewModel, both at creation and through
 * onNewIntent. The navigation graph is not set in onCreate: setStartDestination assigns it and
 * swaps the placeholder appBarConfiguration for one that knows the drawer.
 */
package de.elnonix.mail.presentation.views

import account.AccountViewModel
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.I1_2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import common.ActionEvent
import common.DataEvent
import common.Snackbars
import common.isEmailAddress
import common.launchCatching
import databinding.ActivityMainBinding
import de.elnonix.mail.R
import de.elnonix.mail.core.utils.UITextResolver
import de.elnonix.mail.core.utils.error.AppError
import de.elnonix.mail.presentation.viewmodels.ConsentViewModel
import de.elnonix.mail.presentation.viewmodels.DrawerViewModel
import de.elnonix.mail.presentation.viewmodels.FolderViewModel
import de.elnonix.mail.presentation.viewmodels.SettingsViewModel
import de.elnonix.mail.presentation.viewmodels.UpdateViewModel
import dependencies.DependencyHolder
import dialogs.InfoDialog
import errors.MessageException
import flows.launchOnLifecycle
import inbox.InboxViewModel
import insets.handleInsets
import kotlinx.coroutines.flow.update
import logging.TinyLogger
import main.MainActivityDelegate
import maillist.MailListViewModel
import messagelist.MessageListViewModel
import navigation.NavigateUpHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import share.IntentMessageViewModel
import snackbar.LatestSnackbarHelper
import sync.AccountSyncViewModel
import upnavigation.UpNavigationOptions
import webview.WebViewHolder

class MainActivity : AppCompatActivity() {

    private val navigationUi = NavigateUpHandler(setOf(2131362120))

    // View models
    private val lazyDrawerViewModel: DrawerViewModel by viewModel()
    private val lazyFolderViewModel: FolderViewModel by viewModel()
    private val lazyMessageListViewModel: MessageListViewModel by viewModel()
    private val lazyAccountSyncViewModel: AccountSyncViewModel by viewModel()
    private val lazyConsentViewModel: ConsentViewModel by viewModel()
    val lazyAccountViewModel: AccountViewModel by viewModel()
    private val lazyInboxViewModel: InboxViewModel by viewModel()
    private val lazyUpdateViewModel: UpdateViewModel by viewModel()
    private val lazySettingsViewModel: SettingsViewModel by viewModel()
    private val lazyIntentMessageState: IntentMessageViewModel by viewModel()
    private val lazyMailListViewModel: MailListViewModel by viewModel()

    // Events
    private val lazyCloseDrawerEvent: ActionEvent by inject(named("close.drawer.action"))
    /**
     * Each event is looked up by its qualifier string, so the name here must match the one under
     * which the event is defined in Koin.
     */
    private val lazyUpdateInsetsEvent: ActionEvent by inject(named("update.drawer.insets.action"))
    private val lazyDeferredErrorEvent: DataEvent<UITextResolver> by inject(named("show.deferred.error.message"))
    private val lazyOpenDrawerEvent: ActionEvent by inject(named("open.drawer.action"))
    private val lazyDrawerIndicatorEvent: DataEvent<Boolean> by inject(named("configure.drawer.indicator.action"))
    private val lazyReopenMessageEvent: DataEvent<String> by inject(named("reopen.message.to.edit"))
    /**
     * NewMessageActivity injects the same "show.progress" qualifier, so both screens react to that
     * event.
     */
    private val lazyProgressEvent: DataEvent<Boolean> by inject(named("show.progress"))
    private val lazyDismissConsentEvent: ActionEvent by inject(named("dismiss.consent.layer"))
    private val lazyUpdateFinishedEvent: ActionEvent by inject(named("set.update.finished"))

    // Dependencies
    private val lazyWebViewHolder: WebViewHolder by inject()

    /**
     * Only the inbox counts as top level. It is the one destination where the drawer is unlocked,
     * and it is the top-level set used once setStartDestination builds the real
     * AppBarConfiguration.
     */
    private val topLevelDestinationIds =
        setOf(
            R.id.inboxFragment,
        )

    /**
     * Placeholder with no top-level destinations and a fallback that returns false.
     * onSupportNavigateUp uses it until setStartDestination replaces it.
     */
    private var appBarConfiguration = AppBarConfiguration(emptySet<Int>()) { false }

    private val activityDelegate = MainActivityDelegate(this)

    private val permissionRequest = d_2.V { lazyInboxViewModel.selectFolder() }

    private val activityResultHandler = d_2.U { lazyAccountViewModel.onActivityResult(it) }

    /**
     * The holder gets lambdas rather than instances, so the view models and navController are
     * resolved only when a provider is invoked. navController is lateinit, so calling its provider
     * before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    private val dependencyHolder =
        DependencyHolder(
            dependencyProvider = { lazyDrawerViewModel },
            inboxViewModelProvider = { lazyInboxViewModel },
            messageViewModelProvider = { lazyAccountSyncViewModel },
            homeViewModelProvider = { lazyAccountViewModel },
            intentListenerProvider = { lazyIntentMessageState },
            messageListViewModelProvider = { lazyMessageListViewModel },
            navControllerProvider = { navController },
            updateCheckerProvider = { lazyUpdateViewModel },
        )

    /**
     * Top system-bar inset from the handleInsets callback in onCreate. It stays 0 until insets are
     * first applied and is overwritten on every later pass.
     */
    var drawerInset = 0

    private lateinit var binding: ActivityMainBinding

    /**
     * An instance of ActionBarDrawerToggle which is started as soon as the drawer layout is defined
     */
    private lateinit var actionBarDrawerToggle: ActionBarDrawerToggle

    private lateinit var drawerLayout: DrawerLayout

    private lateinit var navController: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {

        // Lock to portrait where the resources ask for it
        requestedOrientation =
            if (resources.getBoolean(2131034119)) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }

        // The splash screen library expects installSplashScreen before super.onCreate.
        installSplashScreen()

        super.onCreate(savedInstanceState)
        // Status and navigation bars are transparent and the content draws behind them.
        // handleInsets below supplies the padding and records the top inset.
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
        )

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        handleInsets(binding.root) { insets -> drawerInset = insets.top }

        val toolbar: Toolbar = findViewById<MaterialToolbar>(R.id.mainToolbar)
        setSupportActionBar(toolbar)
        // Replaces the toolbar's default overflow icon with a drawable resource resolved against
        // the current theme.
        toolbar.overflowIcon = ResourcesCompat.getDrawable(resources, 2131230900, theme)

        drawerLayout = findViewById(R.id.mainContainer)
        // Passing 0 for both description strings gives the toggle no open or close texts.
        // Registering it as a drawer listener lets its indicator follow the drawer slide.
        // onPostCreate syncs its initial state.
        actionBarDrawerToggle = ActionBarDrawerToggle(this, drawerLayout, 0, 0)
        drawerLayout.addDrawerListener(actionBarDrawerToggle)

        // Navigation
        navController =
            (supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as NavHostFragment)
                .navController

        // The drawer can be swiped open only on top-level destinations. For example, moving from
        // inboxFragment to any other destination sets LOCK_MODE_LOCKED_CLOSED, and coming back
        // unlocks it.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            drawerLayout.setDrawerLockMode(
                if (destination.id in topLevelDestinationIds) {
                    DrawerLayout.LOCK_MODE_UNLOCKED
                } else {
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                },
            )
        }

        // Manually load inbox and account
        lazyInboxViewModel.selectFolder()
        // Both calls run on every onCreate, recreation after a configuration change included.
        lazyAccountSyncViewModel.loadDisconnectedAccountAutomatically()

        drawerLayout.addDrawerListener(
            object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerOpened(drawerView: View) {
                    // Drops focus from whatever view holds it when the drawer opens. currentFocus
                    // is null when nothing is focused, and then nothing happens.
                    currentFocus?.clearFocus()
                }
            },
        )

        // Add platform specific configuration to window
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        // Handles the intent that launched this instance. Later intents to the same instance
        // arrive through onNewIntent.
        handleIncomingIntent(intent)

        // Pre-release warning
        lifecycleScope.launchCatching { lazyAccountViewModel.showPreReleaseWarning(this@MainActivity) }

        // Show upgrade info if needed
        lifecycleScope.launchCatching { lazyAccountViewModel.showUpgradeInfo(this@MainActivity) }

        // Observers are grouped by the lifecycle state passed with them: event observers at
        // CREATED, update and consent checks at RESUMED, view-model state at STARTED.
        launchOnLifecycle(
            Lifecycle.State.CREATED,
            // Reopen a message which is going to be edited again
            { lazyReopenMessageEvent.observe(lifecycle) { lazyInboxViewModel.reopenMessage(it) } },
        )

        launchOnLifecycle(
            Lifecycle.State.RESUMED,
            { lazyUpdateViewModel.checkForUpdate(this@MainActivity) },
            { lazyConsentViewModel.observeConsent(this@MainActivity) },
        )

        launchOnLifecycle(
            Lifecycle.State.CREATED,
            { lazyUpdateInsetsEvent.observe(lifecycle) { binding.root.requestApplyInsets() } },
            // Toggle drawer
            { lazyOpenDrawerEvent.observe(lifecycle) { drawerLayout.openDrawer(GravityCompat.START) } },
        )

        launchOnLifecycle(
            Lifecycle.State.STARTED,
            { lazyAccountViewModel.observeImportCount(this@MainActivity) },
            { lazyAccountViewModel.observeAccountSync(this@MainActivity) },
            { lazyAccountViewModel.observeDrawerHeader(this@MainActivity) },
            { lazyFolderViewModel.observeSelectedFolder(this@MainActivity) },
            { lazyInboxViewModel.observeImportProgress(this@MainActivity) },
            { lazyInboxViewModel.observeUnreadCount(this@MainActivity) },
            { lazySettingsViewModel.observeMessageListFilter(this@MainActivity) },
            { lazyAccountSyncViewModel.observeSetupState(this@MainActivity) },
            { lazyInboxViewModel.observeStartDestination(this@MainActivity) },
        )

        // A null message falls back to a generic string resource.
        LatestSnackbarHelper.showMessages(this) { showErrorMessage(message = it ?: getString(2132018191)) }
    }

    fun showErrorText(
        text: UITextResolver,
        action: () -> Unit = {},
    ) {
        // The text is resolved against this activity, so resources follow its current
        // configuration.
        showErrorMessage(message = text.resolve(this), action = action)
    }

    fun showAppError(
        error: AppError,
        action: () -> Unit = {},
    ) {
        // A throwable without a message falls back to the same generic string used by the snackbar
        // helper.
        val message = error.throwable.message ?: getString(2132018191)
        showErrorMessage(message = message, action = action)
    }

    /**
     * actionLabel comes before the required message and has a default. Callers that pass only a
     * message must use named arguments.
     */
    fun showErrorMessage(
        actionLabel: Int? = null,
        message: String,
        action: () -> Unit = {},
    ) {
        Snackbars.show(
            backgroundColor = 2131100681,
            actionText = actionLabel,
            message = message,
            onAction = { action() },
            view = binding.root,
        )
    }

    fun showInfoMessage(
        icon: Int?,
        message: String,
        onClick: (() -> Unit)?,
    ) {
        Snackbars.show(
            icon = icon,
            backgroundColor = 2131100655,
            message = message,
            onClick = onClick,
            view = binding.root,
        )
    }

    fun showTextMessage(text: UITextResolver) {
        val message = text.resolve(this)
        Snackbars.showText(binding.root, message)
    }

    /**
     * Handle incoming intents from share menu or other apps
     */
    fun handleIncomingIntent(intent: Intent?) {
        if (intent != null && intent.action == Intent.ACTION_SEND) {
            val type = intent.type

            if (type != null && type.startsWith("text/") && intent.hasExtra(Intent.EXTRA_TEXT)) {
                // A null extra ends handling silently.
                val text = intent.getStringExtra(Intent.EXTRA_TEXT) ?: return

                // An e-mail address becomes the recipient, any other text the body
                if (text.isEmailAddress()) {
                    // update applies the copy atomically, so only the named field of the existing
                    // state changes.
                    lazyIntentMessageState.state.update { it.copy(recipient = text) }
                } else {
                    lazyIntentMessageState.state.update { it.copy(body = text) }
                }
            } else if (!intent.hasExtra(Intent.EXTRA_STREAM)) {
                showAppError(AppError(MessageException(getString(2132018090))))
            } else {
                // IntentCompat does the typed extra lookup across API levels.
                val uri = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)

                // A missing or wrongly typed stream adds nothing, with no error shown.
                if (uri != null) {
                    lazyIntentMessageState.addAttachments(listOf(uri))
                }
            }
        } else if (intent != null && intent.action == Intent.ACTION_SEND_MULTIPLE && intent.hasExtra(Intent.EXTRA_STREAM)) {
            val uris = IntentCompat.getParcelableArrayListExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)

            // A null list adds nothing.
            if (uris != null) {
                lazyIntentMessageState.addAttachments(uris)
            }
        }
    }

    /**
     * Inflates a fresh graph on every call and assigns it, which resets navController to the new
     * start destination. It uses navController and drawerLayout, so it must run after onCreate.
     * Passing drawerLayout to AppBarConfiguration makes the inbox show the drawer button instead
     * of an up arrow.
     */
    fun setStartDestination(startDestinationId: Int) {
        val graph = navController.navInflater.inflate(2131820544)
        graph.setStartDestination(startDestinationId)
        navController.graph = graph

        appBarConfiguration = AppBarConfiguration(topLevelDestinationIds, drawerLayout) { false }
        I1_2.I(this, navController, appBarConfiguration)

        val navigationView: NavigationView = findViewById(2131362452)
        // Links drawer menu items to destinations in the graph just set.
        navigationView.setupWithNavController(navController)
    }

    override fun onDestroy() {
        super.onDestroy()
        // These releases run on every destruction, configuration changes included.
        lazyMessageListViewModel.clear()
        lazyMailListViewModel.release()
        lazyAccountViewModel.cancelPendingWork()

        // On configuration changes flush the log, fall back to a reset if that fails
        if (isChangingConfigurations) {
            try {
                TinyLogger.flush()
            } catch (e: Exception) {
                TinyLogger.reset()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIncomingIntent(intent) // for warm and hot starts
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Sync the drawer indicator with the drawer state
        actionBarDrawerToggle.syncState()
    }

    override fun onResume() {
        // The snackbar helper is attached before super.onResume, and the WebView holder after it.
        LatestSnackbarHelper.attach(this)
        super.onResume()
        // Checked on every resume, so the dialog reappears until a WebView provider exists.
        showWebViewWarningIfNeeded()

        lazyWebViewHolder.attach(this)

        // Add listener for side drawer
        lazyCloseDrawerEvent.observe(lifecycle) { drawerLayout.closeDrawer(GravityCompat.START) }
        lazyDrawerIndicatorEvent.observe(lifecycle) { actionBarDrawerToggle.isDrawerIndicatorEnabled = it }
        lazyDeferredErrorEvent.observe(lifecycle) { showErrorText(it) }
        lazyProgressEvent.observe(lifecycle) { binding.content.progress.isVisible = it }
        lazyDismissConsentEvent.observe(lifecycle) { lazyConsentViewModel.dismiss() }
        lazyUpdateFinishedEvent.observe(lifecycle) { lazyUpdateViewModel.onUpdateFinished() }
    }

    /**
     * Uses whichever appBarConfiguration is current, which is the empty placeholder until
     * setStartDestination has run.
     */
    override fun onSupportNavigateUp(): Boolean =
        navigationUi.navigateUp(appBarConfiguration, UpNavigationOptions(null), navController, onBackPressedDispatcher)

    fun showWebViewWarningIfNeeded() {
        // A non-null WebView package means a provider is installed, and nothing is shown.
        if (WebView.getCurrentWebViewPackage() != null) return

        // finishAffinity closes this activity and every activity below it in the same task
        // affinity.
        val closeApp = { finishAffinity() }

        InfoDialog(
            emptyList(),
            this,
            false,
            getString(2132018216),
            getString(2132018217),
            2132018218,
            { _: Boolean -> },
            closeApp,
            {
                // Opens the store listing for the system WebView through the market: scheme, then
                // closes the app.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.webview")))
                closeApp()
            },
            2132018219,
        ).show()
    }
}
