/*
 * Supplies the AttachmentComponent for the read-mail fragment by combining a FragmentObserver of
 * AttachmentResult with an ObservableFactory that maps an Attachment to an AttachmentObservable.
 * get() resolves the observer first and the factory second, then the static
 * providesAttachmentComponent hands both to the module, which builds a MailAttachmentComponent.
 * The scope metadata names FragmentScope, while any caching of the instance happens outside this
 * class.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.commands.AttachmentObservable;
import de.elnonix.mail.commands.AttachmentResult;
import de.elnonix.mail.commands.ObservableFactory;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.databinding.AttachmentComponent;
import de.elnonix.mail.databinding.FragmentObserver;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ReadEmailFragmentModule_ProvidesAttachmentComponentFactory implements Factory<AttachmentComponent> {
  @Override
  public AttachmentComponent get() {
    // Both providers are consulted on every call, so a fresh component is built each time unless
    // the caller caches this factory's result.
    return providesAttachmentComponent(module, observerProvider.get(), attachmentObservableFactoryProvider.get());
  }

  public static ReadEmailFragmentModule_ProvidesAttachmentComponentFactory create(
      ReadEmailFragmentModule module,
      Provider<FragmentObserver<AttachmentResult>> observerProvider,
      Provider<ObservableFactory<Attachment, AttachmentObservable>> attachmentObservableFactoryProvider) {
    return new ReadEmailFragmentModule_ProvidesAttachmentComponentFactory(module, observerProvider, attachmentObservableFactoryProvider);
  }

  public static AttachmentComponent providesAttachmentComponent(
      ReadEmailFragmentModule instance,
      FragmentObserver<AttachmentResult> observer, ObservableFactory<Attachment, AttachmentObservable> attachmentObservableFactory) {
    // Throws NullPointerException if the module returns null; the module itself constructs a new
    // MailAttachmentComponent on each call.
    return Preconditions.checkNotNullFromProvides(instance.providesAttachmentComponent(observer, attachmentObservableFactory));
  }

  private final ReadEmailFragmentModule module;

  private final Provider<FragmentObserver<AttachmentResult>> observerProvider;

  /**
   * Source of the factory that turns each Attachment into an AttachmentObservable for the
   * component.
   */
  private final Provider<ObservableFactory<Attachment, AttachmentObservable>> attachmentObservableFactoryProvider;

  public ReadEmailFragmentModule_ProvidesAttachmentComponentFactory(
      ReadEmailFragmentModule module,
      Provider<FragmentObserver<AttachmentResult>> observerProvider,
      Provider<ObservableFactory<Attachment, AttachmentObservable>> attachmentObservableFactoryProvider) {
    this.module = module;
    this.observerProvider = observerProvider;
    this.attachmentObservableFactoryProvider = attachmentObservableFactoryProvider;
  }
}
