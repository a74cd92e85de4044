/*
 * Fills the four injectable fields of ContactsFragment: the view model, the survey wrapper, the
 * layout manager and the error handler. A Provider for each is held from construction, and create
 * is a static factory that only forwards to the constructor. Each injectMembers call takes one
 * value from every provider and writes it through a static setter, and a setter can also be called
 * alone to set a single field.
 */
package de.elnonix.mail.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.tracking.IvwSurveyWrapper;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.viewmodel.ContactListViewModel;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
  private final Provider<ContactListViewModel> contactListViewModelProvider;
  private final Provider<IvwSurveyWrapper> ivwSurveyWrapperProvider;
  private final Provider<LinearLayoutManager> layoutManagerProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;

  public ContactsFragment_MembersInjector(
      Provider<ContactListViewModel> contactListViewModelProvider,
      Provider<IvwSurveyWrapper> ivwSurveyWrapperProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.contactListViewModelProvider = contactListViewModelProvider;
    this.ivwSurveyWrapperProvider = ivwSurveyWrapperProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<ContactsFragment> create(
      Provider<ContactListViewModel> contactListViewModelProvider,
      Provider<IvwSurveyWrapper> ivwSurveyWrapperProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new ContactsFragment_MembersInjector(contactListViewModelProvider, ivwSurveyWrapperProvider, layoutManagerProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    // Every provider is asked once per call, in the order view model, survey wrapper, layout
    // manager, error handler.
    injectContactListViewModel(instance, contactListViewModelProvider.get());
    injectIvwSurveyWrapper(instance, ivwSurveyWrapperProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.ContactsFragment.ivwSurveyWrapper")
  public static void injectIvwSurveyWrapper(ContactsFragment instance,
      IvwSurveyWrapper ivwSurveyWrapper) {
    // The write works only because ContactsFragment declares its injected fields without an access
    // modifier, so they are visible within this package.
    instance.ivwSurveyWrapper = ivwSurveyWrapper;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.ContactsFragment.contactListViewModel")
  public static void injectContactListViewModel(ContactsFragment instance,
      ContactListViewModel contactListViewModel) {
    instance.contactListViewModel = contactListViewModel;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.ContactsFragment.layoutManager")
  public static void injectLayoutManager(ContactsFragment instance,
      LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.ContactsFragment.errorHandler")
  public static void injectErrorHandler(ContactsFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
