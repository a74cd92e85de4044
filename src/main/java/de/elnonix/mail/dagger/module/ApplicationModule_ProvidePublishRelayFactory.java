/*
 * Supplies the LogOutFeedbackRelay-qualified PublishRelay<String> by calling the module's
 * providePublishRelay, which needs no inputs.
 */
package de.elnonix.mail.dagger.module;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.LogOutFeedbackRelay")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidePublishRelayFactory implements Factory<PublishRelay<String>> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePublishRelayFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PublishRelay<String> get() {
    // Each call yields a brand-new relay. Emitters and subscribers only meet if the Singleton
    // scope hands all of them one shared instance.
    return providePublishRelay(module);
  }

  public static ApplicationModule_ProvidePublishRelayFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidePublishRelayFactory(module);
  }

  public static PublishRelay<String> providePublishRelay(ApplicationModule instance) {
    // A null result becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePublishRelay());
  }
}
