package de.elnonix.consent

import android.content.Context
import android.content.Intent
import de.elnonix.consent.domain.ApiRepository
import de.elnonix.consent.domain.ConsentConfiguration
import de.elnonix.consent.domain.ConsentDefinition
import de.elnonix.consent.domain.ConsentInteractor
import de.elnonix.consent.domain.ConsentItem
import de.elnonix.consent.domain.ConsentItemSetting
import de.elnonix.consent.domain.CustomVendor
import de.elnonix.consent.domain.CustomerConsent
import de.elnonix.consent.domain.GlobalVendorList
import de.elnonix.consent.domain.LocalRepository
import de.elnonix.consent.domain.StringsProvider
import de.elnonix.consent.domain.VendorConfig
import de.elnonix.consent.domain.VendorList
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * This class is the main way to interact with the user consent library for tracking.
 *
 * During initialization it is necessary to provide the following things:
 *
 * 1. Which tracker should be considered during the consent phase. Corresponding class members
 *    can be defined with the Builder methods addSZMTracker, addFirebaseTracker, addTaboolaTracker
 *
 * 2. Define delay before first display of the consent screen
 *
 * @param items a list of tracker which should be considered in the consent phase
 * @param callbacks a map of callback which will be used to enable / disable a specific tracker
 * @param delayConfig configuration related to delaying the initial consent notification
 *
 */
open class ConsentTracker private constructor(
    internal var items: List<ConsentItem>,
    internal var callbacks: Map<ConsentItem.Id, (Boolean) -> Unit>,
    internal var delayConfig: NotifyDelayConfig,
    internal var privacyPolicyUrl: String,
    internal var appIdentifier: String,
    internal var appVersion: String,
    internal var enableTCF: Boolean,
    internal var useInformalLanguage: Boolean
) {

    /**
     * Refreshes the vendor list and shows the consent screen if needed, otherwise sends the
     * current consent
     *
     * @param context the context which should be used to read the user settings
     */
    fun checkAndDisplay(context: Context) {
        // This is fire-and-forget on the main dispatcher. The coroutine is not tied to any
        // lifecycle, and the caller cannot see when it finishes.
        MainScope().launch {
            checkAndDisplayAsync(context)
        }
    }

    /**
     * Suspendable version of checkAndDisplay
     */
    suspend fun checkAndDisplayAsync(context: Context) {
        val interactor = getInteractor(context)
        // The vendor list is refreshed before shouldDisplayConsentNotification is read.
        interactor.refreshVendorList()
        if (interactor.shouldDisplayConsentNotification)
            // When the screen is shown, the current consent is not sent from here.
            context.startActivity(Intent(context, ConsentActivity::class.java))
        else interactor.sendCurrentConsent()
    }

    /**
     * Returns a builder which can be used to modify or reconfigure the tracker
     *
     * @param context the context which should be used to read the user settings
     * @param useInformalLanguage if set to true display Du instead of Sie
     */
    fun configure(context: Context, useInformalLanguage: Boolean = this.useInformalLanguage) = Builder(context, useInformalLanguage)

    /**
     * Returns the current state of the consent (every configured ConsentItem with its boolean state)
     *
     * @param context the context which should be used to read the user settings
     */
    fun getConsentConfiguration(context: Context): ConsentConfiguration {
        val interactor = getInteractor(context)
        return interactor.consentConfiguration
    }

    /**
     * returns the interactor which handles the access to phone storage and APIs
     *
     * @param context the context which should be used to read the user settings
     */
    internal fun getInteractor(context: Context): ConsentInteractor {
        // build subordinate objects of interactor
        val localRepository = LocalRepository(context)
        // The app identifier and version are the values set by the last Builder.apply(). On
        // Default before any apply(), both are empty.
        val apiRepository = ApiRepository(appIdentifier, appVersion, localRepository)
        val labelProvider = StringsProvider(context, useInformalLanguage)

        // A new interactor is built on every call, with this tracker passed in, so it always sees
        // the current fields and nothing is cached between calls.
        return ConsentInteractor(this, apiRepository, localRepository, labelProvider)
    }

    /**
     * executes the callback set for the given settings if one exists
     *
     * @param state the setting for which the corresponding callback should be called
     */
    internal fun performCallback(state: ConsentItemSetting) = callbacks[state.id]?.invoke(state.enabled)

    /**
     * executes all callbacks set for the current ConsentConfiguration
     *
     * @param context the context which should be used to read the user settings
     */
    internal fun performCallbacks(context: Context) = performCallbacks(getConsentConfiguration(context).settings)

    /**
     * executes all callbacks set for the given settings
     */
    internal fun performCallbacks(settings: List<ConsentItemSetting>) {
        // Settings whose id has no registered callback are skipped, because performCallback does
        // nothing when the map has no entry for the id.
        for (setting in settings) performCallback(setting)
    }

    /**
     * will remove all information which is used to detect if the user has already set the consent
     * Attention: Any previous set user consent settings will be lost
     *
     * @param context the context which should be used to read the user settings
     */
    fun removeConsent(context: Context) {
        val interactor = getInteractor(context)
        interactor.removeConsent()
    }

    /**
     * Removes the TCF Consent.
     */

    fun removeTCF(context: Context) {
        val interactor = getInteractor(context)
        interactor.removeTCF()
    }

    /**
     * Shows the ConsentActivity screen to allow the user to modify their consent settings.
     */

    fun showConsentScreen(context: Context) {
        // This opens the screen unconditionally, unlike checkAndDisplay, which opens it only when
        // the interactor asks for it.
        context.startActivity(Intent(context, ConsentActivity::class.java))
    }

    /**
     * How long a consent given in the consent layer lasts, in months, as its header states.
     */
    data class ConsentLifetime(val value: Int = 12)

    /**
     * The application context of the last [Builder.apply]; the consent layer reads and saves the
     * consent with it.
     */
    internal var appContext: Context? = null

    /**
     * The lifetime of a consent that accepts everything ([NotifyDelayConfig.allAccepted]).
     */
    val consentLifetime: ConsentLifetime
        get() {
            val now = Calendar.getInstance()
            val until = (now.clone() as Calendar).apply { add(delayConfig.allAccepted.field, delayConfig.allAccepted.value) }
            return ConsentLifetime((until.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + until.get(Calendar.MONTH) - now.get(Calendar.MONTH))
        }

    private val vendorList: VendorList
        get() = appContext?.let { LocalRepository(it).currentVendorList } ?: VendorList.fallback

    /**
     * The vendor list as the consent layer reads it: the vendors of the configured items from the
     * stored (or bundled) list.
     */
    val vendorConfig: VendorConfig
        get() {
            val list = vendorList
            val vendors = items.flatMap { list.getVendors(it.id) }.associate { vendor ->
                vendor.id to GlobalVendorList.Vendor(vendor.id, vendor.name, vendor.purposes.map { it.id }.toSet())
            }
            val stamp = list.lastUpdate.toZonedDateTime()
            return VendorConfig(
                createdAt = stamp,
                downloaded = stamp,
                gvl = GlobalVendorList(list.version, list.policyVersion, 2, stamp, emptyMap(), emptyMap(), vendors),
                vendorGroups = emptyMap(),
            )
        }

    /**
     * An item without vendors in the list stands as a custom vendor, by its id in lower case
     * (Firebase, Adjust and TrustedDialog are [CustomVendor]'s own).
     */
    private fun customVendorOf(item: ConsentItem): CustomVendor =
        listOf(CustomVendor.firebase, CustomVendor.adjust, CustomVendor.trustedDialog)
            .firstOrNull { it.id.value == item.id.value.lowercase() }
            ?: CustomVendor(CustomVendor.Id(item.id.value.lowercase()), item.name)

    /**
     * What the consent layer asks about: the list's vendors of the configured items and the other
     * items as custom vendors, with the purposes of both.
     */
    val definition: ConsentDefinition
        get() {
            val list = vendorList
            val vendors = items.flatMap { list.getVendors(it.id) }
            val customVendors = items.filter { list.getVendors(it.id).isEmpty() }.map { customVendorOf(it) }
            return ConsentDefinition(
                purposes = (vendors.flatMap { vendor -> vendor.purposes.map { it.id } } + customVendors.flatMap { it.purposes }).toSet(),
                vendors = vendors.map { it.id }.toSet(),
                customVendors = customVendors.toSet(),
            )
        }

    /**
     * Whether the consent layer must ask: the same rule as [checkAndDisplay].
     */
    fun shouldDisplayConsentLayer(): Boolean =
        appContext?.let { getInteractor(it).shouldDisplayConsentNotification } ?: true

    /**
     * The stored consent in the consent layer's form; without a stored consent, one with no
     * answers and no lastUpdate.
     */
    val consent: StateFlow<CustomerConsent>
        get() = MutableStateFlow(storedConsent())

    /**
     * The consent the consent layer starts from.
     */
    val initialConsentForLayer: CustomerConsent
        get() = storedConsent()

    private fun storedConsent(): CustomerConsent {
        val config = vendorConfig
        val context = appContext ?: return CustomerConsent(vendorConfig = config)
        val stored = LocalRepository(context).trackerConfig
        val lastUpdate = stored.lastUpdate ?: return CustomerConsent(vendorConfig = config)
        val list = vendorList
        val vendors = mutableMapOf<de.elnonix.consent.tcf.Vendor.Id, Boolean>()
        val customVendors = mutableMapOf<CustomVendor.Id, Boolean>()
        for (item in items) {
            val enabled = stored.isEnabled(item.id)
            val itemVendors = list.getVendors(item.id)
            if (itemVendors.isEmpty()) customVendors[customVendorOf(item).id] = enabled
            else itemVendors.forEach { vendors[it.id] = (vendors[it.id] ?: false) || enabled }
        }
        val definition = definition
        // A purpose counts as given when a vendor or custom vendor that uses it is enabled.
        val enabledPurposes = list.vendors.values.flatten().filter { vendors[it.id] == true }.flatMap { v -> v.purposes.map { it.id } } +
            definition.customVendors.filter { customVendors[it.id] == true }.flatMap { it.purposes }
        return CustomerConsent(
            lastUpdate = lastUpdate.toZonedDateTime(),
            expirationDate = stored.updateAfter.toZonedDateTime(),
            vendorConfig = config,
            purposes = definition.purposes.associateWith { it in enabledPurposes },
            vendors = vendors,
            customVendors = customVendors,
        )
    }

    /**
     * Stores the consent given in the consent layer as the program stores it from
     * [ConsentActivity]: the vendors follow the purposes given, and an item is enabled when all its
     * vendors, or its custom vendor, are.
     */
    fun save(consent: CustomerConsent) {
        val context = checkNotNull(appContext) { "ConsentTracker is not configured" }
        val list = vendorList
        val given = consent.cleanedUp(definition)
        val settings = items.map { item ->
            val itemVendors = list.getVendors(item.id)
            val enabled = if (itemVendors.isEmpty()) given.isEnabled(customVendorOf(item).id)
            else itemVendors.all { given.isEnabled(it.id) }
            ConsentItemSetting(item, enabled)
        }
        getInteractor(context).saveVendorSettings(settings)
    }

    private fun Date.toZonedDateTime(): ZonedDateTime = toInstant().atZone(ZoneId.systemDefault())

    /**
     * default instance which is configured by the builder
     */
    companion object Default : ConsentTracker(emptyList(), emptyMap(), NotifyDelayConfig(), "", "", "", false, false)

    /**
     * a builder to create an instance of ConsentTracker
     *
     * @param context the context which should be used to read the user settings
     */
    class Builder(val context: Context, private val useInformalLanguage: Boolean) {
        private var privacyPolicyUrl: String? = null
        private val items: MutableList<ConsentItem> = mutableListOf()
        private val callbacks: MutableMap<ConsentItem.Id, (Boolean) -> Unit> = mutableMapOf()
        private var notifyDelayConfig: NotifyDelayConfig = NotifyDelayConfig()
        /**
         * TCF is on by default here, while Default starts with it off until apply() runs.
         */
        private var enableTCF: Boolean = true
        /**
         * Names and descriptions are resolved when each tracker is added, using this builder's
         * language flag.
         */
        private val stringsProvider = StringsProvider(context, useInformalLanguage)

        fun addSZMTracker(callback: TrackerCallback) = addCustom(
            ConsentItem(
                ConsentItem.Id.szm,
                stringsProvider.getString(R.string.consent_szm_name),
                stringsProvider.getString(R.string.consent_szm_description)
            ),
            callback
        )

        fun addGoogleAdManager(callback: TrackerCallback) = addCustom(
            ConsentItem(
                ConsentItem.Id.googleAdManager,
                stringsProvider.getString(R.string.consent_google_ad_manager_name),
                stringsProvider.getString(R.string.consent_google_ad_manager_description)
            ),
            callback
        )

        fun addIVWSurveyTracker(callback: TrackerCallback) = addCustom(
            ConsentItem(
                ConsentItem.Id.survey,
                stringsProvider.getString(R.string.consent_survey_name),
                stringsProvider.getString(R.string.consent_survey_description)
            ),
            callback
        )

        fun addFirebaseTracker(callback: TrackerCallback) = addCustom(
            ConsentItem(
                ConsentItem.Id.firebase,
                stringsProvider.getString(R.string.consent_firebase_name),
                stringsProvider.getString(R.string.consent_firebase_description)
            ),
            callback
        )

        fun addTrustedDialogTracker(callback: TrackerCallback) = addCustom(
            ConsentItem(
                ConsentItem.Id.trustedDialog,
                stringsProvider.getString(R.string.consent_trusted_dialog_name),
                stringsProvider.getString(R.string.consent_trusted_dialog_description)
            ),
            callback
        )

        fun addTaboolaTracker(callback: TrackerCallback) = addCustom(
            ConsentItem(
                ConsentItem.Id.taboola,
                stringsProvider.getString(R.string.consent_taboola_name),
                stringsProvider.getString(R.string.consent_taboola_description)
            ),
            callback
        )

        fun addAdjustTracker(callback: TrackerCallback) = addCustom(
            ConsentItem(
                ConsentItem.Id.adjust,
                stringsProvider.getString(R.string.consent_adjust_name),
                stringsProvider.getString(R.string.consent_adjust_description)
            ),
            callback
        )

        fun addCustom(item: ConsentItem, callback: TrackerCallback): Builder {
            items.add(item)
            // Adding the same id twice puts two entries in items. The callback map keeps only the
            // last callback for that id.
            callbacks[item.id] = callback::enableTracker
            return this
        }

        fun setPrivacyPolicy(privacyPolicyUrl: String): Builder {
            this.privacyPolicyUrl = privacyPolicyUrl
            return this
        }

        fun changeNotifyDelayConfig(notifyDelay: NotifyDelayConfig): Builder {
            notifyDelayConfig = notifyDelay
            return this
        }

        /**
         * Sets the option to enable or disable TCF.
         * By default TCF is enabled.
         */

        fun setEnableTCF(enabled: Boolean): Builder {
            enableTCF = enabled
            return this
        }

        /**
         * creates an instance of ConsentTracker and executes all given callbacks
         */
        fun apply(): ConsentTracker {
            // This check runs before Default is touched, so a missing privacy policy link leaves
            // the previous configuration in place.
            if (privacyPolicyUrl == null) {
                throw IllegalStateException("Missing data privacy policy link")
            }

            val packageManager = context.packageManager.getPackageInfo(context.packageName, 0)
            // Only the first 20 characters of versionName are kept. For example, a 25-character
            // version name loses its last 5 characters.
            val version = packageManager.versionName.take(20)
            val identifier = context.packageName

            // Default.apply here is the standard scope function, not this builder's apply(). It
            // changes the shared companion instance in place and returns it, so every call to
            // apply() reconfigures the same ConsentTracker that checkAndDisplay and the other
            // calls on Default use.
            val builder = Default.apply {
                // The builder's own list and map are assigned without copying. Any later add call
                // on this same builder also changes the tracker's items and callbacks.
                this.items = this@Builder.items
                this.callbacks = this@Builder.callbacks
                this.delayConfig = this@Builder.notifyDelayConfig
                this.privacyPolicyUrl = this@Builder.privacyPolicyUrl!!
                this.appVersion = version
                this.appIdentifier = identifier
                this.enableTCF = this@Builder.enableTCF
                this.useInformalLanguage = this@Builder.useInformalLanguage
                this.appContext = this@Builder.context.applicationContext
            }
            // Callbacks run right away with the stored consent, so every tracker is enabled or
            // disabled as soon as the configuration is applied.
            builder.performCallbacks(context)
            return builder
        }
    }
}
