/*
 * Shows a consent screen that lists consent items with their partner vendors, and saves the user's
 * choices through the interactor before it closes. onCreate must run first: it sets both lateinit
 * fields, attaches each item's vendors, and builds the adapter with callbacks into this class.
 * Toggling a switch relabels the save button. Partner lists open in a fragment over the content.
 * Back does nothing but warn while no fragment is attached.
 */
package de.elnonix.consent

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import de.elnonix.consent.databinding.ActivityConsentBinding
import de.elnonix.consent.domain.ConsentInteractor
import de.elnonix.consent.domain.ConsentItemSetting
import de.elnonix.consent.domain.StringsProvider
import de.elnonix.consent.tcf.Vendor
import de.elnonix.consent.ui.ConsentItemsAdapter
import de.elnonix.consent.ui.PartnerListFragment

class ConsentActivity : AppCompatActivity() {

    private lateinit var consentAdapter: ConsentItemsAdapter
    private lateinit var interactor: ConsentInteractor

    /**
     * The label is save when at least one setting is enabled and skip all otherwise, so with every
     * switch off the button reads as skip all.
     */
    private fun setUpLabel(saveBtn: TextView) {
        saveBtn.text = getString(
            if (consentAdapter.settings.any { it.enabled }) R.string.consent_toolbar_save
            else R.string.consent_toolbar_skip_all
        )
    }

    private fun displayAlertDialog() {
        val builder = AlertDialog
            .Builder(ContextThemeWrapper(this, R.style.ConsentAlertDialog))
            .setCancelable(true)

        // The view is inflated with no parent, and run returns the created dialog, so show is
        // called on the dialog rather than the view.
        layoutInflater.inflate(R.layout.alert_dialog, null)
            .run {
                findViewById<TextView>(R.id.alert_dialog_text).text =
                    getString(R.string.consent_header_info_box_expanded)
                builder.setView(this).create()
            }
            .show()
    }

    /**
     * Replaces the whole content with the partner list, sorting vendors by their uppercased name
     * so the order ignores case. The back stack entry lets back return to the items.
     */
    private fun openPartnerListFragment(vendorName: String, settings: Set<Vendor>) {
        supportFragmentManager
            .beginTransaction()
            .replace(
                android.R.id.content,
                PartnerListFragment::class.java,
                bundleOf(
                    "VENDOR_NAME" to vendorName,
                    "PARTNER_LIST" to settings.sortedBy { it.name.uppercase() }
                )
            )
            .addToBackStack("Back")
            .commit()
    }

    private fun save(consentItems: List<ConsentItemSetting>) {
        interactor.saveVendorSettings(consentItems)
    }

    private fun acceptAll() {
        // Saves copies with every setting enabled, whatever the switches show, then closes.
        save(consentAdapter.settings.map { it.copy(enabled = true) })
        finish()
    }

    private fun save() {
        save(consentAdapter.settings)
        finish()
    }

    override fun onBackPressed() {
        // Back only takes effect while a fragment such as the partner list is attached; on the
        // item list it shows a warning toast instead.
        if (supportFragmentManager.fragments.isNotEmpty()) {
            super.onBackPressed()
        } else {
            Toast.makeText(this, getString(R.string.consent_back_button_warning), Toast.LENGTH_LONG)
                .show()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityConsentBinding.inflate(layoutInflater)
        setSupportActionBar(binding.toolbar)

        interactor = ConsentTracker.Default.getInteractor(this)
        val configuration = interactor.consentConfiguration
        // Each configured item is copied, with its partners replaced by the vendors the interactor
        // returns for that item's id.
        val items = configuration.settings.map {
            val vendors = interactor.getVendors(it.id)
            it.copy(
                item = it.item.copy(partners = vendors)
            )
        }

        val stringsProvider: StringsProvider = interactor.stringsProvider

        consentAdapter = with(configuration) {
            ConsentItemsAdapter(
                lastUpdated = lastUpdate,
                onDisplayPartnerListClick = { vendor: String, partners: Set<Vendor> -> openPartnerListFragment(vendor, partners) },
                onHeaderInfoBoxClick = { displayAlertDialog() },
                onPartnerSwitchToogle = { setUpLabel(binding.toolbarSaveBtn) },
                settings = items,
                stringsProvider = stringsProvider,
            )
        }

        with(binding.itemsRv) {
            val linearLayoutManager = LinearLayoutManager(this@ConsentActivity)
            this.setHasFixedSize(false)
            this.layoutManager = linearLayoutManager
            this.adapter = consentAdapter
            this.addItemDecoration(
                DividerItemDecoration(
                    context,
                    linearLayoutManager.orientation
                )
            )
        }

        binding.toolbarAcceptAll.setOnClickListener {
            acceptAll()
        }

        with(binding.toolbarSaveBtn) {
            // Sets the starting label before any toggle happens.
            setUpLabel(this)
            setOnClickListener {
                save()
            }
        }


        // The content view is set last, after the list and listeners are wired.
        setContentView(binding.root)
    }
}
