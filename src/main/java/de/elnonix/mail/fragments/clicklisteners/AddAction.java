package de.elnonix.mail.fragments.clicklisteners;

/**
 * Abstraction of a add action.
 */
public interface AddAction {

    /**
     * Called to trigger the add action.
     */
    void onAddClicked();
}
