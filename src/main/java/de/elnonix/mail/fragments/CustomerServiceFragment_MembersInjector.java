/*
 * Sets the cookieFacility field of CustomerServiceFragment from a Provider held since
 * construction. Each injectMembers call gets one value and passes it to the static setter, which
 * can also set the field alone; create only forwards to the constructor.
 */
package de.elnonix.mail.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.utils.cookies.CookieFacility;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CustomerServiceFragment_MembersInjector implements MembersInjector<CustomerServiceFragment> {
  private final Provider<CookieFacility> cookieFacilityProvider;

  public CustomerServiceFragment_MembersInjector(
      Provider<CookieFacility> cookieFacilityProvider) {
    this.cookieFacilityProvider = cookieFacilityProvider;
  }

  public static MembersInjector<CustomerServiceFragment> create(
      Provider<CookieFacility> cookieFacilityProvider) {
    return new CustomerServiceFragment_MembersInjector(cookieFacilityProvider);
  }

  @Override
  public void injectMembers(CustomerServiceFragment instance) {
    injectCookieFacility(instance, cookieFacilityProvider.get());
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.CustomerServiceFragment.cookieFacility")
  public static void injectCookieFacility(CustomerServiceFragment instance,
      CookieFacility cookieFacility) {
    // The field is declared without an access modifier, which is what lets this class in the same
    // package write it.
    instance.cookieFacility = cookieFacility;
  }
}
