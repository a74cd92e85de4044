/*
 * Maps the wire strings "invoice" and "credit_note" to enum constants. kotlinx.serialization uses
 * these SerialName values, not the constant names, when reading and writing.
 */
package de.elnonix.mail.models.documents

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kinds of customer documents the invoices endpoint lists.
 */
@Serializable
enum class DocumentType {
    @SerialName("invoice")
    INVOICE,

    @SerialName("credit_note")
    CREDIT_NOTE,
}
