/*
 * Supplies the list divider. It takes a layout manager from its provider and hands it to the
 * module's providesDividerItemDecoration. Each get call asks the provider again, so the manager
 * used here need not be the one injected into the fragment.
 */
package de.elnonix.mail.ui.editemailaccount;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class EditEmailAccountsModule_ProvidesDividerItemDecorationFactory implements Factory<DividerItemDecoration> {
  private final EditEmailAccountsModule module;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  public EditEmailAccountsModule_ProvidesDividerItemDecorationFactory(
      EditEmailAccountsModule module, Provider<LinearLayoutManager> layoutManagerProvider) {
    this.module = module;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  @Override
  public DividerItemDecoration get() {
    // The layout manager is fetched before the module method runs because its orientation is read
    // when the divider is built. Later orientation changes on the manager do not reach this
    // divider.
    return providesDividerItemDecoration(module, layoutManagerProvider.get());
  }

  public static EditEmailAccountsModule_ProvidesDividerItemDecorationFactory create(
      EditEmailAccountsModule module, Provider<LinearLayoutManager> layoutManagerProvider) {
    return new EditEmailAccountsModule_ProvidesDividerItemDecorationFactory(module, layoutManagerProvider);
  }

  public static DividerItemDecoration providesDividerItemDecoration(EditEmailAccountsModule instance,
      LinearLayoutManager layoutManager) {
    return Preconditions.checkNotNullFromProvides(instance.providesDividerItemDecoration(layoutManager));
  }
}
