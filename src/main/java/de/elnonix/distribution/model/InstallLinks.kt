/*
 * Serializable holder for three link strings: HTML, download and install URLs.
 */
package de.elnonix.distribution.model

import kotlinx.serialization.Serializable as Serializable2

@Serializable2
data class InstallLinks(
    val htmlURL: String,
    val downloadURL: String,
    val installURL: String
) {
    companion object
}
