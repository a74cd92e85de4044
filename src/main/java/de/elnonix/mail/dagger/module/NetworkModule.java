/*
 * Dagger module that binds ConnectionChecker to a new MailConnectionChecker built from the
 * injected Context, unscoped and unqualified.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import de.elnonix.mail.utils.ConnectionChecker;
import de.elnonix.mail.utils.MailConnectionChecker;

@Module
public class NetworkModule {

    @Provides
    public ConnectionChecker providesConnectionChecker(final Context context) {
        return new MailConnectionChecker(context);
    }
}
