/*
 * Dagger factory that produces a SentMailViewModel. Each get() first asks its two providers for
 * the flipper states and the ad manager mediator. It then hands both to SentMailModule, which
 * reads the mediator's ad request and constructs the view model.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mail.tracking.GoogleAdManagerMediator;
import de.elnonix.mail.ui.common.ViewFlipperStates;
import de.elnonix.mail.viewmodel.SentMailViewModel;

import javax.inject.Provider;

public final class SentMailModule_ProvidesSentMailViewModelFactory implements Factory<SentMailViewModel> {
  private final SentMailModule module;

  /**
   * Supplies the content and loading view ids that the view model uses to switch layouts.
   */
  private final Provider<ViewFlipperStates> viewFlipperStatesProvider;

  /**
   * The mediator is needed only for its publisher ad request, which the module reads while
   * building the view model.
   */
  private final Provider<GoogleAdManagerMediator> googleAdManagerMediatorProvider;

  public SentMailModule_ProvidesSentMailViewModelFactory(
      SentMailModule module,
      Provider<ViewFlipperStates> viewFlipperStatesProvider,
      Provider<GoogleAdManagerMediator> googleAdManagerMediatorProvider) {
    this.module = module;
    this.viewFlipperStatesProvider = viewFlipperStatesProvider;
    this.googleAdManagerMediatorProvider = googleAdManagerMediatorProvider;
  }

  @Override
  public SentMailViewModel get() {
    // Both dependencies are resolved before the module method runs, and a null view model throws a
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        module.providesSentMailViewModel(
            viewFlipperStatesProvider.get(), googleAdManagerMediatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static entry point stores the module and both providers without calling any of them.
   */
  public static Factory<SentMailViewModel> create(
      SentMailModule module,
      Provider<ViewFlipperStates> viewFlipperStatesProvider,
      Provider<GoogleAdManagerMediator> googleAdManagerMediatorProvider) {
    return new SentMailModule_ProvidesSentMailViewModelFactory(
        module, viewFlipperStatesProvider, googleAdManagerMediatorProvider);
  }
}
