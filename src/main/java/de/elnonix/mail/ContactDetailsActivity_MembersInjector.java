/*
 * Fills the three @Inject fields of ContactDetailsActivity from providers passed in at
 * construction. The create method and the constructor only store the providers. injectMembers then
 * takes one fresh value from each provider and assigns it through the static inject methods, in
 * the order survey wrapper, image loader, date utils. The static methods assign directly to the
 * activity's package-visible fields, so they can also be called singly.
 */
package de.elnonix.mail;

import com.android.volley.toolbox.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.tracking.IvwSurveyWrapper;
import de.elnonix.mail.utils.DateUtils;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactDetailsActivity_MembersInjector implements MembersInjector<ContactDetailsActivity> {
  // Supplies the value for ContactDetailsActivity.ivwSurveyWrapper each time injectMembers runs.
  private final Provider<IvwSurveyWrapper> ivwSurveyWrapperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  public ContactDetailsActivity_MembersInjector(Provider<IvwSurveyWrapper> ivwSurveyWrapperProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<DateUtils> dateUtilsProvider) {
    this.ivwSurveyWrapperProvider = ivwSurveyWrapperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.dateUtilsProvider = dateUtilsProvider;
  }

  public static MembersInjector<ContactDetailsActivity> create(
      Provider<IvwSurveyWrapper> ivwSurveyWrapperProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<DateUtils> dateUtilsProvider) {
    return new ContactDetailsActivity_MembersInjector(ivwSurveyWrapperProvider, imageLoaderProvider, dateUtilsProvider);
  }

  // Calls get on each provider once per call, so repeated injection may assign new instances,
  // depending on how each provider is scoped.
  @Override
  public void injectMembers(ContactDetailsActivity instance) {
    injectIvwSurveyWrapper(instance, ivwSurveyWrapperProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectDateUtils(instance, dateUtilsProvider.get());
  }

  @InjectedFieldSignature("de.elnonix.mail.ContactDetailsActivity.ivwSurveyWrapper")
  public static void injectIvwSurveyWrapper(ContactDetailsActivity instance,
      IvwSurveyWrapper ivwSurveyWrapper) {
    // Plain field assignment with no null check; the field names the @InjectedFieldSignature
    // annotations list must match the activity's fields.
    instance.ivwSurveyWrapper = ivwSurveyWrapper;
  }

  @InjectedFieldSignature("de.elnonix.mail.ContactDetailsActivity.imageLoader")
  public static void injectImageLoader(ContactDetailsActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  @InjectedFieldSignature("de.elnonix.mail.ContactDetailsActivity.dateUtils")
  public static void injectDateUtils(ContactDetailsActivity instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }
}
