/*
 * Coordinates the consent flow: it decides whether the consent prompt must be shown, merges stored
 * choices with the tracker's item list into a ConsentConfiguration, and saves new choices. Saving
 * writes a ConsentStoreModel whose expiry comes from the tracker's delay config, then stores or
 * removes the TCF model, runs the tracker's callbacks and finally sends the model to the API on
 * the IO scope. TCF vendor data comes from the locally stored vendor list, with
 * VendorList.fallback used when none is stored.
 */
package de.elnonix.consent.domain

import android.util.Log
import de.elnonix.consent.BuildConfig
import de.elnonix.consent.ConsentTracker
import de.elnonix.consent.tcf.TCModel
import de.elnonix.consent.tcf.Vendor
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ConsentInteractor(
    private val tracker: ConsentTracker,
    private val apiRepository: ApiRepository,
    private val localRepository: LocalRepository,
    val stringsProvider: StringsProvider
) {

    /**
     * Uploads started by saveVendorSettings run here without being awaited; this class never
     * cancels the scope.
     */
    internal val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Reading this property writes the current library version as the stored one, so the
     * version-update condition can fire only on the first read after an upgrade. Conditions are
     * tried in order and the first true one picks the log message; isTCFOutDated runs only when
     * the earlier checks are all false.
     */
    internal val shouldDisplayConsentNotification: Boolean
        get() {
            val trackerEntries = localRepository.trackerConfig
            val hasShownNewContent = localRepository.storedVersion
            val libVersion = BuildConfig.LIB_VERSION
            localRepository.setStoredVersion(libVersion)

            val log = when {
                isAfterSetTime(trackerEntries) -> "Display triggered by outdated existing consent."
                newTrackerAdded(trackerEntries) -> "Display triggerd by added items"
                showOnVersionUpdate(trackerEntries, hasShownNewContent, libVersion) -> "Display triggered by library update"
                isTCFOutDated() -> "Display triggered by TCF"
                else -> return false
            }

            Log.v("FreenetConsentTracker", log)
            return true
        }

    /**
     * Example: library version 5 against stored version 4 triggers only if at least one stored
     * entry is disabled; with every entry enabled it returns false.
     */
    private fun showOnVersionUpdate(trackerEntries: ConsentStoreModel, hasShownNewContent: Int, libVersion: Int): Boolean {
        return libVersion > hasShownNewContent && trackerEntries.entries.any { !it.enabled }
    }

    /**
     * Item order and membership come from the tracker, while the stored model supplies only each
     * enabled flag and the last update time.
     */
    internal val consentConfiguration: ConsentConfiguration
        get() {
            val trackerEntries = localRepository.trackerConfig
            val vendorSettings = tracker.items.map {
                ConsentItemSetting(
                    item = it,
                    enabled = trackerEntries.isEnabled(it.id)
                )
            }
            return ConsentConfiguration(trackerEntries.lastUpdate, vendorSettings)
        }

    internal fun getVendors(itemId: ConsentItem.Id): Set<Vendor> {
        return (localRepository.currentVendorList ?: VendorList.fallback).getVendors(itemId)
    }

    internal suspend fun refreshVendorList() {
        if (!tracker.enableTCF) {
            Log.v("FreenetConsentTracker", "Skipping VendorListRefresh: TCF is disabled")
            return
        }
        val vendorList = localRepository.currentVendorList

        // Fetches only when no list is stored yet or the stored list reports itself outdated.
        if (vendorList == null || vendorList.isOutDated()) {
            apiRepository.refreshVendorList()
        } else {
            Log.v("FreenetConsentTracker", "Skipping VendorListRefresh: VendorList has been updated recently")
        }
    }

    /**
     * Any difference in the id sets counts, including removed items: stored {Firebase, Adjust}
     * against tracker {Firebase, Adjust, SZM} returns true.
     */
    private fun newTrackerAdded(trackerEntries: ConsentStoreModel): Boolean {
        val trackerEntriesIds = trackerEntries.entries.map { it.itemId }.toSet()
        val trackerIds = tracker.items.map { it.id }.toSet()
        return trackerEntriesIds != trackerIds
    }

    /**
     * True once the current time is past the expiry that saveVendorSettings wrote.
     */
    private fun isAfterSetTime(trackerEntries: ConsentStoreModel) = Calendar.getInstance().time.time > trackerEntries.updateAfter.time

    internal fun removeConsent() {
        val vendorSettings = tracker.items.map { ConsentItemSetting(it, false) }
        saveVendorSettings(vendorSettings)
        removeTCF()
    }

    internal fun removeTCF() = localRepository.removeTCF()

    internal fun saveVendorSettings(settings: List<ConsentItemSetting>) {
        val calendar = Calendar.getInstance()
        val updateTime = calendar.time
        // The expiry is the save time plus the allAccepted interval when every setting is enabled,
        // otherwise the partiallyAccepted interval.
        calendar.add(getUpdateInterval(settings).field, getUpdateInterval(settings).value)

        val entries = settings.map {
            ConsentStoreEntry(
                itemId = it.id,
                enabled = it.enabled
            )
        }
        val model = ConsentStoreModel(updateTime, calendar.time, entries)
        localRepository.setTrackerConfig(model)

        // The stored model and the TC model share updateTime as their timestamp.
        saveTCFConsent(settings, updateTime)

        tracker.performCallbacks(settings)
        // This upload is started last and not awaited, so the callbacks have already run by the
        // time it begins.
        scope.launch { apiRepository.sendUpdateTrackers(model) }
    }

    private fun saveTCFConsent(settings: List<ConsentItemSetting>, updateTime: Date) {
        if (!tracker.enableTCF) return removeTCF()
        val vendorList = localRepository.currentVendorList ?: VendorList.fallback
        // Only vendors of enabled items go into the TC model, and a vendor shared by several items
        // appears once in the set.
        val vendors = settings.filter { it.enabled }.flatMap { vendorList.getVendors(it.id) }.toSet()
        val tcModel = TCModel(updateTime, vendors, vendorList.info)

        with(localRepository) {
            save(tcModel)
            // The list recorded here is what isTCFOutDated later compares against the current
            // list.
            setLastSavedVendorList(vendorList)
        }
    }

    private fun isTCFOutDated(): Boolean {

        if (!tracker.enableTCF) return false
        if (!localRepository.hasTCString) {
            Log.v("FreenetConsentTracker", "TCF string missing. Triggering update")
            return true
        }

        val lastVendorList = localRepository.lastSavedVendorList
        // Without a current list there is nothing to compare against, so TCF counts as up to date.
        val currentVendorList = localRepository.currentVendorList ?: return false

        consentConfiguration.settings.forEach {
            // If no list was ever saved, each enabled item's vendors are compared with null, which
            // counts as a mismatch.
            if (it.enabled && currentVendorList.getVendors(it.id) != lastVendorList?.getVendors(it.id)) {
                Log.v("FreenetConsentTracker", "TCF VendorList mismatch. Triggering update.")
                return true
            }
        }
        return false
    }

    /**
     * An empty settings list counts as all accepted, because all() is true when there are no
     * elements.
     */
    private fun getUpdateInterval(
        settings: List<ConsentItemSetting>
    ) = if (settings.all { it.enabled }) tracker.delayConfig.allAccepted else tracker.delayConfig.partiallyAccepted

    internal suspend fun sendCurrentConsent() = apiRepository.sendUpdateTrackers(localRepository.trackerConfig)
}
