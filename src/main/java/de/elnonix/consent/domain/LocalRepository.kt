/*
 * Keeps the consent library's persisted state in two SharedPreferences stores: the app's default
 * preferences, which receive the IABTCF_ keys, and a private named file for library data such as
 * vendor lists, the device UUID, the stored library version and the tracker configuration. save
 * writes a TCModel as one batch of IABTCF_ entries and removeTCF deletes that same set of 13 keys.
 * The vendor-list and configuration getters parse stored strings on each read, and each setter
 * serialises and writes with apply, so disk writes finish asynchronously after the in-memory
 * update.
 */
package de.elnonix.consent.domain

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.preference.PreferenceManager

import de.elnonix.consent.tcf.TCModel
import de.elnonix.consent.tcf.toBinaryString
import de.elnonix.consent.tcf.toTCString
import de.elnonix.consent.tcf.toTCEncodableAsBitMaskVendor
import de.elnonix.consent.tcf.toTCEncodablePurpose
import de.elnonix.consent.tcf.toTCEncodableSpecialFeature

import java.util.UUID

internal class LocalRepository(val context: Context) {

    /**
     * Default preferences hold only the IABTCF_ keys written by save and cleared by removeTCF.
     */
    private val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val sharedPreferences = context.getSharedPreferences("FreenetConsentTracker", Context.MODE_PRIVATE)
    /**
     * In-memory cache for orCreateUUID, so the preferences file is read at most once per instance.
     */
    private var uuid: String? = null

    /**
     * Initialised once at construction rather than per read, so a later save or removeTCF on this
     * instance does not change it.
     */
    val hasTCString: Boolean = defaultSharedPreferences.getString("IABTCF_TCString", null) != null

    /**
     * Returns null both when nothing is stored and when the stored JSON fails to parse; the
     * failure is only logged.
     */
    val currentVendorList: VendorList?
        get() {
            return sharedPreferences.getString("CurrentVendorList", null)?.let {
                try { VendorList.parseJson(it) }
                catch (e: Exception) {
                    Log.e("FreenetConsentTracker", "Current VendorList couldn't be read")
                    null
                }
            }
        }

    val lastSavedVendorList: VendorList?
        get() {
            return sharedPreferences.getString("LastSavedVendorList", null)?.let {
                try { VendorList.parseJson(it) }
                catch (e: Exception) {
                    Log.e("FreenetConsentTracker", "Last saved VendorList couldn't be read")
                    null
                }
            }
        }

    /**
     * On the first call with no stored key, a random UUID is generated and persisted, so every
     * later call and later instance returns the same value.
     */
    val orCreateUUID: String
        get() {
            if (uuid == null) {
                if (!sharedPreferences.contains("DeviceUUID")) {
                    uuid = UUID.randomUUID().toString()
                    sharedPreferences.edit().putString("DeviceUUID", uuid).apply()
                } else {
                    // The key is present here, so the empty default only applies if it maps to a
                    // null value.
                    uuid = sharedPreferences.getString("DeviceUUID", "")
                }
            }
            return uuid!!
        }

    /**
     * Returns 0 when setStoredVersion has never been called.
     */
    val storedVersion: Int
        get() = sharedPreferences.getInt("LibVersion", 0)

    /**
     * A missing entry is parsed as the empty JSON object "{}".
     */
    val trackerConfig: ConsentStoreModel
        get() = ConsentStoreModel.parse(sharedPreferences.getString("ConsentTracker", "{}")!!)

    /**
     * Removes exactly the 13 keys that save writes, so hasTCString on a new instance reads false
     * afterwards.
     */
    fun removeTCF() {
        defaultSharedPreferences.edit()
            .remove("IABTCF_gdprApplies")
            .remove("IABTCF_TCString")
            .remove("IABTCF_CmpSdkID")
            .remove("IABTCF_CmpSdkVersion")
            .remove("IABTCF_PolicyVersion")
            .remove("IABTCF_PublisherCC")
            .remove("IABTCF_PurposeOneTreatment")
            .remove("IABTCF_UseNonStandardStacks")
            .remove("IABTCF_VendorConsents")
            .remove("IABTCF_VendorLegitimateInterests")
            .remove("IABTCF_PurposeConsents")
            .remove("IABTCF_PurposeLegitimateInterests")
            .remove("IABTCF_SpecialFeaturesOptIns")
            .apply()
    }

    /**
     * gdprApplies is always written as 1, booleans are stored as booleans, and the vendor, purpose
     * and special-feature sets are stored as bit strings built from their TC encodings.
     */
    fun save(model: TCModel) {
        defaultSharedPreferences.edit()
            .putInt("IABTCF_gdprApplies", 1)
            .putString("IABTCF_TCString", model.toTCString())
            .putInt("IABTCF_CmpSdkID", model.cmp.id)
            .putInt("IABTCF_CmpSdkVersion", model.cmp.version)
            .putInt("IABTCF_PolicyVersion", model.vendorListInfo.policyVersion.value)
            .putString("IABTCF_PublisherCC", model.publisherCC.value)
            .putBoolean("IABTCF_PurposeOneTreatment", model.purposeOneTreatment)
            .putBoolean("IABTCF_UseNonStandardStacks", model.useNonStandardStacks)
            .putString("IABTCF_VendorConsents", model.vendorsConsent.toTCEncodableAsBitMaskVendor().toBinaryString())
            .putString("IABTCF_VendorLegitimateInterests", model.vendorsLegitimateInterest.toTCEncodableAsBitMaskVendor().toBinaryString())
            .putString("IABTCF_PurposeConsents", model.purposesConsent.toTCEncodablePurpose().toBinaryString())
            .putString("IABTCF_PurposeLegitimateInterests", model.purposesLegitimateInterest.toTCEncodablePurpose().toBinaryString())
            .putString("IABTCF_SpecialFeaturesOptIns", model.specialFeatureOptIns.toTCEncodableSpecialFeature().toBinaryString())
            .apply()
    }

    /**
     * Passing null writes a null string, which SharedPreferences treats as removing the key, so
     * currentVendorList then returns null.
     */
    fun setCurrentVendorList(vendorList: VendorList?) {
        sharedPreferences.edit().putString("CurrentVendorList", vendorList?.toJsonString()).apply()
    }

    fun setLastSavedVendorList(vendorList: VendorList?) {
        sharedPreferences.edit().putString("LastSavedVendorList", vendorList?.toJsonString()).apply()
    }

    /**
     * Read back by storedVersion, which defaults to 0 when the key is absent.
     */
    fun setStoredVersion(version: Int) {
        sharedPreferences.edit().putInt("LibVersion", version).apply()
    }

    fun setTrackerConfig(value: ConsentStoreModel) {
        sharedPreferences.edit().putString("ConsentTracker", ConsentStoreModel.stringify(value)).apply()
    }
}
