/*
 * Fills the four @Inject fields of StartActivity from providers captured at construction.
 * injectMembers asks each provider for one value and assigns it through a static setter per field.
 * Each setter is a plain field write, so none of these fields may be private. No superclass
 * injector is called, so this class sets only fields that StartActivity declares itself.
 */
package de.elnonix.mail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.tasks.ObservableClearUserTrailTask;
import de.elnonix.mail.utils.AccountHelper;

@DaggerGenerated
@QualifierMetadata
public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final javax.inject.Provider<AccountHelper> accountHelperProvider;
  /**
   * Yields the Provider<Cid> object itself. StartActivity calls get() on it later to test whether
   * a Cid is present.
   */
  private final javax.inject.Provider<Provider<Cid>> cidProviderProvider;
  private final javax.inject.Provider<Provider<SelectedEmailAddress>> selectedEmailAddressProviderProvider;
  /**
   * The task object is injected without being subscribed. StartActivity subscribes to it only when
   * the account carries the deletion flag.
   */
  private final javax.inject.Provider<ObservableClearUserTrailTask> observableClearUserTrailTaskProvider;

  public StartActivity_MembersInjector(
      javax.inject.Provider<AccountHelper> accountHelperProvider,
      javax.inject.Provider<Provider<Cid>> cidProviderProvider,
      javax.inject.Provider<Provider<SelectedEmailAddress>> selectedEmailAddressProviderProvider,
      javax.inject.Provider<ObservableClearUserTrailTask> observableClearUserTrailTaskProvider) {
    this.accountHelperProvider = accountHelperProvider;
    this.cidProviderProvider = cidProviderProvider;
    this.selectedEmailAddressProviderProvider = selectedEmailAddressProviderProvider;
    this.observableClearUserTrailTaskProvider = observableClearUserTrailTaskProvider;
  }

  public static MembersInjector<StartActivity> create(
      javax.inject.Provider<AccountHelper> accountHelperProvider,
      javax.inject.Provider<Provider<Cid>> cidProviderProvider,
      javax.inject.Provider<Provider<SelectedEmailAddress>> selectedEmailAddressProviderProvider,
      javax.inject.Provider<ObservableClearUserTrailTask> observableClearUserTrailTaskProvider) {
    // Thin factory over the constructor that returns the MembersInjector interface type.
    return new StartActivity_MembersInjector(accountHelperProvider, cidProviderProvider, selectedEmailAddressProviderProvider, observableClearUserTrailTaskProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    // Each provider's get() runs once per injection, and every result is assigned directly. No
    // field is read while another is being set.
    injectAccountHelper(instance, accountHelperProvider.get());
    injectCidProvider(instance, cidProviderProvider.get());
    injectSelectedEmailAddressProvider(instance, selectedEmailAddressProviderProvider.get());
    injectObservableClearUserTrailTask(instance, observableClearUserTrailTaskProvider.get());
  }

  /**
   * These setters are public and static, so they can be called without building an instance of
   * this injector.
   */
  @InjectedFieldSignature("de.elnonix.mail.StartActivity.cidProvider")
  public static void injectCidProvider(StartActivity instance, Provider<Cid> cidProvider) {
    instance.cidProvider = cidProvider;
  }

  @InjectedFieldSignature("de.elnonix.mail.StartActivity.selectedEmailAddressProvider")
  public static void injectSelectedEmailAddressProvider(StartActivity instance,
      Provider<SelectedEmailAddress> selectedEmailAddressProvider) {
    instance.selectedEmailAddressProvider = selectedEmailAddressProvider;
  }

  @InjectedFieldSignature("de.elnonix.mail.StartActivity.accountHelper")
  public static void injectAccountHelper(StartActivity instance, AccountHelper accountHelper) {
    instance.accountHelper = accountHelper;
  }

  @InjectedFieldSignature("de.elnonix.mail.StartActivity.observableClearUserTrailTask")
  public static void injectObservableClearUserTrailTask(StartActivity instance,
      ObservableClearUserTrailTask observableClearUserTrailTask) {
    instance.observableClearUserTrailTask = observableClearUserTrailTask;
  }
}
