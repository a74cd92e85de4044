/*
 * Assembles the MailDetailViewModel for the read fragment from eight dependencies. These are an
 * Android Context, the ImmutableMail, the qualified body Maybe<String> and attachment Observable,
 * DateUtils, a PublishRelay of Throwable, a PrintFileProvider and the MailDatabase. The body and
 * attachment streams share their qualifiers, MailBodyUrlOrMarkup and MailAttachment, with the
 * outputs of the body and attachment factories in this module. get() resolves every provider, then
 * the static providesMailDetailViewModel calls the module and rejects null. Nothing is held here,
 * so each get() asks the module for the view model again.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.content.entities.ImmutableMail;
import de.elnonix.mail.provider.PrintFileProvider;
import de.elnonix.mail.utils.DateUtils;
import de.elnonix.mail.viewmodel.MailDetailViewModel;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata({
    "de.elnonix.mail.dagger.qualifiers.MailBodyUrlOrMarkup",
    "de.elnonix.mail.dagger.qualifiers.MailAttachment"
})
@DaggerGenerated
public final class ReadFragmentViewModelModule_ProvidesMailDetailViewModelFactory implements Factory<MailDetailViewModel> {
  private final ReadFragmentViewModelModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ImmutableMail> mailProvider;

  // Body stream qualified MailBodyUrlOrMarkup, the same qualifier recorded on the body factory's
  // class.
  private final Provider<Maybe<String>> mailBodyObservableProvider;

  // Attachment stream qualified MailAttachment, matching the attachment factory in this module.
  private final Provider<Observable<List<Attachment>>> mailAttachmentObservableProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  // Relay of Throwable handed to the view model; a PublishRelay has no terminal state, so errors
  // pushed into it do not end the stream.
  private final Provider<PublishRelay<Throwable>> errorRelayProvider;

  // Named without the Provider suffix the other fields carry, yet it is still a
  // javax.inject.Provider, and get() is needed to reach the PrintFileProvider.
  private final Provider<PrintFileProvider> printFileProvider;

  private final Provider<MailDatabase> mailDatabaseProvider;

  public ReadFragmentViewModelModule_ProvidesMailDetailViewModelFactory(
      ReadFragmentViewModelModule module, Provider<Context> contextProvider,
      Provider<ImmutableMail> mailProvider, Provider<Maybe<String>> mailBodyObservableProvider,
      Provider<Observable<List<Attachment>>> mailAttachmentObservableProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<PublishRelay<Throwable>> errorRelayProvider,
      Provider<PrintFileProvider> printFileProvider,
      Provider<MailDatabase> mailDatabaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mailProvider = mailProvider;
    this.mailBodyObservableProvider = mailBodyObservableProvider;
    this.mailAttachmentObservableProvider = mailAttachmentObservableProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.errorRelayProvider = errorRelayProvider;
    this.printFileProvider = printFileProvider;
    this.mailDatabaseProvider = mailDatabaseProvider;
  }

  @Override
  public MailDetailViewModel get() {
    // Every dependency is resolved on each call, left to right, with the module passed first.
    return providesMailDetailViewModel(module, contextProvider.get(), mailProvider.get(), mailBodyObservableProvider.get(), mailAttachmentObservableProvider.get(), dateUtilsProvider.get(), errorRelayProvider.get(), printFileProvider.get(), mailDatabaseProvider.get());
  }

  public static ReadFragmentViewModelModule_ProvidesMailDetailViewModelFactory create(
      ReadFragmentViewModelModule module, Provider<Context> contextProvider,
      Provider<ImmutableMail> mailProvider, Provider<Maybe<String>> mailBodyObservableProvider,
      Provider<Observable<List<Attachment>>> mailAttachmentObservableProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<PublishRelay<Throwable>> errorRelayProvider,
      Provider<PrintFileProvider> printFileProvider,
      Provider<MailDatabase> mailDatabaseProvider) {
    return new ReadFragmentViewModelModule_ProvidesMailDetailViewModelFactory(module, contextProvider, mailProvider, mailBodyObservableProvider, mailAttachmentObservableProvider, dateUtilsProvider, errorRelayProvider, printFileProvider, mailDatabaseProvider);
  }

  public static MailDetailViewModel providesMailDetailViewModel(ReadFragmentViewModelModule instance,
      Context context, ImmutableMail mail, Maybe<String> mailBodyObservable,
      Observable<List<Attachment>> mailAttachmentObservable, DateUtils dateUtils,
      PublishRelay<Throwable> errorRelay, PrintFileProvider printFileProvider,
      MailDatabase mailDatabase) {
    // A null view model from the module stops here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesMailDetailViewModel(context, mail, mailBodyObservable, mailAttachmentObservable, dateUtils, errorRelay, printFileProvider, mailDatabase));
  }
}
