/*
 * Supplies the SelectFolderHelper from InboxModule by calling its providesSelectFolderHelper
 * through a static helper. That helper throws NullPointerException if the module returns null.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.ui.inbox.SelectFolderHelper;

/**
 * The FragmentScope annotation only records the scope: this factory stores no helper, so every
 * get() asks the module again.
 */
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InboxModule_ProvidesSelectFolderHelperFactory implements Factory<SelectFolderHelper> {
  private final InboxModule module;

  public InboxModule_ProvidesSelectFolderHelperFactory(InboxModule module) {
    this.module = module;
  }

  @Override
  public SelectFolderHelper get() {
    return providesSelectFolderHelper(module);
  }

  // Needs only the module, since the module's provider method takes no dependencies.
  public static InboxModule_ProvidesSelectFolderHelperFactory create(InboxModule module) {
    return new InboxModule_ProvidesSelectFolderHelperFactory(module);
  }

  public static SelectFolderHelper providesSelectFolderHelper(InboxModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesSelectFolderHelper());
  }
}
