/*
 * Request body that sets image blocking as an Int under a default setting name.
 */
package de.elnonix.mail.remote.network.models.settings

import kotlinx.serialization.Serializable

@Serializable
class BlockImagesSettingBody(
    val blockImages: Int,
    val settingName: String = "mail.security.block.images"
)
