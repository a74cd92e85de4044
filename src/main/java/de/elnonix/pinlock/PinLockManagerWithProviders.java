/*
 * Implements the PIN storage and attempt-counting parts of PinLockManager by delegating to a
 * CodeProvider and an AttemptsProvider. These methods are final and ignore their Context argument.
 * Eligibility, logout, the lock activity and both thresholds are left to subclasses.
 */
package de.elnonix.pinlock;

import android.content.Context;

public abstract class PinLockManagerWithProviders extends PinLockManager {

    private final CodeProvider codeProvider;
    private final AttemptsProvider attemptsProvider;

    public PinLockManagerWithProviders(CodeProvider codeProvider, AttemptsProvider attemptsProvider) {
        this.codeProvider = codeProvider;
        this.attemptsProvider = attemptsProvider;
    }

    @Override
    public final boolean isPinLockActive(Context context) {
        return codeProvider.hasCode();
    }

    @Override
    public final boolean validatePinCode(Context context, String pinCode) {
        return codeProvider.validateCode(pinCode);
    }

    @Override
    public final boolean incrementFailedPinAttemptsAndGetMayContinue(Context context) {
        // Checks before counting, so a failure is counted only while attempts remain. The returned
        // value reflects the state before this failure.
        boolean hasMoreAttempts = attemptsProvider.hasMoreAttempts();

        if (hasMoreAttempts) {
            attemptsProvider.increment();
        }

        return hasMoreAttempts;
    }

    @Override
    public final void setPinCode(Context context, String pinCode) {
        codeProvider.setCode(pinCode);
    }

    @Override
    public final void removePinCode(Context context) {
        codeProvider.removeCode();
    }

    @Override
    public final void resetAttempts(Context context) {
        attemptsProvider.resetAttempts();
    }
}
