/*
 * Dagger-generated injector that copies eight bindings into the injected fields of a
 * FoldersFragment. It holds one Provider per field, set through create or the constructor.
 * injectMembers asks each provider for a value and assigns it through the matching static helper.
 * The helpers write the fields directly, which works because those fields are not private and this
 * class sits in the same package.
 */
package de.elnonix.mail.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.tracking.IvwSurveyWrapper;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.mail.ui.common.dialog.ConfirmMediator;
import de.elnonix.mail.ui.common.dialog.DialogData;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.ui.editfolder.FolderModel;
import de.elnonix.mail.viewmodel.impl.FoldersListViewModel;

import javax.inject.Provider;

/**
 * Records the three qualifiers that tell the mediator bindings apart, since all three share the
 * type ConfirmMediator<DialogData<FolderModel>>.
 */
@QualifierMetadata({"de.elnonix.mail.dagger.qualifiers.CreateFolder", "de.elnonix.mail.dagger.qualifiers.RenameFolder", "de.elnonix.mail.dagger.qualifiers.DeleteFolder"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FoldersFragment_MembersInjector implements MembersInjector<FoldersFragment> {
  // Providers are stored rather than values, so each injectMembers call fetches its values anew;
  // whether these are new or shared objects depends on the scopes of the bindings.
  private final Provider<ScreenTracking> screenTrackingProvider;

  private final Provider<IvwSurveyWrapper> ivwSurveyWrapperProvider;

  private final Provider<MailPreferences> mailPreferencesProvider;

  private final Provider<FoldersListViewModel> viewModelProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  // Three providers of the same type; their position in the constructor, create then rename then
  // delete, decides which qualified mediator each one supplies.
  private final Provider<ConfirmMediator<DialogData<FolderModel>>> createFolderMediatorProvider;

  private final Provider<ConfirmMediator<DialogData<FolderModel>>> renameFolderMediatorProvider;

  private final Provider<ConfirmMediator<DialogData<FolderModel>>> deleteFolderMediatorProvider;

  public FoldersFragment_MembersInjector(Provider<ScreenTracking> screenTrackingProvider,
      Provider<IvwSurveyWrapper> ivwSurveyWrapperProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<FoldersListViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConfirmMediator<DialogData<FolderModel>>> createFolderMediatorProvider,
      Provider<ConfirmMediator<DialogData<FolderModel>>> renameFolderMediatorProvider,
      Provider<ConfirmMediator<DialogData<FolderModel>>> deleteFolderMediatorProvider) {
    this.screenTrackingProvider = screenTrackingProvider;
    this.ivwSurveyWrapperProvider = ivwSurveyWrapperProvider;
    this.mailPreferencesProvider = mailPreferencesProvider;
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.createFolderMediatorProvider = createFolderMediatorProvider;
    this.renameFolderMediatorProvider = renameFolderMediatorProvider;
    this.deleteFolderMediatorProvider = deleteFolderMediatorProvider;
  }

  // Static factory used by generated components; it only forwards to the constructor.
  public static MembersInjector<FoldersFragment> create(
      Provider<ScreenTracking> screenTrackingProvider,
      Provider<IvwSurveyWrapper> ivwSurveyWrapperProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<FoldersListViewModel> viewModelProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConfirmMediator<DialogData<FolderModel>>> createFolderMediatorProvider,
      Provider<ConfirmMediator<DialogData<FolderModel>>> renameFolderMediatorProvider,
      Provider<ConfirmMediator<DialogData<FolderModel>>> deleteFolderMediatorProvider) {
    return new FoldersFragment_MembersInjector(screenTrackingProvider, ivwSurveyWrapperProvider, mailPreferencesProvider, viewModelProvider, errorHandlerProvider, createFolderMediatorProvider, renameFolderMediatorProvider, deleteFolderMediatorProvider);
  }

  @Override
  public void injectMembers(FoldersFragment instance) {
    // Fields are filled in their declaration order in the fragment, and get() is called once per
    // field per injection.
    injectScreenTracking(instance, screenTrackingProvider.get());
    injectIvwSurveyWrapper(instance, ivwSurveyWrapperProvider.get());
    injectMailPreferences(instance, mailPreferencesProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectCreateFolderMediator(instance, createFolderMediatorProvider.get());
    injectRenameFolderMediator(instance, renameFolderMediatorProvider.get());
    injectDeleteFolderMediator(instance, deleteFolderMediatorProvider.get());
  }

  // The annotation names the field that this helper writes, linking each helper to its target
  // field.
  @InjectedFieldSignature("de.elnonix.mail.fragments.FoldersFragment.screenTracking")
  public static void injectScreenTracking(FoldersFragment instance,
      ScreenTracking screenTracking) {
    instance.screenTracking = screenTracking;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.FoldersFragment.ivwSurveyWrapper")
  public static void injectIvwSurveyWrapper(FoldersFragment instance,
      IvwSurveyWrapper ivwSurveyWrapper) {
    instance.ivwSurveyWrapper = ivwSurveyWrapper;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.FoldersFragment.mailPreferences")
  public static void injectMailPreferences(FoldersFragment instance,
      MailPreferences mailPreferences) {
    instance.mailPreferences = mailPreferences;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.FoldersFragment.viewModel")
  public static void injectViewModel(FoldersFragment instance, FoldersListViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.FoldersFragment.errorHandler")
  public static void injectErrorHandler(FoldersFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  // The three mediator helpers differ only by target field; swapping the arguments would connect a
  // dialog to the wrong folder action.
  @InjectedFieldSignature("de.elnonix.mail.fragments.FoldersFragment.createFolderMediator")
  public static void injectCreateFolderMediator(FoldersFragment instance,
      ConfirmMediator<DialogData<FolderModel>> createFolderMediator) {
    instance.createFolderMediator = createFolderMediator;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.FoldersFragment.renameFolderMediator")
  public static void injectRenameFolderMediator(FoldersFragment instance,
      ConfirmMediator<DialogData<FolderModel>> renameFolderMediator) {
    instance.renameFolderMediator = renameFolderMediator;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.FoldersFragment.deleteFolderMediator")
  public static void injectDeleteFolderMediator(FoldersFragment instance,
      ConfirmMediator<DialogData<FolderModel>> deleteFolderMediator) {
    instance.deleteFolderMediator = deleteFolderMediator;
  }
}
