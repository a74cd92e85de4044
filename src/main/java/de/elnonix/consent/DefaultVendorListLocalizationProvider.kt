/*
 * Resolves a Locale to one of its configured SupportedLanguage entries by comparing language
 * codes, and returns the fallback when no entry matches.
 */
package de.elnonix.consent

import java.util.Locale

class DefaultVendorListLocalizationProvider(
    val supportedLanguages: Set<SupportedLanguage>,
    val fallback: SupportedLanguage = SupportedLanguage.german
) : VendorListLocalizationProvider {

    /**
     * Only the language part of the locale is compared, so the locales de and de-CH both match an
     * entry whose code is de.
     */
    override fun getLanguage(locale: Locale): SupportedLanguage = supportedLanguages.firstOrNull { it.localeLanguage == locale.language } ?: fallback

    companion object {
        /**
         * A provider which supports all languages of [SupportedLanguage].
         */
        fun getAll() = DefaultVendorListLocalizationProvider(SupportedLanguage.getAll())

        /**
         * A provider which only supports German.
         */
        fun getGermanOnly() = DefaultVendorListLocalizationProvider(setOf(SupportedLanguage.german))
    }
}
