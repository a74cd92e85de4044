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
