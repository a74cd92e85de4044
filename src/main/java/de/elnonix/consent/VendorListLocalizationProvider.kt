/*
 * Chooses which SupportedLanguage serves the vendor list for a given Locale.
 */
package de.elnonix.consent

import java.util.Locale

interface VendorListLocalizationProvider {
    fun getLanguage(locale: Locale): SupportedLanguage
}
