/*
 * Produces the read screen's options menu by resolving a MailDetailViewModel, a CommandFactory and
 * the error relay from their providers and passing them to the module's provideOptionsMenu. The
 * providers are held unresolved and read only inside get(), so every call fetches the dependencies
 * again and reruns the module method.
 */
package de.elnonix.mail.dagger.module;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.commands.CommandFactory;
import de.elnonix.mail.viewmodel.MailDetailOptionsMenu;
import de.elnonix.mail.viewmodel.MailDetailViewModel;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
public final class ReadFragmentViewModelModule_ProvideOptionsMenuFactory implements Factory<MailDetailOptionsMenu> {
  private final ReadFragmentViewModelModule module;

  /**
   * The module reads the mail hash id that the menu works on from this view model.
   */
  private final Provider<MailDetailViewModel> viewModelProvider;

  private final Provider<CommandFactory> commandFactoryProvider;

  private final Provider<PublishRelay<Throwable>> errorRelayProvider;

  public ReadFragmentViewModelModule_ProvideOptionsMenuFactory(
      ReadFragmentViewModelModule module,
      Provider<MailDetailViewModel> viewModelProvider,
      Provider<CommandFactory> commandFactoryProvider,
      Provider<PublishRelay<Throwable>> errorRelayProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
    this.commandFactoryProvider = commandFactoryProvider;
    this.errorRelayProvider = errorRelayProvider;
  }

  @Override
  public MailDetailOptionsMenu get() {
    // Dependencies are resolved in parameter order: view model, then command factory, then relay.
    // The command factory binding itself also needs a view model.
    return provideOptionsMenu(module, viewModelProvider.get(), commandFactoryProvider.get(), errorRelayProvider.get());
  }

  public static ReadFragmentViewModelModule_ProvideOptionsMenuFactory create(
      ReadFragmentViewModelModule module,
      Provider<MailDetailViewModel> viewModelProvider,
      Provider<CommandFactory> commandFactoryProvider,
      Provider<PublishRelay<Throwable>> errorRelayProvider) {
    return new ReadFragmentViewModelModule_ProvideOptionsMenuFactory(module, viewModelProvider, commandFactoryProvider, errorRelayProvider);
  }

  public static MailDetailOptionsMenu provideOptionsMenu(
      ReadFragmentViewModelModule instance,
      MailDetailViewModel mailDetailViewModel,
      CommandFactory commandFactory,
      PublishRelay<Throwable> errorRelay) {
    // A null from the module method is turned into a NullPointerException here, rather than a null
    // menu reaching the fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideOptionsMenu(mailDetailViewModel, commandFactory, errorRelay));
  }
}
