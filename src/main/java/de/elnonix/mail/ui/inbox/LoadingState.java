package de.elnonix.mail.ui.inbox;

import androidx.annotation.StringRes;

/**
 * Interface to define the textual representation and loading state of a given state
 */
public interface LoadingState {
    /**
     * String resource describing this state to the user.
     */
    @StringRes
    int getTextResId();

    /**
     * True while work is still in progress.
     */
    boolean isLoading();
}
