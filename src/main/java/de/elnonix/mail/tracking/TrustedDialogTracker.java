/*
 * Stores and reads the user's opt-out from trusted dialog tracking.
 */
package de.elnonix.mail.tracking;

public interface TrustedDialogTracker {
    void setOptOutState(boolean optOutState);
    Boolean getOptOutState();
}
