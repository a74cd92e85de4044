/*
 * Inflates the policy layout and loads ConsentTracker's configured URL into its WebView.
 */
package de.elnonix.consent

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import de.elnonix.consent.databinding.ActivityConsentDataPolicyBinding

/**
 * Shows the data privacy policy that the app set with [ConsentTracker.Builder.setPrivacyPolicy].
 * The toolbar's up arrow closes the screen.
 */
class ConsentDataPolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityConsentDataPolicyBinding.inflate(layoutInflater)
        setSupportActionBar(binding.toolbar)
        // This only shows the up arrow; the navigation listener below handles the click by
        // finishing the activity.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The URL is read from ConsentTracker.Default each time the screen is created.
        binding.policyWebView.loadUrl(ConsentTracker.Default.privacyPolicyUrl)

        setContentView(binding.root)
    }
}
