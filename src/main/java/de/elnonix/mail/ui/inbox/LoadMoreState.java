/*
 * Lists the states of the inbox's load-more operation, each pairing a loading flag with the string
 * resource id of its status text, and exposes both through LoadingState.
 */
package de.elnonix.mail.ui.inbox;

import androidx.annotation.StringRes;

import de.elnonix.mail.R;

/**
 * Represents the possible states of the inbox while the "load more" operation is executed.
 */
public enum LoadMoreState implements LoadingState {
    /**
     * The first three states report isLoading() true; the three DISPLAY_ states report false. For
     * example, DISPLAY_FINISHED shows the no-older-mails text while idle.
     */
    LOADING_INTERNAL(true, R.string.loading_inbox), LOADING_REMOTE(true, R.string.loading_remote),
    WORKING(true, R.string.working_on_display), DISPLAY_FINISHED(false, R.string.no_older_mails),
    DISPLAY_MORE_PAGES(false, R.string.more_mails_available), DISPLAY_INIT(false, R.string.initializing);

    private final boolean loading;
    private final int textResId;

    LoadMoreState(boolean loading, @StringRes int textResId) {
        this.loading = loading;
        this.textResId = textResId;
    }

    @Override
    public int getTextResId() {
        return textResId;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}
