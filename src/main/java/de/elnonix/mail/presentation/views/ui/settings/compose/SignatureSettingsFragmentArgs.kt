/*
 * Carries the signatureId navigation argument for the signature settings screen and converts it to
 * and from a Bundle or a SavedStateHandle under the key "signatureId". Both readers fall back to
 * -1L when the key is absent, which matches the constructor default.
 */
package de.elnonix.mail.presentation.views.ui.settings.compose

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SignatureSettingsFragmentArgs(
    val signatureId: Long = -1L,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is always written, so fromBundle on this result reads back the same value,
        // including -1L.
        result.putLong("signatureId", this.signatureId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["signatureId"] = this.signatureId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignatureSettingsFragmentArgs {
            bundle.setClassLoader(SignatureSettingsFragmentArgs::class.java.classLoader)
            val __signatureId : Long
            if (bundle.containsKey("signatureId")) {
                __signatureId = bundle.getLong("signatureId")
            } else {
                __signatureId = -1L
            }
            return SignatureSettingsFragmentArgs(__signatureId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignatureSettingsFragmentArgs {
            val __signatureId : Long?
            if (savedStateHandle.contains("signatureId")) {
                __signatureId = savedStateHandle["signatureId"]
                // A present key that maps to null is rejected instead of defaulted, because the
                // Long field cannot hold null. Only an absent key gets -1L.
                if (__signatureId == null) {
                    throw IllegalArgumentException("Argument \"signatureId\" of type long does not support null values")
                }
            } else {
                __signatureId = -1L
            }
            return SignatureSettingsFragmentArgs(__signatureId)
        }
    }
}
