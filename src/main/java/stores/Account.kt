package stores

import kotlinx.serialization.Serializable

/**
 * One mail account of the customer as the device keeps it: its id (the address), how it is shown,
 * the id its settings live under, and the inbox counts of the last stats fetch.
 */
@Serializable
data class Account(
    val id: String,
    val displayName: String,
    val settingsAccountId: Long,
    val isExternal: Boolean,
    val isDeletable: Boolean,
    val unseen: Int = 0,
    val total: Int = 0,
    val recent: Int = 0,
)
