/*
 * Configures SearchableList for the inbox with inbox and email resource IDs, and adds an
 * empty-folder state whose message text is supplied by the caller. As with the contacts list,
 * setupViews is called in init only after all overridden resource properties have been
 * initialised.
 */
package de.elnonix.mail.presentation.views.components.searchablelistcomponent

import android.content.Context
import android.util.AttributeSet
import de.elnonix.mail.R
import de.elnonix.mail.core.utils.UITextResolver
import searchable.EmptyState
import searchable.EmptyStateType
import searchable.SearchableList

internal class InboxSearchableList(context: Context, attrs: AttributeSet?) : SearchableList(context, attrs) {
    override val loadingIconResId: Int = R.drawable.ic_loading_inbox
    override val loadingTextResId: Int = R.string.inbox_loading_text
    override val emptyIconResId: Int = R.drawable.ic_loading_inbox
    override val emptyTextResId: Int = R.string.inbox_empty_text
    override val emptySearchSubtitleResId: Int = R.string.emails_no_search_result_subtitle
    override val noSearchResultTitleResId: Int = R.string.emails_no_search_result_title
    override val noSearchResultSubtitleResId: Int = R.string.emails_no_search_result_subtitle

    init {
        setupViews()
    }

    /**
     * Switches to the EMPTY_FOLDER state, refreshes the view, then writes the caller's resolved
     * text. The text is set after updateView, so any text updateView writes to emptyText for this
     * state is replaced by the caller's.
     */
    fun setEmptyFolder(text: UITextResolver) {
        emptyState = EmptyState(EmptyStateType.EMPTY_FOLDER)
        updateView()
        binding.emptyText.text = text.resolveText(context)
    }
}
