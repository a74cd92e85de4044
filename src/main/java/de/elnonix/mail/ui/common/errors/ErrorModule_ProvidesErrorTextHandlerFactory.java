/*
 * Factory that yields a MailErrorTextMapper by calling ErrorModule.providesErrorTextHandler with a
 * Context taken from its provider. Each get makes a new mapper, because nothing is cached here.
 * create is a static shortcut for the constructor.
 */
package de.elnonix.mail.ui.common.errors;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ErrorModule_ProvidesErrorTextHandlerFactory implements Factory<MailErrorTextMapper> {
  private final ErrorModule module;

  private final Provider<Context> contextProvider;

  public ErrorModule_ProvidesErrorTextHandlerFactory(ErrorModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MailErrorTextMapper get() {
    return providesErrorTextHandler(module, contextProvider.get());
  }

  public static ErrorModule_ProvidesErrorTextHandlerFactory create(ErrorModule module,
      Provider<Context> contextProvider) {
    return new ErrorModule_ProvidesErrorTextHandlerFactory(module, contextProvider);
  }

  /** Proxies {@link ErrorModule#providesErrorTextHandler(Context)}. */
  public static MailErrorTextMapper providesErrorTextHandler(ErrorModule instance,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null mapper never reaches consumers.
    return Preconditions.checkNotNullFromProvides(instance.providesErrorTextHandler(context));
  }
}
