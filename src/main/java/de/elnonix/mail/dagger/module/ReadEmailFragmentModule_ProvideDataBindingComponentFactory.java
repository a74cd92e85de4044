/*
 * Creates the qualified, fragment-scoped DataBindingComponent by asking three providers for the
 * web view, attachment and chips components and passing them to
 * ReadEmailFragmentModule.provideDataBindingComponent. Dependencies are resolved only when get()
 * runs, and the static provideDataBindingComponent then calls the module and null-checks the
 * result. This class keeps no instance between calls, so each get() yields a new wrapper from the
 * module.
 */
package de.elnonix.mail.dagger.module;

import androidx.databinding.DataBindingComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.databinding.AttachmentComponent;
import de.elnonix.mail.databinding.ChipsComponent;
import de.elnonix.mail.databinding.WebViewComponent;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.ReadEmailDatabindingComponent")
@DaggerGenerated
public final class ReadEmailFragmentModule_ProvideDataBindingComponentFactory implements Factory<DataBindingComponent> {
  @Override
  public DataBindingComponent get() {
    // Providers are called left to right, web view, then attachment, then chips, matching the
    // module method's parameter order, so the web view component is always created first.
    return provideDataBindingComponent(module, webViewComponentProvider.get(), attachmentComponentProvider.get(), chipsComponentProvider.get());
  }

  public static ReadEmailFragmentModule_ProvideDataBindingComponentFactory create(
      ReadEmailFragmentModule module,
      Provider<WebViewComponent> webViewComponentProvider,
      Provider<AttachmentComponent> attachmentComponentProvider,
      Provider<ChipsComponent> chipsComponentProvider) {
    return new ReadEmailFragmentModule_ProvideDataBindingComponentFactory(module, webViewComponentProvider, attachmentComponentProvider, chipsComponentProvider);
  }

  public static DataBindingComponent provideDataBindingComponent(
      ReadEmailFragmentModule instance,
      WebViewComponent webViewComponent, AttachmentComponent attachmentComponent, ChipsComponent chipsComponent) {
    // Rejects a null wrapper with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDataBindingComponent(webViewComponent, attachmentComponent, chipsComponent));
  }

  private final ReadEmailFragmentModule module;

  private final Provider<WebViewComponent> webViewComponentProvider;

  private final Provider<AttachmentComponent> attachmentComponentProvider;

  private final Provider<ChipsComponent> chipsComponentProvider;

  public ReadEmailFragmentModule_ProvideDataBindingComponentFactory(
      ReadEmailFragmentModule module,
      Provider<WebViewComponent> webViewComponentProvider,
      Provider<AttachmentComponent> attachmentComponentProvider,
      Provider<ChipsComponent> chipsComponentProvider) {
    this.module = module;
    this.webViewComponentProvider = webViewComponentProvider;
    this.attachmentComponentProvider = attachmentComponentProvider;
    this.chipsComponentProvider = chipsComponentProvider;
  }
}
