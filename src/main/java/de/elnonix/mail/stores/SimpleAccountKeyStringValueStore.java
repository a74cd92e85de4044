package de.elnonix.mail.stores;

import com.google.common.base.Optional;

import de.elnonix.mail.utils.AccountHelper;

/**
 * Key Value Store to store Strings under certain Keys. Used to abstract away the logic for account helpers.
 */
public class SimpleAccountKeyStringValueStore implements KeyValueStore<String> {

    private final AccountHelper accountHelper;

    public SimpleAccountKeyStringValueStore(AccountHelper accountHelper) {
        this.accountHelper = accountHelper;
    }
    /**
     * Values are kept as account user data through AccountHelper. Absence is whatever that helper
     * reports.
     */
    @Override
    public void store(String key, String value) {
        accountHelper.setAccountUserData(key, value);
    }

    @Override
    public Optional<String> get(String key) {
        return accountHelper.getAccountUserData(key);
    }
}
