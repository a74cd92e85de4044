/*
 * Populates the five injected fields of EditEmailAccountsFragment, each from its own provider held
 * since construction. injectMembers takes one value from each provider in a fixed order (view
 * model, layout manager, divider, tracking, error handler) and assigns it with the matching static
 * setter. The setters can also be called on their own with ready-made values.
 */
package de.elnonix.mail.ui.editemailaccount;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.ui.common.errors.ErrorHandler;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class EditEmailAccountsFragment_MembersInjector implements MembersInjector<EditEmailAccountsFragment> {
  /**
   * Each provider is queried once per injectMembers call, and the field receives whatever instance
   * it returns at that moment.
   */
  private final Provider<EditEmailAccountsListViewModel> viewModelProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<DividerItemDecoration> dividerItemDecorationProvider;

  private final Provider<EditEmailAccountsTracking> trackingProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public EditEmailAccountsFragment_MembersInjector(
      Provider<EditEmailAccountsListViewModel> viewModelProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<DividerItemDecoration> dividerItemDecorationProvider,
      Provider<EditEmailAccountsTracking> trackingProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.dividerItemDecorationProvider = dividerItemDecorationProvider;
    this.trackingProvider = trackingProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public void injectMembers(EditEmailAccountsFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
    // The divider comes from its own provider. Whether the layout manager used to build it is the
    // same instance as the one injected just above depends on how the layout manager binding is
    // scoped.
    injectDividerItemDecoration(instance, dividerItemDecorationProvider.get());
    injectTracking(instance, trackingProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  @InjectedFieldSignature("de.elnonix.mail.ui.editemailaccount.EditEmailAccountsFragment.viewModel")
  public static void injectViewModel(EditEmailAccountsFragment instance,
      EditEmailAccountsListViewModel viewModel) {
    // These setters write fields directly, so the fragment's injected fields must stay
    // non-private.
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("de.elnonix.mail.ui.editemailaccount.EditEmailAccountsFragment.layoutManager")
  public static void injectLayoutManager(EditEmailAccountsFragment instance,
      LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  @InjectedFieldSignature("de.elnonix.mail.ui.editemailaccount.EditEmailAccountsFragment.dividerItemDecoration")
  public static void injectDividerItemDecoration(EditEmailAccountsFragment instance,
      DividerItemDecoration dividerItemDecoration) {
    instance.dividerItemDecoration = dividerItemDecoration;
  }

  @InjectedFieldSignature("de.elnonix.mail.ui.editemailaccount.EditEmailAccountsFragment.tracking")
  public static void injectTracking(EditEmailAccountsFragment instance,
      EditEmailAccountsTracking tracking) {
    instance.tracking = tracking;
  }

  @InjectedFieldSignature("de.elnonix.mail.ui.editemailaccount.EditEmailAccountsFragment.errorHandler")
  public static void injectErrorHandler(EditEmailAccountsFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
