/*
 * Wraps a group name in an inline value class; its private constructor makes callers use the
 * companion's predefined groups.
 */
package de.elnonix.consent.domain

import kotlinx.serialization.Serializable

/**
 * Groups of vendors
 */
@Serializable
@JvmInline value class VendorGroup private constructor(val name: String) {
    companion object {
        val infonline = VendorGroup("infonline")
        val stroer = VendorGroup("stroer")
    }
}
