/*
 * Serializable log record with Graylog-style fields; callers supply the two messages, the level,
 * additionalInfo and extra.
 */
package de.elnonix.mail.remote.network.models.graylog

import android.os.Build

import com.google.android.gms.internal.measurement.C1_2

import kotlinx.serialization.Serializable

/**
 * Unset fields take their defaults at construction, e.g. version "4.7.0" and osVersion "Android
 * 34" on an SDK 34 device.
 */
@Serializable
class GrayLogBody(
    val shortMessage: String,
    val version: String = ("4.7" + ".0"),
    val level: Int,
    val facility: String = "Mail",
    val host: String = "MobileApps",
    val fullMessage: String,
    val osVersion: String = Build.VERSION.SDK_INT.let { "Android $it" },
    val source: String = C1_2.x("540540901540790770790540790730141951101361530161761101541790561361150361531321111561760561790360"),
    val additionalInfo: String,
    val extra: String,
)
