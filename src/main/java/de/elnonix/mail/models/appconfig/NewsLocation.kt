/*
 * Enum decoded by kotlinx.serialization from the configuration strings "menu" and "toolbar" rather
 * than from the constant names.
 */
package de.elnonix.mail.models.appconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where a news link is offered: in the menu or in the toolbar.
 */
@Serializable
internal enum class NewsLocation {
    @SerialName("menu")
    MENU,

    @SerialName("toolbar")
    TOOLBAR,
}
