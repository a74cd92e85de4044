/*
 * Dagger factory for the ViewFlipperStates binding. Its get() delegates to SentMailModule, which
 * returns a new anonymous states object on each call.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mail.ui.common.ViewFlipperStates;

public final class SentMailModule_ProvidesMailViewFlipperStatesFactory implements Factory<ViewFlipperStates> {
  private final SentMailModule module;

  public SentMailModule_ProvidesMailViewFlipperStatesFactory(SentMailModule module) {
    this.module = module;
  }

  @Override
  public ViewFlipperStates get() {
    // checkNotNull enforces the non-null contract of the provider method by throwing a
    // NullPointerException instead of returning null.
    return Preconditions.checkNotNull(
        module.providesMailViewFlipperStates(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewFlipperStates> create(SentMailModule module) {
    return new SentMailModule_ProvidesMailViewFlipperStatesFactory(module);
  }
}
