package de.elnonix.mail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.Provider;

/**
 * Dagger-generated injector. It assigns the field directly, so selectedEmailAddressProvider in
 * WriteEmailActivity must stay non-private and keep this name.
 */
@DaggerGenerated
@QualifierMetadata
public final class WriteEmailActivity_MembersInjector implements MembersInjector<WriteEmailActivity> {
  public WriteEmailActivity_MembersInjector() {
  }

  @InjectedFieldSignature("de.elnonix.mail.WriteEmailActivity.selectedEmailAddressProvider")
  public static void injectSelectedEmailAddressProvider(WriteEmailActivity instance,
      Provider<SelectedEmailAddress> selectedEmailAddressProvider) {
    instance.selectedEmailAddressProvider = selectedEmailAddressProvider;
  }
}
