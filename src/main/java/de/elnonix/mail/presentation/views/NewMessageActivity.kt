/*
 * Hosts the message-composing screen. Its setup mirrors the main screen, with edge-to-edge window,
 * toolbar and navigation host, but it has no drawer and no top-level destinations. While started
 * it observes login start and stop and removed drafts. On resume it binds the shared
 * "show.progress" event to its progress bar. Errors appear as snackbars with a generic fallback
 * text.
 */
package de.elnonix.mail.presentation.views

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import com.google.android.material.appbar.MaterialToolbar
import common.DataEvent
import common.Snackbars
import databinding.ActivityNewMessageBinding
import de.elnonix.mail.R
import de.elnonix.mail.presentation.viewmodels.DraftViewModel
import de.elnonix.mail.presentation.viewmodels.NewMessageViewModel
import flows.launchOnLifecycle
import insets.handleInsets
import logging.TinyLogger
import navigation.NavigateUpHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import snackbar.LatestSnackbarHelper
import webview.WebViewHolder

class NewMessageActivity : AppCompatActivity() {
    private val navigationUi = NavigateUpHandler(setOf(2131362467))

    private val lazyNewMessageViewModel: NewMessageViewModel by viewModel()
    private val lazyDraftViewModel: DraftViewModel by viewModel()
    private val lazyProgressEvent: DataEvent<Boolean> by inject(named("show.progress"))
    private val lazyWebViewHolder: WebViewHolder by inject()

    /**
     * Empty, so the AppBarConfiguration built from it treats no destination as top level.
     */
    val topLevelDestinationIds: Set<Int> = emptySet()

    private var appBarConfiguration = AppBarConfiguration(topLevelDestinationIds) { false }

    private lateinit var binding: ActivityNewMessageBinding

    private lateinit var navController: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lock to portrait where the resources ask for it
        requestedOrientation =
            if (resources.getBoolean(2131034119)) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }

        // Here edge-to-edge is enabled before super.onCreate, while MainActivity enables it after.
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
        )
        super.onCreate(savedInstanceState)

        binding = ActivityNewMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Insets are still handled for the root view, but no inset value is kept.
        handleInsets(binding.root) { }

        // Set up toolbar
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.mainToolbar))

        // Navigation
        navController =
            (supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as NavHostFragment)
                .navController

        launchOnLifecycle(
            Lifecycle.State.STARTED,
            { lazyNewMessageViewModel.observeStartLogin(this@NewMessageActivity) },
            { lazyNewMessageViewModel.observeStopLogin(this@NewMessageActivity) },
            { lazyDraftViewModel.observeRemovedDrafts(this@NewMessageActivity) },
        )

        // Messages from the helper go through showErrorMessage, which covers a null message.
        LatestSnackbarHelper.showMessages(this) { showErrorMessage(it) }
    }

    override fun onDestroy() {
        super.onDestroy()

        // On configuration changes flush the log, fall back to a reset if that fails
        if (isChangingConfigurations) {
            try {
                TinyLogger.flush()
            } catch (e: Exception) {
                TinyLogger.reset()
            }
        }
    }

    override fun onResume() {
        // The snackbar helper is attached before super.onResume and the WebView holder after it,
        // on every resume.
        LatestSnackbarHelper.attach(this)
        super.onResume()

        lazyWebViewHolder.attach(this)

        // Progress Indicator
        lazyProgressEvent.observe(lifecycle) { binding.content.progress.isVisible = it }
    }

    /**
     * Unlike MainActivity, null is passed for the up-navigation options.
     */
    override fun onSupportNavigateUp(): Boolean =
        navigationUi.navigateUp(appBarConfiguration, null, navController, onBackPressedDispatcher)

    fun showErrorMessage(message: String?) {
        val root = binding.root
        // A null message shows the generic fallback string.
        Snackbars.showError(message = message ?: getString(2132018191), view = root)
    }
}
