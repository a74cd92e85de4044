/*
 * Supplies the inbox LinearLayoutManager. get() passes the held InboxModule to the static
 * provideLayoutManager, which calls the module and turns a null result into a
 * NullPointerException.
 */
package de.elnonix.mail.dagger.module;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The FragmentScope here is metadata only: this factory holds no instance, so each get() yields
 * whatever the module returns on that call.
 */
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InboxModule_ProvideLayoutManagerFactory implements Factory<LinearLayoutManager> {
  private final InboxModule module;

  public InboxModule_ProvideLayoutManagerFactory(InboxModule module) {
    this.module = module;
  }

  @Override
  public LinearLayoutManager get() {
    return provideLayoutManager(module);
  }

  public static InboxModule_ProvideLayoutManagerFactory create(InboxModule module) {
    return new InboxModule_ProvideLayoutManagerFactory(module);
  }

  public static LinearLayoutManager provideLayoutManager(InboxModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLayoutManager());
  }
}
