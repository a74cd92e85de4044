/*
 * Resolves string resources and, when informal language is switched on, swaps certain formal
 * resource ids for their informal variants. Callers always pass the formal id, and the informal
 * map decides which resource is actually loaded.
 */
package de.elnonix.consent.domain

import android.content.Context
import android.util.Log

import androidx.annotation.StringRes

import de.elnonix.consent.R

internal class StringsProvider(val context: Context, private val useInformalLanguage: Boolean) {

    /**
     * Keys are formal ids and values are informal ids; only these nine strings have informal
     * variants.
     */
    private val informal: Map<Int, Int> = mapOf(
        R.string.consent_firebase_description to R.string.consent_firebase_description_informal,
        R.string.consent_adjust_description to R.string.consent_adjust_description_informal,
        R.string.consent_google_ad_manager_description to R.string.consent_google_ad_manager_description_informal,
        R.string.consent_szm_description to R.string.consent_szm_description_informal,
        R.string.consent_survey_description to R.string.consent_survey_description_informal,
        R.string.consent_taboola_description to R.string.consent_taboola_description_informal,
        R.string.consent_trusted_dialog_description to R.string.consent_trusted_dialog_description_informal,
        R.string.consent_header_title to R.string.consent_header_title_informal,
        R.string.consent_header_body to R.string.consent_header_body_informal
    )

    fun getString(@StringRes formalId: Int): String {
        // With informal language off, id is always the non-null formal id; with it on, an unmapped
        // id gives null.
        val id = if (useInformalLanguage) informal[formalId] else formalId
        if (id == null) Log.e("ConsentLayer", "Informal mapping for string $formalId not found")
        // An unmapped id falls back to the formal string after the error is logged, so the call
        // still returns text.
        return context.getString(id ?: formalId)
    }
}
