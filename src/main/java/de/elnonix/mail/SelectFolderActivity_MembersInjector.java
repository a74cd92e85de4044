package de.elnonix.mail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.Provider;

/**
 * Dagger-generated injector. It assigns the field directly, so selectedEmailAddressProvider in
 * SelectFolderActivity must stay non-private and keep the name in the signature below.
 */
@DaggerGenerated
@QualifierMetadata
public final class SelectFolderActivity_MembersInjector implements MembersInjector<SelectFolderActivity> {
  public SelectFolderActivity_MembersInjector() {
  }

  @InjectedFieldSignature("de.elnonix.mail.SelectFolderActivity.selectedEmailAddressProvider")
  public static void injectSelectedEmailAddressProvider(SelectFolderActivity instance,
      Provider<SelectedEmailAddress> selectedEmailAddressProvider) {
    instance.selectedEmailAddressProvider = selectedEmailAddressProvider;
  }
}
