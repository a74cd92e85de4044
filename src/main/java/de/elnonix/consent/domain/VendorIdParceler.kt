/*
 * Writes a Vendor.Id into a Parcel as its single int value and rebuilds it from that int when the
 * Parcel is read.
 */
package de.elnonix.consent.domain

import android.os.Parcel

import de.elnonix.consent.tcf.Vendor

import kotlinx.parcelize.Parceler

object VendorIdParceler : Parceler<Vendor.Id> {
    override fun create(parcel: Parcel): Vendor.Id {
        return Vendor.Id(parcel.readInt())
    }

    override fun Vendor.Id.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }
}
