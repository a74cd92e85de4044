/*
 * Supplies the inbox DataBindingComponent. get() fetches the network-aware text view component and
 * passes it through the static method to the module, which wraps it in a new component object on
 * each call.
 */
package de.elnonix.mail.dagger.module;

import androidx.databinding.DataBindingComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.databinding.NetworkAwareTextViewComponent;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.PreviewTextCache")
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
public final class InboxModule_ProvideDataBindingComponentFactory implements Factory<DataBindingComponent> {
  private final InboxModule module;

  /**
   * Resolved on each get(), so every new component wraps the instance this provider yields at that
   * moment.
   */
  private final Provider<NetworkAwareTextViewComponent> networkAwareTextViewComponentProvider;

  public InboxModule_ProvideDataBindingComponentFactory(InboxModule module,
      Provider<NetworkAwareTextViewComponent> networkAwareTextViewComponentProvider) {
    this.module = module;
    this.networkAwareTextViewComponentProvider = networkAwareTextViewComponentProvider;
  }

  @Override
  public DataBindingComponent get() {
    return provideDataBindingComponent(module, networkAwareTextViewComponentProvider.get());
  }

  public static InboxModule_ProvideDataBindingComponentFactory create(InboxModule module,
      Provider<NetworkAwareTextViewComponent> networkAwareTextViewComponentProvider) {
    return new InboxModule_ProvideDataBindingComponentFactory(module, networkAwareTextViewComponentProvider);
  }

  public static DataBindingComponent provideDataBindingComponent(InboxModule instance,
      NetworkAwareTextViewComponent networkAwareTextViewComponent) {
    // Null from the module throws NullPointerException here. The module always returns a new
    // object, though three of that object's getters return null.
    return Preconditions.checkNotNullFromProvides(instance.provideDataBindingComponent(networkAwareTextViewComponent));
  }
}
