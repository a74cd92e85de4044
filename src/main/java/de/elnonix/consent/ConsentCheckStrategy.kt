package de.elnonix.consent

import de.elnonix.consent.domain.ConsentDefinition
import de.elnonix.consent.domain.CustomVendor
import de.elnonix.consent.domain.CustomerConsent
import de.elnonix.consent.tcf.Purpose
import de.elnonix.consent.tcf.Vendor

/**
 * The strategy used when checking whether consent is needed or not.
 */
sealed interface ConsentCheckStrategy {

    /**
     * Checks whether new consent is needed by checking:
     *  - Whether the [CustomerConsent] is expired.
     *  - Wether the customers consented and declined values according to the [ConsentDefinition] exist in the corresponding map.
     *  - That everything of the [ConsentDefinition] is enabled - otherwise the customer has rejected at least one of those values.
     */
    object RequireFullConsent : ConsentCheckStrategy {
        /**
         * The validity check runs first, so a missing or expired answer needs consent before the
         * all-enabled check is reached.
         */
        override fun isConsentNeeded(
            consent: CustomerConsent,
            definition: ConsentDefinition
        ): Boolean = RequireValidConsent.isConsentNeeded(consent, definition) || !consent.isEverythingEnabled(definition)
    }

    /**
     * Checks whether new consent is needed by checking:
     *  - Whether the [CustomerConsent] is expired.
     *  - Wether the customers consented and declined values according to the [ConsentDefinition] exist in the corresponding map.
     *  - That everything of the [ConsentDefinition] is declined - this would mean, the customer has rejected all of those values.
     */
    object RequireFullRejection : ConsentCheckStrategy {
        /**
         * Same as the full-consent strategy, but only a complete rejection of the definition
         * counts as sufficient.
         */
        override fun isConsentNeeded(
            consent: CustomerConsent,
            definition: ConsentDefinition
        ): Boolean = RequireValidConsent.isConsentNeeded(consent, definition) || !consent.isEverythingDeclined(definition)
    }

    /**
     * Checks whether new consent is needed by checking:
     *  - Whether the [CustomerConsent] is expired.
     *  - Wether the customers consented and declined values according to the [ConsentDefinition] exist in the corresponding map.
     */
    object RequireValidConsent : ConsentCheckStrategy {
        override fun isConsentNeeded(
            consent: CustomerConsent,
            definition: ConsentDefinition
        ): Boolean {
            // Expiry is checked first, so an expired consent needs renewal even when every purpose
            // and vendor has a recorded answer.
            if (consent.isExpired()) return true
            // A null lookup means no recorded answer for that id; a stored declined value is not
            // null and counts as answered.
            definition.purposes.forEach { id -> if (consent.purposes[id] == null) return true }
            definition.vendors.forEach { id -> if (consent.vendors[id] == null) return true }
            // Custom vendors are matched by their id, not by the whole vendor object.
            definition.customVendors.forEach { vendor ->
                if (consent.customVendors[vendor.id] == null) return true
            }
            // With an empty definition, only expiry can make new consent necessary.
            return false
        }
    }

    /**
     * Checks whether new consent is needed according to the given [ConsentDefinition] or not.
     */
    fun isConsentNeeded(
        consent: CustomerConsent,
        definition: ConsentDefinition
    ): Boolean
}
