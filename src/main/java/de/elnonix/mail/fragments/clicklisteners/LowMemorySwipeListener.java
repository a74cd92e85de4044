package de.elnonix.mail.fragments.clicklisteners;

/**
 * Listener for low memory warning and removal interactions.
 */
public interface LowMemorySwipeListener {

    /**
     * Called when the user reacts on the current low memory warning.
     */
    void onLowMemoryWarningSwipe();
}
