/*
 * Holds a forwarding address and whether a copy of each mail is kept, for display; from copies
 * both fields unchanged out of a ForwardingEmailDataModel.
 */
package de.elnonix.mail.presentation.views.ui.settings.compose

import de.elnonix.mail.models.settings.ForwardingEmailDataModel

data class ForwardingEmailUIModel(
    val email: String,
    val shouldKeepCopy: Boolean
) {
    companion object {
        fun from(model: ForwardingEmailDataModel): ForwardingEmailUIModel {
            return ForwardingEmailUIModel(
                email = model.email,
                shouldKeepCopy = model.shouldKeepCopy
            )
        }
    }
}
