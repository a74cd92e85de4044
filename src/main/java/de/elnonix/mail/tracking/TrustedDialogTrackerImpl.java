/*
 * Keeps no state of its own: both methods read or write the trusted dialog opt-out directly in the
 * mail preferences, so reads see the value last written there.
 */
package de.elnonix.mail.tracking;

import de.elnonix.mail.content.MailPreferences;

public class TrustedDialogTrackerImpl implements TrustedDialogTracker {

    private MailPreferences mailPreferences;

    public TrustedDialogTrackerImpl(MailPreferences mailPreferences) {
        this.mailPreferences = mailPreferences;
    }

    @Override
    public Boolean getOptOutState() {
        return mailPreferences.getTrustedDialogOptOutState();
    }

    @Override
    public void setOptOutState(boolean optedOut) {
        this.mailPreferences.setTrustedDialogOptOutState(optedOut);
    }
}
