/*
 * Pairs a consent item with a mutable enabled flag and exposes the item's fields through read-only
 * properties.
 */
package de.elnonix.consent.domain

import de.elnonix.consent.tcf.Vendor

data class ConsentItemSetting(val item: ConsentItem, var enabled: Boolean) {
    val description: String
        get() = item.description
    val id: ConsentItem.Id
        get() = item.id
    val name: String
        get() = item.name
    val partners: Set<Vendor>
        get() = item.partners

}
