/*
 * Dagger module that provides the error handler and the text mapper it needs.
 */
package de.elnonix.mail.ui.common.errors;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import de.elnonix.mail.errors.ErrorReporter;

@Module
public class ErrorModule {

    @Provides
    public ErrorHandler providesErrorHandler(ErrorReporter errorReporter, MailErrorTextMapper errorTextMapper) {
        // The same MailErrorTextMapper feeds both the converter and the handler, and each call
        // builds a new converter and a new handler.
        ErrorConverter errorConverter = new MailErrorConverter(errorTextMapper);
        return new MailErrorHandler(errorReporter, errorConverter, errorTextMapper);
    }

    @Provides
    public MailErrorTextMapper providesErrorTextHandler(Context context) {
        return new MailErrorTextMapper(context);
    }
}
