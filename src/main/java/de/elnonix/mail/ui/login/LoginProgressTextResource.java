/*
 * Holds the three resolved progress messages used during login. LoginViewModel shows loggingIn
 * itself and passes the whole holder on to ObservableBasicInformationApiCall for the later phases.
 */
package de.elnonix.mail.ui.login;

import androidx.annotation.NonNull;

public class LoginProgressTextResource {
    @NonNull
    public final String loggingIn;
    @NonNull
    public final String loadingAccounts;
    @NonNull
    public final String loadingAccountData;

    public LoginProgressTextResource(@NonNull String loggingIn,
                                     @NonNull String loadingAccounts,
                                     @NonNull String loadingAccountData) {
        this.loggingIn = loggingIn;
        this.loadingAccounts = loadingAccounts;
        this.loadingAccountData = loadingAccountData;
    }
}
