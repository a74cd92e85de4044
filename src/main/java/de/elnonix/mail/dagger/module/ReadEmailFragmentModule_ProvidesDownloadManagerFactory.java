/*
 * Supplies the system DownloadManager by handing a Context from its provider to
 * ReadEmailFragmentModule.providesDownloadManager, which looks up the download service and casts
 * it. The static providesDownloadManager adds a null check, so a lookup that yields null ends in a
 * NullPointerException rather than a null injection.
 */
package de.elnonix.mail.dagger.module;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ReadEmailFragmentModule_ProvidesDownloadManagerFactory implements Factory<DownloadManager> {
  @Override
  public DownloadManager get() {
    // The Context is resolved on every get(), not at construction.
    return providesDownloadManager(module, contextProvider.get());
  }

  /**
   * Stores the module and provider only; nothing is resolved until get().
   */
  public static ReadEmailFragmentModule_ProvidesDownloadManagerFactory create(
      ReadEmailFragmentModule module, Provider<Context> contextProvider) {
    return new ReadEmailFragmentModule_ProvidesDownloadManagerFactory(module, contextProvider);
  }

  public static DownloadManager providesDownloadManager(
      ReadEmailFragmentModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesDownloadManager(context));
  }

  private final ReadEmailFragmentModule module;

  private final Provider<Context> contextProvider;

  public ReadEmailFragmentModule_ProvidesDownloadManagerFactory(
      ReadEmailFragmentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }
}
