/*
 * Fills the single injected field of InfoFragment. injectMembers asks the provider for a wrapper
 * on each call and hands it to the static setter, which writes the package-visible field directly.
 */
package de.elnonix.mail.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.tracking.IvwSurveyWrapper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InfoFragment_MembersInjector implements MembersInjector<InfoFragment> {
  private final Provider<IvwSurveyWrapper> ivwSurveyWrapperProvider;

  public InfoFragment_MembersInjector(Provider<IvwSurveyWrapper> ivwSurveyWrapperProvider) {
    this.ivwSurveyWrapperProvider = ivwSurveyWrapperProvider;
  }

  public static MembersInjector<InfoFragment> create(
      Provider<IvwSurveyWrapper> ivwSurveyWrapperProvider) {
    return new InfoFragment_MembersInjector(ivwSurveyWrapperProvider);
  }

  @Override
  public void injectMembers(InfoFragment instance) {
    // The provider is asked again for every instance injected, so whether fragments share one
    // wrapper depends on the provider's binding.
    injectIvwSurveyWrapper(instance, ivwSurveyWrapperProvider.get());
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.InfoFragment.ivwSurveyWrapper")
  public static void injectIvwSurveyWrapper(InfoFragment instance,
      IvwSurveyWrapper ivwSurveyWrapper) {
    // Direct assignment only works while the field stays non-private and in this package.
    instance.ivwSurveyWrapper = ivwSurveyWrapper;
  }
}
