/*
 * Dagger members injector that fills the pinLockManager field of a PinLockActivity from a
 * provider. injectMembers asks the provider on each call and passes the value to the static
 * method, which assigns the field.
 */
package de.elnonix.pinlock.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.pinlock.PinLockManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PinLockActivity_MembersInjector<ActC, AppC> implements MembersInjector<PinLockActivity<ActC, AppC>> {
  private final Provider<PinLockManager> pinLockManagerProvider;

  public PinLockActivity_MembersInjector(Provider<PinLockManager> pinLockManagerProvider) {
    this.pinLockManagerProvider = pinLockManagerProvider;
  }

  @Override
  public void injectMembers(PinLockActivity<ActC, AppC> instance) {
    injectPinLockManager(instance, pinLockManagerProvider.get());
  }

  @InjectedFieldSignature("de.elnonix.pinlock.ui.PinLockActivity.pinLockManager")
  public static <ActC, AppC> void injectPinLockManager(PinLockActivity<ActC, AppC> instance,
      PinLockManager pinLockManager) {
    // Writes the protected field directly, which works because this class is in the activity's
    // package.
    instance.pinLockManager = pinLockManager;
  }
}
