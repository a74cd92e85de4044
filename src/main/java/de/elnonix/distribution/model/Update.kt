/*
 * Serializable record of one release of a project on one platform, holding its version, build
 * number, creation time as text and optional release notes.
 */
package de.elnonix.distribution.model

import kotlinx.serialization.Serializable as Serializable2
import kotlin.jvm.JvmInline

@Serializable2
data class Update(
    val id: Id,
    val platform: Platform,
    val project: String,
    val createdAt: String,
    val version: String,
    val buildNumber: String,
    val releaseNotes: String?,
) { companion object

    @Serializable2
    @JvmInline
    value class Id(val value: String) { companion object }

    @Serializable2
    @JvmInline
    value class Platform(val value: String) { companion object }
}
