/*
 * Supplies the folder list adapter. get() calls the module, which combines the layout inflater it
 * took from the fragment at construction with its item click listener in a new
 * FolderRecyclerAdapter.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.adapters.FolderRecyclerAdapter;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class FoldersFragmentModule_ProvidesFolderRecyclerAdapterFactory implements Factory<FolderRecyclerAdapter> {
  private final FoldersFragmentModule module;

  public FoldersFragmentModule_ProvidesFolderRecyclerAdapterFactory(
      FoldersFragmentModule module) {
    this.module = module;
  }

  @Override
  public FolderRecyclerAdapter get() {
    return providesFolderRecyclerAdapter(module);
  }

  public static FoldersFragmentModule_ProvidesFolderRecyclerAdapterFactory create(
      FoldersFragmentModule module) {
    return new FoldersFragmentModule_ProvidesFolderRecyclerAdapterFactory(module);
  }

  /**
   * Each call yields a separate adapter instance; its inputs come only from module state, so this
   * factory needs no providers.
   */
  public static FolderRecyclerAdapter providesFolderRecyclerAdapter(FoldersFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesFolderRecyclerAdapter());
  }
}
