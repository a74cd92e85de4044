/*
 * Supplies the objects behind the mail read screen: the detail view model, its options menu and
 * commands, the body and attachment streams, printing, attachment viewing and the list of own
 * accounts. The bindings feed each other. The HTML template string feeds the body Maybe, and that
 * Maybe together with the attachment Observable feeds MailDetailViewModel. That view model then
 * feeds both CommandFactory and the options menu, while the flag, block and move observables also
 * feed CommandFactory. ImmutableMail, Fragment, Context and MailDatabase are taken as inputs and
 * are not provided by this module.
 */
package de.elnonix.mail.dagger.module;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;

import com.google.common.collect.Lists;
import com.jakewharton.rxrelay2.PublishRelay;

import dagger.Module;
import dagger.Provides;

import de.elnonix.mail.R;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.MailActionRepository;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.client.ObservableAddToBlacklistApiCall;
import de.elnonix.mail.commands.AttachmentObservable;
import de.elnonix.mail.commands.AttachmentObservableFactory;
import de.elnonix.mail.commands.AttachmentResult;
import de.elnonix.mail.commands.AttachmentViewObserver;
import de.elnonix.mail.commands.BlockMailObservable;
import de.elnonix.mail.commands.CommandFactory;
import de.elnonix.mail.commands.DefaultConsumer;
import de.elnonix.mail.commands.FlagMailObservable;
import de.elnonix.mail.commands.MailCommandFactory;
import de.elnonix.mail.commands.MailViewHelper;
import de.elnonix.mail.commands.MoveMailObservable;
import de.elnonix.mail.commands.ObservableFactory;
import de.elnonix.mail.commands.ViewHelper;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.ImmutableMail;
import de.elnonix.mail.dagger.qualifiers.OwnAccounts;
import de.elnonix.mail.databinding.FragmentObserver;
import de.elnonix.mail.provider.AttachmentDownloader;
import de.elnonix.mail.provider.ClipDataProvider;
import de.elnonix.mail.provider.ContentUriProvider;
import de.elnonix.mail.provider.FileUriProvider;
import de.elnonix.mail.provider.MailAttachmentProvider;
import de.elnonix.mail.provider.MailBodyProvider;
import de.elnonix.mail.provider.MailFileUriProvider;
import de.elnonix.mail.provider.PrintFileProvider;
import de.elnonix.mail.repository.MailRepository;
import de.elnonix.mail.repository.PendingMailActionRepository;
import de.elnonix.mail.repository.RepositoryAction;
import de.elnonix.mail.sync.Syncronizer;
import de.elnonix.mail.utils.DateUtils;
import de.elnonix.mail.utils.Utils;
import de.elnonix.mail.valueobjects.TrustedDialog;
import de.elnonix.mail.viewmodel.MailDetailOptionsMenu;
import de.elnonix.mail.viewmodel.MailDetailViewModel;
import de.elnonix.mail.viewmodel.TrustedDialogViewModel;
import de.elnonix.mail.viewmodel.impl.ReadFragmentOptionsViewModel;
import de.elnonix.mail.viewmodel.impl.ReadFragmentTrustedDialogViewModel;
import de.elnonix.mail.viewmodel.impl.ReadFragmentViewModel;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

@Module
public class ReadFragmentViewModelModule {

    /**
     * Builds the read view model from the mail plus the body Maybe and the attachment Observable
     * bound further down. The two error strings are resolved from resources here, once per
     * provision, so the view model receives ready text rather than resource ids.
     */
    @Provides
    MailDetailViewModel providesMailDetailViewModel(Context context, ImmutableMail mail, Maybe<String> mailBodyProvider, Observable<List<Attachment>> mailAttachmentProvider,
                                                    DateUtils dateUtils, PublishRelay<Throwable> errorRelay, PrintFileProvider printFileProvider, MailDatabase database) {
        String errorUnknown = context.getString(R.string.error_unknown);
        String emailEmptySubject = context.getString(R.string.empty_email_subject);

        // Argument order must match the ReadFragmentViewModel constructor. errorUnknown and
        // emailEmptySubject are both Strings, so swapping them would still compile but would show
        // the wrong text.
        return new ReadFragmentViewModel(mail,
                                         mailBodyProvider,
                                         mailAttachmentProvider,
                                         errorUnknown,
                                         emailEmptySubject,
                                         dateUtils,
                                         errorRelay,
                                         printFileProvider,
                                         database);
    }

    /**
     * Hands PrintFileProvider the localized labels for from, to, cc and attachments, resolved at
     * provision time from the given Context.
     */
    @Provides
    PrintFileProvider providesPrintFileProvider(Context context) {
        return new PrintFileProvider(context,
                                    context.getString(R.string.mailbox_from),
                                    context.getString(R.string.mailbox_to),
                                    context.getString(R.string.mailbox_cc),
                                    context.getString(R.string.mailbox_attachments));
    }

    /**
     * Reads the mail hash id from the same MailDetailViewModel that CommandFactory receives and
     * wraps it in an immutable one-element list. The menu therefore gets exactly one id, and
     * adding to that list would throw UnsupportedOperationException.
     */
    @Provides
    MailDetailOptionsMenu provideOptionsMenu(MailDetailViewModel mailDetailViewModel, CommandFactory commandFactory, PublishRelay<Throwable> errorRelay) {
        return new ReadFragmentOptionsViewModel(Collections.singletonList(mailDetailViewModel.getMailHashId()), commandFactory, errorRelay);
    }

    /**
     * Because this binding is an unqualified String, a plain String dependency in the graph, such
     * as htmlTemplate in providesMailBodyProvider, resolves to this template text.
     */
    @Provides
    String providesHtmlTemplate(Context context) {
        int template = R.raw.html_template;
        // KITKAT is API 19. On API 21 the kitkat template is chosen; on API 18 the initial
        // html_template stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            template = R.raw.html_template_kitkat;
        }
        return Utils.getHtmlResAsString(template, context);
    }

    /**
     * Combines three inputs: the mail's trusted-dialog images, whether the mail sits in the sent
     * folder, and the screen density in dpi from the fragment's resources. The fragment must be
     * attached to a host, because Fragment.getResources() needs one.
     */
    @Provides
    TrustedDialogViewModel providesTrustedDialogViewModel(Fragment fragment, ImmutableMail mail) {
        TrustedDialog trustedDialog = mail.getTrustedDialogImages();
        DisplayMetrics displayMetrics = fragment.getResources().getDisplayMetrics();
        int densityDpi = displayMetrics.densityDpi;
        return new ReadFragmentTrustedDialogViewModel(trustedDialog, mail.getFolder().isSentFolder, densityDpi);
    }

    /**
     * Uses the template from providesHtmlTemplate and the Android main-thread scheduler. Because
     * the body source is typed as Maybe<String>, consumers see at most one body value, or
     * completion without one.
     */
    @Provides
    Maybe<String> providesMailBodyProvider(MailDatabase database, ApiClient apiClient, ImmutableMail mail, String htmlTemplate) {
        return new MailBodyProvider(database, AndroidSchedulers.mainThread(), mail, apiClient, htmlTemplate);
    }

    /**
     * Uses the same database, mail and main-thread scheduler as the body source. It is typed as an
     * Observable, which permits several attachment-list emissions, unlike the body Maybe.
     */
    @Provides
    Observable<List<Attachment>> providesMailAttachmentProvider(MailDatabase database, ImmutableMail mail) {
        return new MailAttachmentProvider(database, AndroidSchedulers.mainThread(), mail);
    }

    @Provides
    DefaultConsumer providesDefaultMailConsumer(Fragment fragment, Syncronizer syncronizer, ContentResolver contentResolver) {
        return new DefaultConsumer(fragment, syncronizer, contentResolver);
    }

    /**
     * Binds the FileUriProvider interface to the MailFileUriProvider implementation, which
     * AttachmentViewObserver receives through providesAttachmentViewObserver.
     */
    @Provides
    FileUriProvider providesFileUriProvider(Context context) {
        return new MailFileUriProvider(context);
    }

    /**
     * Takes the ContentResolver from the given Context rather than from the injected
     * ContentResolver binding that DefaultConsumer and the attachment observer use.
     */
    @Provides
    ClipDataProvider providesClipDataProvider(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        return new ClipDataProvider(context, contentResolver);
    }

    /**
     * Passes the SelectedEmailAddress Provider itself, so no address is resolved at this point,
     * unlike in providesMoveMailObservable. The view model here is the same binding the options
     * menu reads its hash id from.
     */
    @Provides
    CommandFactory providesCommandFactory(MailDetailViewModel mailDetailViewModel,
                                          Provider<SelectedEmailAddress> selectedEmailAddressProvider,
                                          FlagMailObservable flagMailObservable,
                                          BlockMailObservable blockMailObservable,
                                          MoveMailObservable moveMailObservable,
                                          RepositoryAction repositoryAction) {
        return new MailCommandFactory(mailDetailViewModel,
                                      selectedEmailAddressProvider,
                                      flagMailObservable,
                                      blockMailObservable,
                                      moveMailObservable,
                                      repositoryAction);
    }

    @Provides
    FlagMailObservable providesFlagMailObservable(MailDatabase mailDatabase,
                                                  ContentUriProvider uriProvider,
                                                  PendingMailActionRepository pendingMailActionRepository) {
        return new FlagMailObservable(mailDatabase, uriProvider, pendingMailActionRepository);
    }

    @Provides
    BlockMailObservable providesBlockMailObservable(MailRepository mailRepository, ObservableAddToBlacklistApiCall<String> blacklistApiCall) {
        return new BlockMailObservable(mailRepository, blacklistApiCall);
    }

    @Provides
    MoveMailObservable providesMoveMailObservable(MailRepository mailRepository,
                                                  PendingMailActionRepository pendingMailActionRepository,
                                                  ContentUriProvider contentUriProvider,
                                                  Provider<SelectedEmailAddress> selectedEmailAddressProvider) {
        // getOrDefault() runs once here, so the address is fixed at the moment this
        // MoveMailObservable is provided.
        return new MoveMailObservable(mailRepository, pendingMailActionRepository, selectedEmailAddressProvider.getOrDefault(), contentUriProvider);
    }

    /**
     * Binds the factory that maps an Attachment to an AttachmentObservable, built from the mail
     * endpoints and the attachment downloader.
     */
    @Provides
    ObservableFactory<Attachment, AttachmentObservable> providesObservableFactory(MailEndpoints mailEndpoints, AttachmentDownloader attachmentDownloader) {
        return new AttachmentObservableFactory(mailEndpoints, attachmentDownloader);
    }

    @Provides
    ViewHelper providesViewHelper(Fragment fragment,
                                  ImmutableMail mail,
                                  @OwnAccounts List<EmailAccount> ownAccounts,
                                  Provider<SelectedEmailAddress> selectedEmailAddressProvider) {
        return new MailViewHelper(fragment, mail, ownAccounts, selectedEmailAddressProvider);
    }

    /**
     * The MailActionRepository built over the ApiClient is the String-typed blacklist call that
     * providesBlockMailObservable consumes.
     */
    @Provides
    public ObservableAddToBlacklistApiCall<String> providesObservableEmailAccountRemoteRepository(ApiClient apiClient) {
        return new MailActionRepository(apiClient);
    }

    /**
     * On SQLException the error is dropped and a new empty list is returned, so callers cannot
     * tell a failed query apart from having no stored accounts.
     */
    @Provides
    @OwnAccounts
    List<EmailAccount> ownAccounts(MailDatabase mailDatabase) {
        try {
            return mailDatabase.aquireDao(EmailAccount.class).queryForAll();
        } catch (SQLException e) {
            return Lists.newArrayList();
        }
    }

    /**
     * Binds the generic FragmentObserver<AttachmentResult> type to AttachmentViewObserver, built
     * from the file URI provider, the clip-data provider and the injected ContentResolver.
     */
    @Provides
    FragmentObserver<AttachmentResult> providesAttachmentViewObserver(FileUriProvider fileUriProvider, ClipDataProvider clipDataProvider, ContentResolver contentResolver) {
        return new AttachmentViewObserver(fileUriProvider, clipDataProvider, contentResolver);
    }
}
