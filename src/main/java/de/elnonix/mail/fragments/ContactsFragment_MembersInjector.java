package de.elnonix.mail.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.tracking.IvwSurveyWrapper;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.viewmodel.ContactListViewModel;

@QualifierMetadata
@DaggerGenerated
public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
  /**
   * Each method sets one package-visible field directly. The signature string must match the
   * field's name, so a rename has to be applied in both places.
   */
  @InjectedFieldSignature("de.elnonix.mail.fragments.ContactsFragment.ivwSurveyWrapper")
  public static void injectIvwSurveyWrapper(ContactsFragment instance,
      IvwSurveyWrapper ivwSurveyWrapper) {
    // Assignment only; a null passed in is stored as is.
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
