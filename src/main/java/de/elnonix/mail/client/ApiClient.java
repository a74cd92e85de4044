/*
 * Declares the remote mail operations: login, accounts, folders, messages, quota, contacts,
 * customer data, mail providers and blacklisting. Each call uses one of four asynchronous styles.
 * Login returns a Retrofit Call. Volley Requests report to a listener and an error listener.
 * Volley RequestFutures have a get() that blocks until the response or error arrives. The rest
 * return RxJava Maybe or Completable streams. Many operations address data by an account id plus,
 * where needed, a folder id, and the bulk message changes take a Collection of jmap ids so one
 * call covers several messages.
 */
package de.elnonix.mail.client;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.RequestFuture;
import com.google.common.base.Optional;

import de.elnonix.mail.client.models.MailAuthorization;
import de.elnonix.mail.client.models.MovedMailObject;
import de.elnonix.mail.client.models.Quota;
import de.elnonix.mail.client.models.SavedMailObject;
import de.elnonix.mail.client.models.SentMailObject;
import de.elnonix.mail.content.entities.Contact;
import de.elnonix.mail.content.entities.Customer;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.content.entities.MailProvider;
import de.elnonix.mail.content.entities.PendingMailAction;
import de.elnonix.mail.content.entities.RemoteMailFeatures;
import de.elnonix.mail.oauth.OAuthLoginResponseListener;
import de.elnonix.mail.services.network.model.AccountPayload;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.net.URL;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;

public interface ApiClient {
    /**
     * Login is the only operation that returns a Retrofit Call, which the caller can cancel.
     */
    Call<?> login(String username, String password, OAuthLoginResponseListener listener);

    /**
     * There is a callback variant and a blocking variant of the account fetch. Only the callback
     * variant accepts a MailAuthorization, wrapped in Optional so that it can be omitted.
     */
    Request<?> fetchEmailAccounts(
        Optional<MailAuthorization> mailAuthorization,
        Response.Listener<List<EmailAccount>> listener,
        Response.ErrorListener errorListener
    );

    RequestFuture<List<EmailAccount>> fetchEmailAccounts();

    RequestFuture<Quota> fetchQuota(
        RequestFuture<Quota> quotaRequestFuture,
        RequestFuture<Quota> quotaRequestFuture1
    );

    /**
     * Volley-style calls deliver results to the listener and failures to the error listener. The
     * returned Request can be cancelled through Volley's cancel().
     */
    Request<?> fetchContacts(Response.Listener<Contact.ApiResponse> listener, Response.ErrorListener errorListener);

    Request<?> fetchCustomer(Response.Listener<Customer.ApiResponse> listener, Response.ErrorListener errorListener);

    Request<?> fetchMailFeatures(Response.Listener<RemoteMailFeatures> listener, Response.ErrorListener errorListener);

    Request<?> addToBlackList(String accountId, String emailAddress, Response.Listener<List<String>> listener, Response.ErrorListener errorListener);

    Request<?> fetchMailProviders(String countryCode, Response.Listener<MailProvider[]> listener, Response.ErrorListener errorListener);

    Request<?> deleteExternalEmailAccount(String accountId, Response.Listener<Void> listener, Response.ErrorListener errorListener);

    Request<?> createExternalAccount(String domain, AccountPayload accountPayload, Response.Listener<EmailAccount> listener, Response.ErrorListener errorListener);

    /**
     * A Maybe may complete without emitting, so subscribers must handle the empty case as well as
     * a value or an error.
     */
    Maybe<List<Integer>> removeGhostMails(String accountId, String folderId);

    Request<?> getUnseen(String accountId, String folderId, Response.Listener<Integer> listener, Response.ErrorListener errorListener);

    Request<?> fetchMessages(String accountId, String folderId, int page, Response.Listener<List<Mail>> listener, Response.ErrorListener errorListener);

    Request<?> getMessageCount(String accountId, String folderId, Response.Listener<Integer> listener, Response.ErrorListener errorListener);

    /**
     * Takes the same account and folder pair as removeGhostMails, plus a trailing force flag, but
     * reports through Volley callbacks instead of a Maybe.
     */
    Request<?> deleteOrphanMails(String accountId, String folderId, Response.Listener<List<Integer>> listener, Response.ErrorListener errorListener, boolean force);

    Request<?> fetchFolderList(Optional<MailAuthorization> mailAuthorization, String accountId, Response.Listener<Folder.ApiResponse> listener, Response.ErrorListener errorListener);

    Request<?> fetchMessageBody(String accountId, String folderId, long messageId, Response.Listener<MailBody> listener, Response.ErrorListener errorListener);

    /**
     * Addressed by a full URL rather than by account and folder ids. A Completable signals only
     * success or error and carries no value.
     */
    Completable deleteMailAd(URL originalUrl);

    Maybe<List<Mail>> getMessagesForFolder(String accountId, String folderId, int totalCount);

    Maybe<Integer> getMessageCountForFolder(String accountId, String folderId);

    Maybe<Integer> getUnseenCountForFolder(String accountId, String folderId);

    Completable renameFolder(String accountId, String folderId, String folderName);

    Completable deleteFolder(String accountId, String folderName);

    Completable createFolder(String accountId, String parentFolder, String folderName);

    Request<?> fetchQuotaForAccount(Optional<MailAuthorization> mailAuthorization, String accountId, Response.Listener<Quota> listener, Response.ErrorListener errorListener);

    /**
     * Saving and sending take a PendingMailAction in place of separate account and folder ids.
     */
    RequestFuture<SavedMailObject> saveMessageToFolder(PendingMailAction pendingAction);

    RequestFuture<Boolean> deleteMessage(String accountId, String folderId, Collection<Long> jmapIds);

    /**
     * flagName is one of the MailEndpoints.MessageFlag constants. The Boolean result comes from
     * the future's get(), which blocks the calling thread.
     */
    RequestFuture<Boolean> setMessageFlag(String accountId, String folderId, Collection<Long> jmapIds, MailEndpoints.MessageFlag flagName);

    /**
     * The sync variants return a list of MovedMailObject rather than a single Boolean.
     */
    RequestFuture<List<MovedMailObject>> syncMarkMessage(String accountId, String targetFolder, MailEndpoints.MessageFlag flagName, Collection<Long> jmapMessageIdList);

    RequestFuture<List<MovedMailObject>> syncMoveMessage(String accountId, String srcFolder, String targetFolder, Collection<Long> jmapMessageIdList);

    RequestFuture<SentMailObject> sendMessage(PendingMailAction pendingAction);

    RequestFuture<Boolean> emptyFolder(String accountId, String folderId);
}
