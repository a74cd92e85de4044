/*
 * Holds the language, vendor list version and policy version, which default to German, 122 and 2.
 * It writes them to a TCEncoder one after another.
 */
package de.elnonix.consent.tcf

import de.elnonix.consent.domain.GlobalVendorListVersionSerializer
import kotlinx.serialization.Serializable

data class GlobalVendorList(
    val language: Language = Language.German,
    val version: Version = Version(122),
    val policyVersion: PolicyVersion = PolicyVersion(2),
) : TCEncodable {
    /**
     * Only Version has the custom serializer, so it appears as a plain number; PolicyVersion has
     * no serialization annotation.
     */
    @Serializable(with = GlobalVendorListVersionSerializer::class)
    data class Version(override val value: Int) : TCValue12
    data class PolicyVersion(override val value: Int) : TCValue6

    /**
     * The call order fixes the order of the fields in the output.
     */
    override fun encode(encoder: TCEncoder) {
        encoder.encode(language)
        encoder.encode(version)
        encoder.encode(policyVersion)
    }
}
