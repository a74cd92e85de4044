/*
 * Factory that yields an ErrorHandler by calling ErrorModule.providesErrorHandler. get pulls an
 * ErrorReporter and a MailErrorTextMapper from their providers on every call and passes them to
 * the static proxy. Each get therefore returns a new handler, because nothing is cached here.
 * create is a static shortcut for the constructor.
 */
package de.elnonix.mail.ui.common.errors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.errors.ErrorReporter;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ErrorModule_ProvidesErrorHandlerFactory implements Factory<ErrorHandler> {
  private final ErrorModule module;

  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<MailErrorTextMapper> mailErrorTextMapperProvider;

  public ErrorModule_ProvidesErrorHandlerFactory(ErrorModule module,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<MailErrorTextMapper> mailErrorTextMapperProvider) {
    this.module = module;
    this.errorReporterProvider = errorReporterProvider;
    this.mailErrorTextMapperProvider = mailErrorTextMapperProvider;
  }

  @Override
  public ErrorHandler get() {
    // Both providers are asked for a value on every call, so the handler gets whatever instances
    // they supply at that moment.
    return providesErrorHandler(module, errorReporterProvider.get(), mailErrorTextMapperProvider.get());
  }

  public static ErrorModule_ProvidesErrorHandlerFactory create(ErrorModule module,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<MailErrorTextMapper> mailErrorTextMapperProvider) {
    return new ErrorModule_ProvidesErrorHandlerFactory(module, errorReporterProvider, mailErrorTextMapperProvider);
  }

  /** Proxies {@link ErrorModule#providesErrorHandler(ErrorReporter, MailErrorTextMapper)}. */
  public static ErrorHandler providesErrorHandler(ErrorModule instance,
      ErrorReporter errorReporter, MailErrorTextMapper errorTextMapper) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null handler.
    return Preconditions.checkNotNullFromProvides(instance.providesErrorHandler(errorReporter, errorTextMapper));
  }
}
