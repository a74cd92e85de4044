/*
 * Renders ConsentLayer through Compose on the shared ConsentTracker.Default, with the header and
 * the purpose list in its header and footer slots. It checks the texts of the first page and then
 * presses accept all. onComplete only sets a local flag, so the test can see that the layer
 * reported its end.
 */
package de.elnonix.consent.ui

import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import de.elnonix.consent.ConsentTracker
import de.elnonix.consent.R
import de.elnonix.mail.testing.StandIns
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Compose consent layer on the tracker as the program configures it (TrackerModule): its first
 * page, and accepting everything there.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentLayerComposeTest {

    /**
     * The server is set up once for the whole class.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() {
            StandIns.freshServer()
        }
    }

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun firstPageShowsHeaderAndChoicesAndAcceptAllStoresTheConsent() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        var completed = false
        compose.setContent {
            ConsentLayer(
                consentTracker = ConsentTracker.Default,
                header = { composeHeader() },
                footer = { composePurposeList(it) },
                onOpenPrivacy = {},
                onComplete = { completed = true },
            )
        }

        compose.onNodeWithText(context.getString(R.string.consent_header_title)).assertIsDisplayed()
        // The privacy link only has to exist; unlike the other texts, it need not be on screen.
        compose.onNodeWithText(context.getString(R.string.consent_privacy_policy)).assertExists()
        compose.onNodeWithText(context.getString(R.string.consent_decline_all)).assertIsDisplayed()
        compose.onNodeWithText(context.getString(R.string.consent_accept_all)).performClick()

        assertTrue(completed)
        // Accept all must also leave every setting of the stored configuration enabled.
        assertTrue(ConsentTracker.Default.getConsentConfiguration(context).settings.all { it.enabled })
    }
}
