/*
 * Fills the injected fields of ReadEmailFragment from one Provider per field. create stores the
 * providers. injectMembers then takes a value from each provider and writes it into the matching
 * field through the static inject methods. Those methods can also be called alone to set a single
 * field. Each write is independent, so the order inside injectMembers has no effect on the result.
 */
package de.elnonix.mail.fragments;

import android.content.ContentResolver;

import androidx.databinding.DataBindingComponent;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.commands.AttachmentResult;
import de.elnonix.mail.commands.ViewHelper;
import de.elnonix.mail.databinding.FragmentObserver;
import de.elnonix.mail.sync.Syncronizer;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.viewmodel.MailDetailOptionsMenu;
import de.elnonix.mail.viewmodel.MailDetailViewModel;
import de.elnonix.mail.viewmodel.TrustedDialogViewModel;

import javax.inject.Provider;

/**
 * Records the qualifier on the dataBindingComponent field, so the matching qualified binding is
 * the one supplied.
 */
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.ReadEmailDatabindingComponent")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReadEmailFragment_MembersInjector implements MembersInjector<ReadEmailFragment> {
  // A new get() call is made on every provider each time this runs. Whether it returns a shared or
  // a new instance depends on the scope behind each provider.
  @Override
  public void injectMembers(ReadEmailFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectAttachmentViewObserver(instance, attachmentViewObserverProvider.get());
    injectOptionsMenu(instance, optionsMenuProvider.get());
    injectTrustedDialogViewModel(instance, trustedDialogViewModelProvider.get());
    injectDataBindingComponent(instance, dataBindingComponentProvider.get());
    injectSyncronizer(instance, syncronizerProvider.get());
    injectContentResolver(instance, contentResolverProvider.get());
    injectViewHelper(instance, viewHelperProvider.get());
    injectClickTracking(instance, clickTrackingProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  // This is the only way to build the injector, because the constructor is private. The argument
  // order must match the constructor's.
  public static MembersInjector<ReadEmailFragment> create(
      Provider<MailDetailViewModel> viewModelProvider,
      Provider<FragmentObserver<AttachmentResult>> attachmentViewObserverProvider,
      Provider<MailDetailOptionsMenu> optionsMenuProvider,
      Provider<TrustedDialogViewModel> trustedDialogViewModelProvider,
      Provider<DataBindingComponent> dataBindingComponentProvider,
      Provider<Syncronizer> syncronizerProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<ViewHelper> viewHelperProvider,
      Provider<ClickTracking> clickTrackingProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new ReadEmailFragment_MembersInjector(viewModelProvider, attachmentViewObserverProvider, optionsMenuProvider, trustedDialogViewModelProvider, dataBindingComponentProvider, syncronizerProvider, contentResolverProvider, viewHelperProvider, clickTrackingProvider, errorHandlerProvider);
  }

  // The annotation names the field that the method sets, so tools can link the method to its
  // field.
  @InjectedFieldSignature("de.elnonix.mail.fragments.ReadEmailFragment.viewModel")
  public static void injectViewModel(ReadEmailFragment instance, MailDetailViewModel viewModel) {
    // A direct assignment works because the field is package-private and this class is in the same
    // package.
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.ReadEmailFragment.attachmentViewObserver")
  public static void injectAttachmentViewObserver(ReadEmailFragment instance,
      FragmentObserver<AttachmentResult> attachmentViewObserver) {
    instance.attachmentViewObserver = attachmentViewObserver;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.ReadEmailFragment.optionsMenu")
  public static void injectOptionsMenu(ReadEmailFragment instance,
      MailDetailOptionsMenu optionsMenu) {
    instance.optionsMenu = optionsMenu;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.ReadEmailFragment.trustedDialogViewModel")
  public static void injectTrustedDialogViewModel(ReadEmailFragment instance,
      TrustedDialogViewModel trustedDialogViewModel) {
    instance.trustedDialogViewModel = trustedDialogViewModel;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.ReadEmailFragment.dataBindingComponent")
  public static void injectDataBindingComponent(ReadEmailFragment instance,
      DataBindingComponent dataBindingComponent) {
    instance.dataBindingComponent = dataBindingComponent;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.ReadEmailFragment.syncronizer")
  public static void injectSyncronizer(ReadEmailFragment instance, Syncronizer syncronizer) {
    instance.syncronizer = syncronizer;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.ReadEmailFragment.contentResolver")
  public static void injectContentResolver(ReadEmailFragment instance,
      ContentResolver contentResolver) {
    instance.contentResolver = contentResolver;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.ReadEmailFragment.viewHelper")
  public static void injectViewHelper(ReadEmailFragment instance, ViewHelper viewHelper) {
    instance.viewHelper = viewHelper;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.ReadEmailFragment.clickTracking")
  public static void injectClickTracking(ReadEmailFragment instance, ClickTracking clickTracking) {
    instance.clickTracking = clickTracking;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.ReadEmailFragment.errorHandler")
  public static void injectErrorHandler(ReadEmailFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  // Kept final and only read in injectMembers, so one injector can fill many fragment instances.
  private final Provider<MailDetailViewModel> viewModelProvider;

  private final Provider<FragmentObserver<AttachmentResult>> attachmentViewObserverProvider;

  private final Provider<MailDetailOptionsMenu> optionsMenuProvider;

  private final Provider<TrustedDialogViewModel> trustedDialogViewModelProvider;

  private final Provider<DataBindingComponent> dataBindingComponentProvider;

  private final Provider<Syncronizer> syncronizerProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<ViewHelper> viewHelperProvider;

  private final Provider<ClickTracking> clickTrackingProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private ReadEmailFragment_MembersInjector(
      Provider<MailDetailViewModel> viewModelProvider,
      Provider<FragmentObserver<AttachmentResult>> attachmentViewObserverProvider,
      Provider<MailDetailOptionsMenu> optionsMenuProvider,
      Provider<TrustedDialogViewModel> trustedDialogViewModelProvider,
      Provider<DataBindingComponent> dataBindingComponentProvider,
      Provider<Syncronizer> syncronizerProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<ViewHelper> viewHelperProvider,
      Provider<ClickTracking> clickTrackingProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.attachmentViewObserverProvider = attachmentViewObserverProvider;
    this.optionsMenuProvider = optionsMenuProvider;
    this.trustedDialogViewModelProvider = trustedDialogViewModelProvider;
    this.dataBindingComponentProvider = dataBindingComponentProvider;
    this.syncronizerProvider = syncronizerProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.viewHelperProvider = viewHelperProvider;
    this.clickTrackingProvider = clickTrackingProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }
}
