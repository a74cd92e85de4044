/*
 * Pairs a locale language code with the URL of its vendor list, and offers two predefined
 * serializable entries and a set holding both.
 */
package de.elnonix.consent

import de.elnonix.consent.tcf.Language
import kotlinx.serialization.Serializable
import java.util.Locale

@Serializable
data class SupportedLanguage(
    val localeLanguage: String,
    val url: String
) {
    /**
     * Computed on each read by lowercasing the code, so an entry created with DE still yields the
     * TCF language de.
     */
    internal val tcfLanguage: Language
        get() = Language(localeLanguage.lowercase())

    companion object {
        val german = SupportedLanguage(Locale.GERMAN.language, "https://app-support.example/strapi/consent.de.json")
        val english = SupportedLanguage(Locale.ENGLISH.language, "https://app-support.example/strapi/consent.en.json")

        fun getAll() = setOf(german, english)
    }
}
