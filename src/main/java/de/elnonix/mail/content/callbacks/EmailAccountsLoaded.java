package de.elnonix.mail.content.callbacks;

import de.elnonix.mail.content.entities.EmailAccount;

import java.util.List;

/**
 * Receiver for account-list loads: an empty result or the loaded accounts.
 */
public interface EmailAccountsLoaded {
    void loadedAccountListWasEmpty();
    void loadedAccountListWasNotEmpty(List<EmailAccount> list);
}
