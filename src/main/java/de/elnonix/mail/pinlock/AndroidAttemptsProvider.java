/*
 * Counts failed PIN attempts in the account's user data and compares the count against a maximum
 * fixed at construction.
 */
package de.elnonix.mail.pinlock;

import com.google.common.base.Optional;

import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.pinlock.AttemptsProvider;

import org.apache.commons.lang3.math.NumberUtils;

public class AndroidAttemptsProvider implements AttemptsProvider {

    private final static String PIN_ATTEMPTS_KEY = "de.elnonix.mail.pin_attempts";

    private final AccountHelper accountHelper;
    private final int maxAttempts;

    public AndroidAttemptsProvider(AccountHelper accountHelper, int maxAttempts) {
        this.accountHelper = accountHelper;
        this.maxAttempts = maxAttempts;
    }

    @Override
    public boolean hasMoreAttempts() {
        // With maxAttempts 3, the counts 0, 1 and 2 allow another try; after the third increment
        // the count is 3 and this returns false.
        return getAttempts() < maxAttempts;
    }

    @Override
    public void increment() {
        setAttempts(getAttempts() + 1);
    }

    @Override
    public void resetAttempts() {
        setAttempts(0);
    }

    private int getAttempts() {
        Optional<String> attemptsString = accountHelper.getAccountUserData(PIN_ATTEMPTS_KEY);
        // NumberUtils.toInt yields 0 for text that does not parse, and a missing entry also counts
        // as 0, so the first increment writes "1".
        return attemptsString.isPresent() ? NumberUtils.toInt(attemptsString.get()) : 0;
    }

    private void setAttempts(int attempts) {
        if (attempts == 0) {
            // Zero is written as null rather than "0"; getAttempts reads either one as 0.
            accountHelper.setAccountUserData(PIN_ATTEMPTS_KEY, null);
        } else {
            accountHelper.setAccountUserData(PIN_ATTEMPTS_KEY, String.valueOf(attempts));
        }
    }
}
