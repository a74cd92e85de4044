/*
 * Returns the ImmutableMail that was passed to the ReadEmailFragmentModule constructor; the
 * factory holds only the module and reads the mail through the static providesMail.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.entities.ImmutableMail;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ReadEmailFragmentModule_ProvidesMailFactory implements Factory<ImmutableMail> {
  @Override
  public ImmutableMail get() {
    return providesMail(module);
  }

  public static ReadEmailFragmentModule_ProvidesMailFactory create(ReadEmailFragmentModule module) {
    return new ReadEmailFragmentModule_ProvidesMailFactory(module);
  }

  public static ImmutableMail providesMail(ReadEmailFragmentModule instance) {
    // If the module was constructed with a null mail, this throws NullPointerException on the
    // first request.
    return Preconditions.checkNotNullFromProvides(instance.providesMail());
  }

  private final ReadEmailFragmentModule module;

  public ReadEmailFragmentModule_ProvidesMailFactory(ReadEmailFragmentModule module) {
    this.module = module;
  }
}
