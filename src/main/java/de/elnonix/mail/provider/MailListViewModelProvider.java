/*
 * Builds a MailListViewModel for one mail folder by pairing the shared dependencies passed into
 * the constructor with folder-specific texts taken from a Context. The constructor only stores its
 * arguments and creates one InboxResourceContainer, so every view model made by the same provider
 * shares that container, the adapter and the other collaborators. provideFolderSpecificViewModel
 * can be called repeatedly, for example once per folder switch, and each call resolves the string
 * resources again from the given Context. The view model receives finished strings and no Context.
 */
package de.elnonix.mail.provider;

import android.content.Context;

import de.elnonix.mail.R;
import de.elnonix.mail.adapters.MailRecyclerAdapter;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.errors.ErrorReporter;
import de.elnonix.mail.repository.AdRepository;
import de.elnonix.mail.repository.RepositoryAction;
import de.elnonix.mail.sync.handlers.MailActionWorker;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.ui.inbox.InboxResourceContainer;
import de.elnonix.mail.ui.inbox.SelectFolderHelper;
import de.elnonix.mail.viewmodel.LoadMoreViewModel;
import de.elnonix.mail.viewmodel.MailListViewModel;

public class MailListViewModelProvider {

    private final MailPreferences mailPreferences;
    private final ErrorReporter errorReporter;
    private final ErrorHandler errorHandler;
    private final ScreenTracking screenTracking;
    private final ClickTracking clickTracking;
    private final MailRecyclerAdapter adapter;
    private final LoadMoreViewModel loadMoreViewModel;
    private final RepositoryAction repositoryAction;
    private final MailActionWorker mailActionWorker;
    private final MailListModeHandler mailListModeHandler;
    private final SelectFolderHelper selectFolderHelper;
    private final AdRepository adRepository;
    private final InboxResourceContainer inboxResourceContainer;
    /**
     * Assigned only in the constructor and handed unchanged to each view model this provider
     * creates.
     */
    private MailListDataProvider mailListDataProvider;

    public MailListViewModelProvider(MailPreferences mailPreferences,
                                     ErrorReporter errorReporter,
                                     ScreenTracking screenTracking,
                                     ClickTracking clickTracking,
                                     MailRecyclerAdapter adapter,
                                     MailListModeHandler mailListModeHandler,
                                     LoadMoreViewModel loadMoreViewModel,
                                     RepositoryAction repositoryAction,
                                     SelectFolderHelper selectFolderHelper,
                                     AdRepository adRepository,
                                     ErrorHandler errorHandler,
                                     MailActionWorker mailActionWorker,
                                     MailListDataProvider mailListDataProvider) {
        this.mailPreferences = mailPreferences;
        this.errorReporter = errorReporter;
        this.screenTracking = screenTracking;
        this.clickTracking = clickTracking;
        this.adapter = adapter;
        this.mailListModeHandler = mailListModeHandler;
        this.loadMoreViewModel = loadMoreViewModel;
        this.repositoryAction = repositoryAction;
        this.selectFolderHelper = selectFolderHelper;
        this.adRepository = adRepository;
        // Created here rather than injected, so all view models from this provider share one
        // instance.
        this.inboxResourceContainer = new InboxResourceContainer();
        this.errorHandler = errorHandler;
        this.mailActionWorker = mailActionWorker;
        this.mailListDataProvider = mailListDataProvider;
    }

    /**
     * currentFolder must be non-null, because its flags are read before anything else. The
     * database and API client are passed straight through to the view model and are not kept by
     * the provider.
     */
    public MailListViewModel provideFolderSpecificViewModel(Context context,
                                                            Folder currentFolder,
                                                            MailDatabase mailDatabase,
                                                            ApiClient apiClient) {
        String listEmptyString;
        String listLoadingText;
        // The flags are checked in this fixed order and the first match wins, so a folder flagged
        // as both inbox and sent gets the inbox texts. Only drafts use their own loading text;
        // every other branch reuses loading_inbox.
        if (currentFolder.isInboxFolder) {
            listEmptyString = context.getString(R.string.list_empty_inbox);
            listLoadingText = context.getString(R.string.loading_inbox);
        } else if (currentFolder.isOutboxFolder()) {
            listEmptyString = context.getString(R.string.outbox_empty);
            listLoadingText = context.getString(R.string.loading_inbox);
        } else if (currentFolder.isDraftsFolder) {
            listEmptyString = context.getString(R.string.drafts_list_empty);
            listLoadingText = context.getString(R.string.drafts_loading);
        } else if (currentFolder.isSentFolder) {
            listEmptyString = context.getString(R.string.sent_list_empty);
            listLoadingText = context.getString(R.string.loading_inbox);
        } else if (currentFolder.isSpamFolder) {
            listEmptyString = context.getString(R.string.spam_list_empty);
            listLoadingText = context.getString(R.string.loading_inbox);
        } else if (currentFolder.isTrashFolder) {
            listEmptyString = context.getString(R.string.trash_list_empty);
            listLoadingText = context.getString(R.string.loading_inbox);
        } else {
            listEmptyString = context.getString(R.string.list_empty);
            listLoadingText = context.getString(R.string.loading_inbox);
        }

        // These texts do not depend on the folder type and are resolved on every call.
        String errorText = context.getString(R.string.error_unknown);
        String listSearchEmptyString = context.getString(R.string.no_search_results);
        String trackingCategory = context.getResources().getString(R.string.ga_tracking_category);
        String trackingActionShow = context.getResources().getString(R.string.ga_tracking_action_show);
        String trackingActionDelete = context.getResources().getString(R.string.ga_tracking_action_delete);
        // Arguments are passed by position, so their order must match the MailListViewModel
        // constructor exactly; swapping two adjacent String arguments would still compile but
        // would show the wrong text.
        return new MailListViewModel(mailPreferences,
                errorReporter,
                errorHandler,
                screenTracking,
                clickTracking,
                currentFolder,
                adapter,
                mailListDataProvider,
                listEmptyString,
                listLoadingText,
                errorText,
                listSearchEmptyString,
                mailListModeHandler,
                loadMoreViewModel,
                repositoryAction,
                selectFolderHelper,
                adRepository,
                mailActionWorker,
                inboxResourceContainer,
                trackingCategory,
                trackingActionShow,
                trackingActionDelete,
                mailDatabase,
                apiClient);
    }
}
