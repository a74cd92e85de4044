/*
 * Fills the three injected fields of a SentMailFragment from providers given at construction,
 * taking one value from each provider on every injectMembers call. The static create factory only
 * forwards its arguments to the constructor.
 */
package de.elnonix.mail.fragments;

import dagger.MembersInjector;

import de.elnonix.mail.ui.common.MailAdsErrorConverter;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.viewmodel.SentMailViewModel;

import javax.inject.Provider;

public final class SentMailFragment_MembersInjector implements MembersInjector<SentMailFragment> {
  private final Provider<SentMailViewModel> viewModelProvider;

  private final Provider<MailAdsErrorConverter> errorConverterProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public SentMailFragment_MembersInjector(
      Provider<SentMailViewModel> viewModelProvider,
      Provider<MailAdsErrorConverter> errorConverterProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.errorConverterProvider = errorConverterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<SentMailFragment> create(
      Provider<SentMailViewModel> viewModelProvider,
      Provider<MailAdsErrorConverter> errorConverterProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new SentMailFragment_MembersInjector(
        viewModelProvider, errorConverterProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(SentMailFragment instance) {
    // A null instance fails fast with a clear message instead of a bare dereference on the first
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get may hand back a new or a shared object depending on how the provider is scoped.
    instance.viewModel = viewModelProvider.get();
    instance.errorConverter = errorConverterProvider.get();
    instance.errorHandler = errorHandlerProvider.get();
  }
}
