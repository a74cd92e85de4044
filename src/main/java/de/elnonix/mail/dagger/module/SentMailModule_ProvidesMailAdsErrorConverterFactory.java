/*
 * Dagger factory that builds a MailAdsErrorConverter by passing a Context from its provider to
 * SentMailModule's provider method. The module creates a new converter on each call, so every
 * get() returns a fresh instance.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mail.ui.common.MailAdsErrorConverter;

import javax.inject.Provider;

public final class SentMailModule_ProvidesMailAdsErrorConverterFactory implements Factory<MailAdsErrorConverter> {
  private final SentMailModule module;

  private final Provider<Context> contextProvider;

  public SentMailModule_ProvidesMailAdsErrorConverterFactory(
      SentMailModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MailAdsErrorConverter get() {
    // The context is fetched from its provider on every call, and a null result from the module
    // throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesMailAdsErrorConverter(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static creator is equivalent to the constructor: it only stores the module and the
   * provider and resolves nothing yet.
   */
  public static Factory<MailAdsErrorConverter> create(
      SentMailModule module, Provider<Context> contextProvider) {
    return new SentMailModule_ProvidesMailAdsErrorConverterFactory(module, contextProvider);
  }
}
