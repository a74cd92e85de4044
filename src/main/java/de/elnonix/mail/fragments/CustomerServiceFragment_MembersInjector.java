package de.elnonix.mail.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.utils.cookies.CookieFacility;

@QualifierMetadata
@DaggerGenerated
public final class CustomerServiceFragment_MembersInjector implements MembersInjector<CustomerServiceFragment> {
  /**
   * Sets the field directly, so cookieFacility must stay non-private and keep this name.
   */
  @InjectedFieldSignature("de.elnonix.mail.fragments.CustomerServiceFragment.cookieFacility")
  public static void injectCookieFacility(CustomerServiceFragment instance,
      CookieFacility cookieFacility) {
    instance.cookieFacility = cookieFacility;
  }
}
