/*
 * Supplies the attachment stream for a mail. get() resolves the MailDatabase and the ImmutableMail
 * from their providers and passes both to
 * ReadFragmentViewModelModule.providesMailAttachmentProvider, whose non-null Observable of
 * attachment lists becomes the result. The MailAttachment qualifier recorded on the class lets
 * this Observable<List<Attachment>> binding be told apart from others of the same type. Nothing is
 * cached in this class, so every get() builds a fresh stream.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.content.entities.ImmutableMail;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata(
    "de.elnonix.mail.dagger.qualifiers.MailAttachment"
)
@DaggerGenerated
public final class ReadFragmentViewModelModule_ProvidesMailAttachmentProviderFactory implements Factory<Observable<List<Attachment>>> {
  private final ReadFragmentViewModelModule module;

  private final Provider<MailDatabase> dbProvider;

  private final Provider<ImmutableMail> mailProvider;

  public ReadFragmentViewModelModule_ProvidesMailAttachmentProviderFactory(
      ReadFragmentViewModelModule module, Provider<MailDatabase> dbProvider,
      Provider<ImmutableMail> mailProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.mailProvider = mailProvider;
  }

  @Override
  public Observable<List<Attachment>> get() {
    // Following argument order, the database is fetched before the mail.
    return providesMailAttachmentProvider(module, dbProvider.get(), mailProvider.get());
  }

  public static ReadFragmentViewModelModule_ProvidesMailAttachmentProviderFactory create(
      ReadFragmentViewModelModule module, Provider<MailDatabase> dbProvider,
      Provider<ImmutableMail> mailProvider) {
    return new ReadFragmentViewModelModule_ProvidesMailAttachmentProviderFactory(module, dbProvider, mailProvider);
  }

  public static Observable<List<Attachment>> providesMailAttachmentProvider(
      ReadFragmentViewModelModule instance, MailDatabase db, ImmutableMail mail) {
    // A null from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.providesMailAttachmentProvider(db, mail));
  }
}
