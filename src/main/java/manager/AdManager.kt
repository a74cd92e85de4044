/*
 * Holds the latest inbox ads as a StateFlow. Writers set mutableAds, and readers collect ads, a
 * read-only view of the same state.
 */
package manager

import de.elnonix.mail.remote.network.models.ads.InboxAdResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The inbox ads last fetched, by their position in the inbox.
 */
class AdManager {

    val mutableAds: MutableStateFlow<List<InboxAdResponse>> = MutableStateFlow(emptyList())

    val ads: StateFlow<List<InboxAdResponse>> = mutableAds.asStateFlow()
}
