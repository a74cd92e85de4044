package de.elnonix.mail.fragments;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import de.elnonix.dagger2.app.DaggerListFragment;
import de.elnonix.mail.R;

/**
 * Base class for list fragments that use an empty view with a loading spinner and a reload button
 */
public abstract class ListFragmentWithEmptyState<FC, AC> extends DaggerListFragment<FC, AC> {
    /**
     * These fields are package-private so the generated binding can assign them. After unbind they
     * are all null.
     */
    @BindView(R.id.emptyListSwitcher) ViewFlipper emptyListSwitcher;
    @BindView(R.id.empty_loading_progress) View progressSpinner;
    @BindView(R.id.retryButton) View retryButton;
    @BindView(R.id.empty_state_loading_textfield) TextView textView;
}
