/*
 * Configures the generic SearchableList for the contacts screen by supplying the drawable and
 * string resource IDs it shows in the loading, empty and no-search-result states, and turns fast
 * scrolling on. The subclass only overrides resource values and then builds its views once they
 * are set.
 */
package de.elnonix.mail.presentation.views.components.searchablelistcomponent

import android.content.Context
import android.util.AttributeSet
import de.elnonix.mail.R
import searchable.SearchableList

internal class ContactsSearchableList(context: Context, attrs: AttributeSet?) : SearchableList(context, attrs) {
    override val loadingIconResId: Int = R.drawable.ic_loading_people
    override val loadingTextResId: Int = R.string.contacts_loading_text
    override val emptyIconResId: Int = R.drawable.ic_loading_people
    override val emptyTextResId: Int = R.string.contacts_empty_text
    override val emptySearchSubtitleResId: Int = R.string.contacts_no_search_result_subtitle
    override val noSearchResultTitleResId: Int = R.string.contacts_no_search_result_title
    override val noSearchResultSubtitleResId: Int = R.string.contacts_no_search_result_subtitle
    override var fastScrollEnabled: Boolean = true

    /**
     * setupViews runs here, after the overriding property initializers above, so it sees the
     * contacts resources; a call made while the SearchableList constructor is still running would
     * read these overridden properties as zero or false.
     */
    init {
        setupViews()
    }
}
