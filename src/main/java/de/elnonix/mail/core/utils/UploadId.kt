/*
 * Wraps an upload's identifier string in its own type. Equality, hash and toString all come from
 * that string alone, so two instances with the same value act as the same key and print as the raw
 * value. Only the string is parcelled, and a null read back becomes an empty value.
 */
package de.elnonix.mail.core.utils

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class UploadId(val value: String) : Parcelable {

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is UploadId -> value == other.value
            else -> false
        }
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UploadId> {
            override fun createFromParcel(parcel: Parcel): UploadId {
                return UploadId(
                    parcel.readString() ?: ""
                )
            }

            override fun newArray(size: Int): Array<UploadId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
