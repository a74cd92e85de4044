/*
 * Builds the CommandFactory for the read screen by delegating to the module's
 * providesCommandFactory. Its inputs are the detail view model, a provider of the selected email
 * address, the flag, block and move observables, and a RepositoryAction. It keeps one
 * javax.inject.Provider per input and resolves all six only inside get(), in constructor order.
 * The view model and the three observables come from this module's own bindings, so one get() may
 * in turn run several other factories. The static methods repeat the construction and the call
 * without an instance.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.commands.BlockMailObservable;
import de.elnonix.mail.commands.CommandFactory;
import de.elnonix.mail.commands.FlagMailObservable;
import de.elnonix.mail.commands.MoveMailObservable;
import de.elnonix.mail.repository.RepositoryAction;
import de.elnonix.mail.viewmodel.MailDetailViewModel;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
public final class ReadFragmentViewModelModule_ProvidesCommandFactoryFactory implements Factory<CommandFactory> {
  private final ReadFragmentViewModelModule module;

  private final Provider<MailDetailViewModel> viewModelProvider;

  /**
   * Two Provider types meet here, hence the fully qualified name. The outer javax.inject.Provider
   * is the injection handle, and the inner de.elnonix.mail.content.Provider is the app type that
   * the module passes on unresolved.
   */
  private final Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider;

  private final Provider<FlagMailObservable> flagMailObservableProvider;

  private final Provider<BlockMailObservable> blockMailObservableProvider;

  /**
   * The move observable behind this provider has already called getOrDefault() on its own
   * selected-address provider, so its address is fixed at the moment this provider yields it.
   */
  private final Provider<MoveMailObservable> moveMailObservableProvider;

  private final Provider<RepositoryAction> repositoryActionProvider;

  public ReadFragmentViewModelModule_ProvidesCommandFactoryFactory(
      ReadFragmentViewModelModule module,
      Provider<MailDetailViewModel> viewModelProvider,
      Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider,
      Provider<FlagMailObservable> flagMailObservableProvider,
      Provider<BlockMailObservable> blockMailObservableProvider,
      Provider<MoveMailObservable> moveMailObservableProvider,
      Provider<RepositoryAction> repositoryActionProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
    this.selectedEmailAddressProvider = selectedEmailAddressProvider;
    this.flagMailObservableProvider = flagMailObservableProvider;
    this.blockMailObservableProvider = blockMailObservableProvider;
    this.moveMailObservableProvider = moveMailObservableProvider;
    this.repositoryActionProvider = repositoryActionProvider;
  }

  @Override
  public CommandFactory get() {
    // Resolution happens here in argument order, so each time the view model is fetched before the
    // observables and the repository action.
    return providesCommandFactory(module, viewModelProvider.get(), selectedEmailAddressProvider.get(), flagMailObservableProvider.get(), blockMailObservableProvider.get(), moveMailObservableProvider.get(), repositoryActionProvider.get());
  }

  public static ReadFragmentViewModelModule_ProvidesCommandFactoryFactory create(
      ReadFragmentViewModelModule module,
      Provider<MailDetailViewModel> viewModelProvider,
      Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider,
      Provider<FlagMailObservable> flagMailObservableProvider,
      Provider<BlockMailObservable> blockMailObservableProvider,
      Provider<MoveMailObservable> moveMailObservableProvider,
      Provider<RepositoryAction> repositoryActionProvider) {
    return new ReadFragmentViewModelModule_ProvidesCommandFactoryFactory(module, viewModelProvider, selectedEmailAddressProvider, flagMailObservableProvider, blockMailObservableProvider, moveMailObservableProvider, repositoryActionProvider);
  }

  public static CommandFactory providesCommandFactory(
      ReadFragmentViewModelModule instance,
      MailDetailViewModel mailDetailViewModel,
      de.elnonix.mail.content.Provider<SelectedEmailAddress> selectedEmailAddressProvider,
      FlagMailObservable flagMailObservable,
      BlockMailObservable blockMailObservable,
      MoveMailObservable moveMailObservable,
      RepositoryAction repositoryAction) {
    // The module's result is checked for null, throwing NullPointerException instead of handing
    // out a null factory.
    return Preconditions.checkNotNullFromProvides(instance.providesCommandFactory(mailDetailViewModel, selectedEmailAddressProvider, flagMailObservable, blockMailObservable, moveMailObservable, repositoryAction));
  }
}
