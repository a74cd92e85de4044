/*
 * Supplies the string PublishRelay that RestoreDataModule builds, recorded under the
 * UpdateDatabaseFeedbackRelay qualifier with activity scope metadata. The factory keeps no copy of
 * its own, so every get() goes back to the module's provider method.
 */
package de.elnonix.mail.dagger.module;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.UpdateDatabaseFeedbackRelay")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@ScopeMetadata("de.elnonix.dagger2.scopes.ActivityScope")
public final class RestoreDataModule_ProvidesFeedbackRelayFactory implements Factory<PublishRelay<String>> {
  private final RestoreDataModule module;

  public RestoreDataModule_ProvidesFeedbackRelayFactory(RestoreDataModule module) {
    this.module = module;
  }

  @Override
  public PublishRelay<String> get() {
    return providesFeedbackRelay(module);
  }

  public static RestoreDataModule_ProvidesFeedbackRelayFactory create(RestoreDataModule module) {
    return new RestoreDataModule_ProvidesFeedbackRelayFactory(module);
  }

  public static PublishRelay<String> providesFeedbackRelay(RestoreDataModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so a missing relay fails at this
    // point instead of at a later subscriber.
    return Preconditions.checkNotNullFromProvides(instance.providesFeedbackRelay());
  }
}
