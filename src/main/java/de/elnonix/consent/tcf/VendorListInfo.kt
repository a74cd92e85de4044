package de.elnonix.consent.tcf

import de.elnonix.consent.domain.VendorListPolicyVersionSerializer
import de.elnonix.consent.domain.VendorListVersionSerializer

import kotlinx.serialization.Serializable

/**
 * IAB Europe TCFv2 - Vendor List Info segment
 */
data class VendorListInfo(
    /**
     * Language that the vendor language is encoded in
     */
    val language: Language = Language.German,

    /**
     * Version of the vendor list that was used for vendor and purpose selection
     */
    val version: Version = Version(122),

    /**
     * Version of the vendor list policy iteration to which the user last agreed
     * with regards to acceptance of purposes and special features declared by vendors
     * relative to the user's consent
     */
    val policyVersion: PolicyVersion = PolicyVersion(2),
) : TCEncodable {
    /**
     * The encoder receives language, then version, then policy version, so this call order fixes
     * the layout of the encoded segment. Reordering these lines changes every encoded string.
     */
    override fun encode(encoder: TCEncoder) {
        encoder.encode(language)
        encoder.encode(version)
        encoder.encode(policyVersion)
    }

    /**
     * Version of the vendor list that was used for vendor and purpose selection
     */
    @Serializable(with = VendorListVersionSerializer::class)
    data class Version(override val value: Int) : TCValue12

    /**
     * Version of the vendor list policy iteration to which the user last agreed
     * with regards to acceptance of purposes and special features declared by vendors
     * relative to the user's consent
     */
    @Serializable(with = VendorListPolicyVersionSerializer::class)
    data class PolicyVersion(override val value: Int) : TCValue6
}
