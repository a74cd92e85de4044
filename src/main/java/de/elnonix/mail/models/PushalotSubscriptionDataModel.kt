package de.elnonix.mail.models

import kotlinx.serialization.Serializable

/**
 * Deserialization fills both fields from input, including the key, bypassing the public
 * constructor.
 */
@Serializable
class PushalotSubscriptionDataModel private constructor(
    val cidKey: String,
    val parameter: String,
) {
    // The key is fixed; only the parameter is supplied by callers.
    constructor(parameter: String) : this("de.elnonix.mail2.cid", parameter)
}
