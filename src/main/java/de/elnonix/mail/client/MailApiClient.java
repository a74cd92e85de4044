/*
 * Implements the mail ApiClient over Volley. Most methods build a URL with MailEndpoints, queue a
 * GsonRequest and, in that request's postParseNetworkResponse hook, copy the server reply into the
 * ORMLite mail database and notify content observers. Callers get back one of three things: the
 * queued Request, a RequestFuture they can block on, or an RxJava Maybe or Completable that wraps
 * a request and cancels it when disposed. Sending and saving a mail are chained: attachments are
 * uploaded one by one while this thread waits, then the mail JSON is posted, then the local row is
 * rekeyed to the hash id the server returns. An old server copy is deleted, or recorded as a
 * pending DELETE action if that fails. Account and folder lists are replaced inside transactions
 * and get sort indexes from a depth-first walk.
 */
package de.elnonix.mail.client;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.RequestFuture;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.models.MailAuthorization;
import de.elnonix.mail.client.models.MovedMailObject;
import de.elnonix.mail.client.models.Quota;
import de.elnonix.mail.client.models.SavedMailObject;
import de.elnonix.mail.client.models.SentMailObject;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailDatabaseHelper;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.content.callbacks.HashIdChangedBroadcast;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.content.entities.Contact;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.content.entities.Customer;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.content.entities.MailProvider;
import de.elnonix.mail.content.entities.PendingMailAction;
import de.elnonix.mail.content.entities.RemoteMailFeatures;
import de.elnonix.mail.oauth.OAuthLoginResponseListener;
import de.elnonix.mail.oauth.OAuthRepository;
import de.elnonix.mail.repository.AdRepository;
import de.elnonix.mail.services.network.model.AccountPayload;
import de.elnonix.mail.services.network.model.MailAd;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.Arrays;
import de.elnonix.mail.utils.Utils;
import de.elnonix.mail.utils.cookies.CookieFacility;
import de.elnonix.mail.valueobjects.MailFeatures;
import de.elnonix.twig.Twig;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;

/**
 * Every field is final and injected, so the client keeps no state of its own. The selected
 * address, selected folder, feature flags and quota all live in the store and preferences it
 * writes to.
 */
public class MailApiClient implements ApiClient {

	private static final Logger LOG = LoggerFactory.getLogger(MailApiClient.class.getSimpleName());

	private final Context mContext;

	private final MailDatabase mailDatabase;
	private final MailPreferences mailPreferences;
	/**
	 * Used only by uploadFile; every other request in this class goes through requestQueue.
	 */
	private final RequestQueue multipartRequestQueue;
	private final RequestQueue requestQueue;
	private final AccountHelper accountHelper;
	private final CookieFacility cookieFacility;
	/**
	 * Holds the currently selected address. handleEmailAccountsPostParseNetworkResponse replaces
	 * it with the first server account when the server's account list no longer contains it.
	 */
	private final Store<SelectedEmailAddress> selectedEmailAddressStore;
	private final MailEndpoints mailEndpoints;
	/**
	 * Told when saving a mail to a folder gives it a new hash id, so observers that hold the old
	 * id can follow the entity.
	 */
	private final HashIdChangedBroadcast hashIdChangedBroadcast;
	private final Gson gson;
	/**
	 * Absolute URL fetched by fetchMailFeatures; unlike every other request here, it is not built
	 * by mailEndpoints.
	 */
	private final String featuresUrl;
	private final ErrorHandler errorHandler;
	private final AdRepository adRepository;
	private final OAuthRepository oAuthRepository;

	public MailApiClient(final Context context, final MailDatabase mailDatabase, final MailPreferences mailPreferences,
			final RequestQueue multipartRequestQueue, final RequestQueue requestQueue, final AccountHelper accountHelper,
			final CookieFacility cookieFacility, final Store<SelectedEmailAddress> selectedEmailAddressStore,
			final MailEndpoints mailEndpoints, final HashIdChangedBroadcast hashIdChangedBroadcast, final Gson gson, final String featuresUrl,
			final ErrorHandler errorHandler, final AdRepository adRepository, OAuthRepository oAuthRepository) {

		this.mContext = context;
		this.mailDatabase = mailDatabase;
		this.mailPreferences = mailPreferences;
		this.multipartRequestQueue = multipartRequestQueue;
		this.requestQueue = requestQueue;
		this.accountHelper = accountHelper;
		this.cookieFacility = cookieFacility;
		this.selectedEmailAddressStore = selectedEmailAddressStore;
		this.mailEndpoints = mailEndpoints;
		this.hashIdChangedBroadcast = hashIdChangedBroadcast;
		this.gson = gson;
		this.featuresUrl = featuresUrl;
		this.errorHandler = errorHandler;
		this.adRepository = adRepository;
		this.oAuthRepository = oAuthRepository;
	}

	@Override
	public Call<?> login(String email, String password, OAuthLoginResponseListener callback) {
		// Does not use Volley: the Retrofit Call belongs to the OAuth repository, and the callback
		// receives the token outcome.
		return oAuthRepository.requestToken(email, password, callback);
	}

	@Override
	public Request<?> fetchMailFeatures(final Response.Listener<RemoteMailFeatures> responseListener,
			final Response.ErrorListener errorListener) {
		// A plain JsonRequest with GET and no body; parsing is done here with the injected Gson
		// instead of by GsonRequest.
		return requestQueue.add(new JsonRequest<RemoteMailFeatures>(Request.Method.GET, featuresUrl, null, responseListener, errorListener) {
			@Override
			protected Response<RemoteMailFeatures> parseNetworkResponse(NetworkResponse response) {

				// The bytes are decoded with the charset from the Content-Type header; Volley's
				// HttpHeaderParser falls back to ISO-8859-1 when the header names none.
				final InputStream in = new ByteArrayInputStream(response.data);
				String charset;

				charset = HttpHeaderParser.parseCharset(response.headers);

				// Cache entry derived from the response headers, so Volley can cache a valid
				// feature file under its usual rules.
				Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);

				try {
					final BufferedReader r = new BufferedReader(new InputStreamReader(in, charset));
					RemoteMailFeatures remoteMailFeatures = gson.fromJson(r, RemoteMailFeatures.class);
					return Response.success(remoteMailFeatures, entry);
				} catch (JsonParseException e) {
					Twig.error("MailFeatures json file not valid. Proceeding using default values...");
					return Response.success(new RemoteMailFeatures.Builder().build(), this.getCacheEntry());
				} catch (UnsupportedEncodingException e) {
					return Response.error(new ParseError(e));
				}
			}

			@Override
			protected void deliverResponse(RemoteMailFeatures remoteMailFeatures) {
				// The listener runs first, then the features are persisted. A null result, which
				// Gson returns for an empty body, is delivered but not stored.
				super.deliverResponse(remoteMailFeatures);

				if (remoteMailFeatures != null) {
					mailPreferences.setRemoteFeatures(remoteMailFeatures);
				}
			}
		});
	}

	@Override
	public Request<?> fetchEmailAccounts(final Optional<MailAuthorization> auth,
			final Response.Listener<List<EmailAccount>> responseListener,
			final Response.ErrorListener errorListener) {
		// The URL depends on auth, and provideAuthToken below uses auth's token when it is
		// present; absent auth uses the base request's own token.
		final String url = mailEndpoints.emailAccounts(auth);
		LOG.debug("Request {}", url);
		return requestQueue.add(new GsonRequest<List<EmailAccount>>(
				url, accountHelper, new TypeToken<List<EmailAccount>>() {
		}, mailEndpoints, responseListener, errorListener, errorHandler) {
			@Override
			protected void postParseNetworkResponse(List<EmailAccount> data) {
				// false: this asynchronous variant never starts a folder fetch after it switches
				// the selected account.
				handleEmailAccountsPostParseNetworkResponse(data, false);
			}

			@Override
			public String provideAuthToken() throws AuthFailureError {
				if (auth.isPresent()) {
					return auth.get().getAuthToken();
				} else {
					return super.provideAuthToken();
				}
			}
		}
		);
	}

	@Override
	public RequestFuture<List<EmailAccount>> fetchEmailAccounts() {
		final String url = mailEndpoints.emailAccounts(Optional.<MailAuthorization>absent());
		LOG.debug("Request {}", url);

		final RequestFuture<List<EmailAccount>> future = RequestFuture.newFuture();
		requestQueue.add(new GsonRequest<List<EmailAccount>>(
				url, accountHelper, new TypeToken<List<EmailAccount>>() {
		}, mailEndpoints, future, future, errorHandler) {
			@Override
			protected void postParseNetworkResponse(List<EmailAccount> data) {
				// Logs every account as JSON at info level before storing, using a fresh Gson
				// rather than the injected one.
				LOG.info("email accounts will be {");
				for (EmailAccount emailAccount : data) {
					LOG.info("account {}", new Gson().toJson(emailAccount));
				}
				LOG.info("}");
				// true: if the selected address had to change, this path also starts a folder-list
				// fetch for the newly selected address.
				handleEmailAccountsPostParseNetworkResponse(data, true);
			}
		});

		return future;
	}

	/**
	 * Linear scan of the list. StringUtils.equals treats two nulls as equal, so a null selected
	 * address matches an account whose email is null.
	 */
	private boolean isEmailAddressInList(final List<EmailAccount> data, final String emailAddress) {
		for (final EmailAccount account : data) {
			if (StringUtils.equals(account.email, emailAddress)) {
				return true;
			}
		}
		return false;
	}

	private void handleEmailAccountsPostParseNetworkResponse(final List<EmailAccount> data, final boolean fetchFolders) {
		// if the selected account is not in the most recent account list, select the first account instead
		if (!isEmailAddressInList(data, selectedEmailAddressStore.getOrDefault().value) && data.size() > 0) {
			LOG.info("handle email accounts");
			// Example: server list [a@x, b@x] with a stale selection c@x stores a@x as the new
			// selection.
			final SelectedEmailAddress selectedNewEmailAddress = new SelectedEmailAddress(data.get(0).email);
			selectedEmailAddressStore.store(selectedNewEmailAddress);
			if (fetchFolders) {
				// Fire-and-forget: both listeners ignore the outcome, and the folder request
				// stores its own result in its post-parse hook.
				fetchFolderList(Optional.<MailAuthorization>absent()
						, selectedNewEmailAddress.value
						, new Response.Listener<Folder.ApiResponse>() {
							@Override
							public void onResponse(final Folder.ApiResponse response) {
							}
						}
						, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(final VolleyError error) {
							}
						});
			}
		}

		try {
			// Clearing, reinserting and the mail cleanup share one transaction, so an SQLException
			// rolls all of them back and the previous account rows stay.
			TransactionManager.callInTransaction(mailDatabase.getConnectionSource(),
					new Callable<Void>() {
						@Override
						public Void call() throws Exception {
							TableUtils.clearTable(mailDatabase.getConnectionSource(), EmailAccount.class);

							final Dao<EmailAccount, String> emailAccountDao = mailDatabase.aquireDao(EmailAccount.class);
							// Top-level accounts get parent null and numbering from 0; aliases and
							// alternative senders are numbered right after their parent, depth
							// first.
							insertEmailAccounts(emailAccountDao, data, null, 0);
							// Mails of accounts missing from the new list are removed in the same
							// transaction as the account refresh.
							deleteEmailsOfDeletedAccount(data);
							return null;
						}
					});
		} catch (SQLException e) {
			LOG.error("SQLException", e);
		}

		// The account URI is notified even after a rolled-back transaction, so observers query
		// again in either case.
		mContext.getContentResolver().notifyChange(ContentUris.contentUri(EmailAccount.class), null);
	}

	private void deleteEmailsOfDeletedAccount(final List<EmailAccount> data) throws SQLException {
		// Matching mails are loaded first and that list is then deleted; the number of deleted
		// rows is only logged.
		final Dao<Mail, String> mailDao = mailDatabase.aquireDao(Mail.class);

		final QueryBuilder<Mail, String> queryBuilder = mailDao.queryBuilder();
		queryBuilder.where().notIn("email", data);

		int numDeletedRows = mailDao.delete(mailDao.query(queryBuilder.prepare()));
		LOG.debug("Removed {} mails.", numDeletedRows);
	}

	@Override
	public Request<?> deleteOrphanMails(final String email, final String folderId,
			final Response.Listener<List<Integer>> responseListener,
			final Response.ErrorListener errorListener, final boolean notify) {
		// Asks the server for the integer message ids it still has in this folder of this account.
		final String url = mailEndpoints.uids(email, folderId);
		LOG.debug("Request {}", url);
		return requestQueue.add(new GsonRequest<List<Integer>>(url, accountHelper, new TypeToken<List<Integer>>() {
		}, mailEndpoints, responseListener, errorListener, errorHandler) {
			@Override
			protected void postParseNetworkResponse(final List<Integer> data) {
				try {
					final Dao<Mail, String> mailDao = mailDatabase.aquireDao(Mail.class);

					final QueryBuilder<Mail, String> queryBuilder = mailDao.queryBuilder();
					// Local mails of this account and folder whose id is missing from the server
					// list are orphans. Excluded are rows whose store is MAIL_AD and rows whose
					// hash id starts with draft_ or send_; those are kept.
					queryBuilder.where().notIn("id", data).and().eq("email", email).and().eq("folder_id", folderId).and().ne("store", "MAIL_AD").and().raw("_id NOT LIKE 'draft_%'").and().raw("_id NOT LIKE 'send_%'");
					final List<Mail> orphans = mailDao.query(queryBuilder.prepare());
					mailDao.delete(orphans);
					// removeGhostMails passes false to skip the notification; with true, observers
					// are only told when at least one row was deleted.
					if (notify && orphans.size() > 0) {
						mContext.getContentResolver().notifyChange(ContentUris.contentUri(Mail.class), null);
					}

					LOG.debug("deleteOrphanMails, count = {}", orphans.size());
				} catch (final SQLException e) {
					LOG.error(e.getClass().getSimpleName(), e);
				}
			}
		});
	}

	@Override
	public Request<?> getUnseen(final String email, final String folderId,
			final Response.Listener<Integer> responseListener,
			final Response.ErrorListener errorListener) {

		final String url = mailEndpoints.getUnseen(email, folderId);
		LOG.debug("Request {}", url);
		return requestQueue.add(new GsonRequest<Integer>(
				url, accountHelper, new TypeToken<Integer>() {
		}, mailEndpoints, responseListener, errorListener, errorHandler) {

			@Override
			public Response<Integer> parseNetworkResponse(NetworkResponse response) {

				// Cookies from this response are imported first, so they are kept even for a 204
				// reply or a parse failure.
				cookieFacility.importCookie(this.getUrl(), response);

				// 204 No Content gives a null result: successOrEmpty turns it into an empty Maybe,
				// and the post-parse hook skips the folder update.
				if (response.statusCode == HttpURLConnection.HTTP_NO_CONTENT) {
					return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
				}

				try {
					final String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
					final JsonParser parser = new JsonParser();
					final JsonObject responseObject = parser.parse(json).getAsJsonObject();
					// Only the unseen field of the top-level object is read, e.g. body
					// {"unseen":3} yields 3.
					final int result = responseObject.get("unseen").getAsInt();
					// Called explicitly because this override replaces the base parsing; the
					// folder row is updated here, before Volley delivers the value to the
					// listener.
					this.postParseNetworkResponse(result);
					return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
				} catch (final UnsupportedEncodingException e) {
					return Response.error(new ParseError(e));
				} catch (final JsonSyntaxException e) {
					return Response.error(new ParseError(e));
				}
			}

			@Override
			protected void postParseNetworkResponse(final Integer unseen) {
				if (unseen != null) {
					final ContentValues contentValues = new ContentValues();
					contentValues.put("unseen", unseen);
					// The update goes through the content resolver rather than a DAO, with the
					// selection narrowed to this account's single folder.
					mContext.getContentResolver().update(ContentUris.contentUri(Folder.class), contentValues,
							"email = ? AND folder_id = ?", new String[]{email, folderId});
				}
			}
		});
	}

	@Override
	public Request<?> getMessageCount(final String email, final String folderId,
			final Response.Listener<Integer> responseListener,
			final Response.ErrorListener errorListener) {
		final String url = mailEndpoints.getMessageCount(email, folderId);
		LOG.debug("Request {}", url);
		return requestQueue.add(new GsonRequest<Integer>(
				url, accountHelper, new TypeToken<Integer>() {
		}, mailEndpoints, responseListener, errorListener, errorHandler) {

			@Override
			public Response<Integer> parseNetworkResponse(final NetworkResponse response) {
				// Same shape as getUnseen, but reads the messages field and does not import
				// cookies.
				if (response.statusCode == HttpURLConnection.HTTP_NO_CONTENT) {
					return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
				}

				try {
					final String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
					final JsonParser parser = new JsonParser();
					final JsonObject responseObject = parser.parse(json).getAsJsonObject();
					// Example: body {"messages":120} gives 120, which is written to the folder's
					// messages column and returned.
					final int messages = responseObject.get("messages").getAsInt();
					this.postParseNetworkResponse(messages);
					return Response.success(messages, HttpHeaderParser.parseCacheHeaders(response));
				} catch (final UnsupportedEncodingException e) {
					return Response.error(new ParseError(e));
				} catch (final JsonSyntaxException e) {
					return Response.error(new ParseError(e));
				}
			}

			@Override
			protected void postParseNetworkResponse(final Integer messages) {
				if (messages != null) {
					final ContentValues contentValues = new ContentValues();
					contentValues.put("messages", messages);
					mContext.getContentResolver().update(ContentUris.contentUri(Folder.class), contentValues,
							"email = ? AND folder_id = ?", new String[]{email, folderId});
				}
			}
		});
	}

	@Override
	public Request<?> fetchMessages(final String email, final String folderId, final int start,
			final Response.Listener<List<Mail>> responseListener,
			final Response.ErrorListener errorListener) {
		// start is the page offset handed to the endpoint; 0 means the first page and enables the
		// stale-row delete below.
		final String url = mailEndpoints.mail(email, folderId, start);
		LOG.debug("Request {}", url);
		return requestQueue.add(new GsonRequest<List<Mail>>(url, accountHelper, new TypeToken<List<Mail>>() {
		}, mailEndpoints, responseListener, errorListener, errorHandler) {
			@Override
			protected void postParseNetworkResponse(final List<Mail> data) {
				// A null body is treated as an empty list, so the loop and the transaction still
				// run.
				final List<Mail> mails = Utils.nvl(data, Lists.<Mail>newLinkedList());
				try {
					final Dao<Mail, String> mailDao = mailDatabase.aquireDao(Mail.class);

					final List<String> mailHashIds = new ArrayList<>(mails.size());
					// Each attachment gets its mail's message id, folder id and email before the
					// mails are stored.
					for (final Mail mail : mails) {
						if (!Arrays.isEmpty(mail.attachments)) {
							for (final Attachment attachment : mail.attachments) {
								attachment.msgId = mail.id;
								attachment.folderId = mail.folderId;
								attachment.email = mail.email;
							}
						}
						// Hash ids of this page are collected for the NOT IN filter of the
						// stale-row delete.
						mailHashIds.add(mail.hashId);
					}

					TransactionManager.callInTransaction(mailDatabase.getConnectionSource(), new Callable<MailDatabaseHelper.DatabaseStats>() {
						@Override
						public MailDatabaseHelper.DatabaseStats call() throws Exception {
							if (start == 0) {
								// delete deleted mails only if you fetch the first page!

								// delete mails that are no longer on server because someone deleted them on the web client; doing this only on start == 0 is crucial else we delete mails on other pages
								final QueryBuilder<Mail, String> queryBuilder = mailDao.queryBuilder();
								// Example: local non-ad hash ids h1, h2, h3 and a first page
								// returning h1 and h3 → h2 is deleted; rows with store MAIL_AD are
								// always kept.
								queryBuilder.where().eq("email", email).and().eq("folder_id", folderId).and().notIn("_id", mailHashIds).and()
										.not().eq("store", "MAIL_AD");
								mailDao.delete(mailDao.query(queryBuilder.prepare()));
							}

							// Inserts new mails and updates existing ones; the returned counts are
							// only logged. Mails flagged as deleted are written here too and
							// removed again by the next call.
							MailDatabaseHelper.DatabaseStats stats = MailDatabaseHelper.insertOrUpdate(mContext, mailDatabase, mails, Mail.class);
							// delete mails that are flagged as deleted from server
							removeDeletedMails(mailDao, mails, 0);
							LOG.info("postParseNetworkResponse in fetchMessages. how many inserts / updates? {} vs. {}", stats.numInserts, stats.numUpdates);
							return stats;
						}
					});



				} catch (final SQLException e) {
					// Catches SQL errors from both the DAO lookup and the transaction; the log
					// message is the same for both.
					LOG.error("error retrieving dao");
				}
			}
		});
	}

	/**
	 * Recursive walk from startPosition. A mail flagged deleted is removed from the list and from
	 * the DB, and the same index is checked again, because the next mail has moved into it;
	 * otherwise the index advances. Example: [a, b(deleted), c] → index 1 drops b, index 1 is
	 * rechecked (now c), index 2 ends the walk. A failed DB delete is logged, and the mail still
	 * leaves the list. Recursion depth grows with the list size.
	 */
	private void removeDeletedMails(final Dao<Mail, ?> dao, final List<Mail> mails, final int startPosition) {
		if (startPosition < mails.size()) {
			final Mail mail = mails.get(startPosition);
			if (mail.deleted) {
				try {
					mails.remove(startPosition);
					dao.delete(mail);
				} catch (Exception e) {
					LOG.error("can not delete mail {}", new Gson().toJson(mail), e);
				}
				removeDeletedMails(dao, mails, startPosition);
			} else {
				removeDeletedMails(dao, mails, startPosition + 1);
			}
		}
	}

	@Override
	public Request<?> fetchFolderList(final Optional<MailAuthorization> auth,
			final String email, final Response.Listener<Folder.ApiResponse> responseListener,
			final Response.ErrorListener errorListener) {
		// The URL depends on auth; as in fetchEmailAccounts, a present auth also supplies the
		// token through provideAuthToken.
		final String url = mailEndpoints.folderList(auth, email);
		LOG.debug("Request {}", url);
		return requestQueue.add(new GsonRequest<Folder.ApiResponse>(url, accountHelper, new TypeToken<Folder.ApiResponse>() {
		}, mailEndpoints, responseListener, errorListener, errorHandler) {
			@Override
			protected void postParseNetworkResponse(final Folder.ApiResponse data) {
				// The first folder in server order becomes the selected folder only when none is
				// stored yet; an existing selection is kept, and it is not checked against the new
				// list.
				if (!mailPreferences.getSelectedFolderId().isPresent() && data.folders.size() > 0) {
					mailPreferences.setSelectedFolderId(data.folders.get(0).folderId);
				}

				try {
					final Dao<EmailAccount, String> emailDao = mailDatabase.aquireDao(EmailAccount.class);
					final Dao<Folder, String> folderDao = mailDatabase.aquireDao(Folder.class);

					final Collection<Folder> folders = data.folders;
					TransactionManager.callInTransaction(mailDatabase.getConnectionSource(),
							new Callable<Void>() {
								@Override
								public Void call() throws Exception {
									// Folders whose email is not among the stored accounts are
									// deleted, plus every folder of this account, all in one
									// transaction with the reinsertion.
									final List<EmailAccount> dbEmailAccounts = emailDao.queryForAll();
									final DeleteBuilder<Folder, String> builder = folderDao.deleteBuilder();
									builder.where().notIn("email", dbEmailAccounts).or().eq("email", email);
									folderDao.delete(builder.prepare());
									// Top-level folders start at sort index 0 and depth 0 with no
									// parent; subfolders are numbered depth first by
									// insertFolders.
									insertFolders(folderDao, folders, null, 0, 0);
									return null;
								}
							});
				} catch (SQLException e) {
					LOG.error(e.getClass().getSimpleName(), e);
				}

				// Both folder and account observers are notified, even when the transaction
				// failed.
				mContext.getContentResolver().notifyChange(ContentUris.contentUri(Folder.class), null);
				mContext.getContentResolver().notifyChange(ContentUris.contentUri(EmailAccount.class), null);
			}

			@Override
			public String provideAuthToken() throws AuthFailureError {
				if (auth.isPresent()) {
					return auth.get().getAuthToken();
				} else {
					return super.provideAuthToken();
				}
			}
		}
		);
	}

	@Override
	public Request<?> fetchMessageBody(final String email, final String folderId,
			final long id,
			final Response.Listener<MailBody> responseListener,
			final Response.ErrorListener errorListener) {
		final String url = mailEndpoints.mailBody(email, folderId, id);
		LOG.debug("Request {}", url);
		return requestQueue.add(new GsonRequest<MailBody>(url, accountHelper, new TypeToken<MailBody>() {
		}, mailEndpoints, responseListener, errorListener, errorHandler) {
			@Override
			protected void postParseNetworkResponse(final MailBody data) {
				if (data != null) {
					// html and plain arrive Base64-encoded and are decoded in place with the
					// platform default charset before anything is stored.
					data.html = new String(Base64.decode(data.html, Base64.NO_WRAP));
					data.plain = new String(Base64.decode(data.plain, Base64.NO_WRAP));
					try {
						final Dao<Mail, String> mailDao = mailDatabase.aquireDao(Mail.class);
						final QueryBuilder<Mail, String> mailQueryBuilder = mailDao.queryBuilder();
						mailQueryBuilder.where().eq("email", email).and().eq("folder_id", folderId).and().eq("id", id);
						final Mail mail = mailDao.queryForFirst(mailQueryBuilder.prepare());

						// A body whose mail is not in the local table is decoded but never stored.
						if (mail == null) {
							return;
						}

						final Dao<MailBody, Long> bodyDao = mailDatabase.aquireDao(MailBody.class);
						final QueryBuilder<MailBody, Long> bodyQueryBuilder = bodyDao.queryBuilder();
						// The existing body is found through its mail_hash_id column, the mail's
						// current hash id.
						bodyQueryBuilder.where().eq("mail_hash_id", mail.hashId);

						final MailBody existingBody = bodyDao.queryForFirst(bodyQueryBuilder.prepare());
						// Reusing the stored body's id makes createOrUpdate overwrite that row
						// instead of adding a second body for the same mail.
						if (existingBody != null) {
							data.id = existingBody.id;
						}

						// Links the body to its mail before the write, so the stored row points to
						// the mail found above.
						data.mail = mail;

						bodyDao.createOrUpdate(data);
					} catch (SQLException e) {
						LOG.error(e.getClass().getSimpleName(), e);
					}
				}
			}
		});
	}

	@Override
	public Request<?> fetchContacts(final Response.Listener<Contact.ApiResponse> responseListener,
			final Response.ErrorListener errorListener) {
		final String url = mailEndpoints.getContacts();
		return requestQueue.add(new GsonRequest<Contact.ApiResponse>(url, accountHelper, new TypeToken<Contact.ApiResponse>() {
		}, mailEndpoints, responseListener, errorListener, errorHandler) {
			@Override
			protected void postParseNetworkResponse(final Contact.ApiResponse data) {
				if (data != null) {
					try {
						TransactionManager.callInTransaction(mailDatabase.getConnectionSource(),
								new Callable<Void>() {
									@Override
									public Void call() throws Exception {
										final Dao<Contact, String> contactDao = mailDatabase.aquireDao(Contact.class);
										// Both the contact table and the contact email table are
										// emptied, so the response replaces the whole address
										// book; contacts are then written one at a time.
										TableUtils.clearTable(mailDatabase.getConnectionSource(), Contact.class);
										TableUtils.clearTable(mailDatabase.getConnectionSource(), Contact.Email.class);

										for (final Contact contact : data.contacts) {
											contactDao.createOrUpdate(contact);
										}

										// Observers are told only when at least one contact
										// arrived; an empty list still clears both tables without
										// notification.
										if (data.contacts.size() > 0) {
											mContext.getContentResolver().notifyChange(ContentUris.contentUri(Contact.class), null);
										}
										return null;
									}
								});
					} catch (SQLException e) {
						LOG.error(e.getClass().getSimpleName(), e);
					}
				}
			}
		});
	}

	@Override
	public Request<?> addToBlackList(final String email, final String blackListAddress,
			Response.Listener<List<String>> responseListener,
			Response.ErrorListener errorListener) {
		final String url = mailEndpoints.addToBlackList(email, blackListAddress);
		LOG.debug("Request {}", url);
		// PUT with no body; the returned string list goes to the listener and is not stored.
		return requestQueue.add(new GsonRequest<List<String>>(Request.Method.PUT, url, accountHelper, null, new TypeToken<List<String>>() {
		}, mailEndpoints, responseListener, errorListener, errorHandler) {
			@Override
			protected void postParseNetworkResponse(final List<String> data) {
			}
		});
	}

	@Override
	public RequestFuture<Boolean> setMessageFlag(final String email, final String folderId,
			final Collection<Long> ids, final MailEndpoints.MessageFlag flag) {
		final RequestFuture<Boolean> future = RequestFuture.newFuture();

		// The flag and every id go into one URI, so a single request flags the whole batch.
		final Uri uri = mailEndpoints.buildUriToFlagMessages(email, folderId, flag, ids);
		requestQueue.add(new GsonRequest<Void>(Request.Method.PUT, uri.toString(), accountHelper, null, new TypeToken<Void>() {
		}, mailEndpoints, new Response.Listener<Void>() {
			@Override
			public void onResponse(final Void response) {
				// The Void response becomes true; errors pass through, so get() returns true or
				// throws ExecutionException wrapping the VolleyError.
				future.onResponse(true);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(final VolleyError error) {
				future.onErrorResponse(error);
			}
		}, errorHandler) {
			@Override
			protected void postParseNetworkResponse(final Void data) {
			}
		});

		return future;
	}

	@Override
	public RequestFuture<Boolean> emptyFolder(final String email, final String folderId) {
		final RequestFuture<Boolean> future = RequestFuture.newFuture();

		// Same true-or-error future as setMessageFlag, but sent as DELETE; local rows of the
		// folder are not touched here.
		final String url = mailEndpoints.emptyFolder(email, folderId);
		LOG.debug("Request emptyFolder {}", url);

		requestQueue.add(new GsonRequest<Void>(Request.Method.DELETE, url, accountHelper, null, new TypeToken<Void>() {
		}, mailEndpoints, new Response.Listener<Void>() {
			@Override
			public void onResponse(final Void response) {
				future.onResponse(true);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(final VolleyError error) {
				future.onErrorResponse(error);
			}
		}, errorHandler) {
			@Override
			protected void postParseNetworkResponse(final Void data) {
			}
		});

		return future;
	}

	public RequestFuture<Boolean> deleteMessage(final String email, final String folderId, final long id) {
		// Wraps one message id in a list for the batch DELETE below.
		return deleteMessage(email,folderId, Lists.newArrayList(id));
	}

	@Override
	public RequestFuture<Boolean> deleteMessage(final String email, final String folderId, final Collection<Long> ids) {

		final RequestFuture<Boolean> future = RequestFuture.newFuture();

		// All ids go into one URL. Only the server copies are removed; local rows are left to the
		// caller.
		final String url = mailEndpoints.deleteMessage(email, folderId, ids);
		LOG.debug("Request deleteMessage {}", url);

		requestQueue.add(new GsonRequest<Void>(Request.Method.DELETE, url, accountHelper, null, new TypeToken<Void>() {
		}, mailEndpoints, new Response.Listener<Void>() {
			@Override
			public void onResponse(final Void response) {
				future.onResponse(true);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(final VolleyError error) {
				future.onErrorResponse(error);
			}
		}, errorHandler) {
			@Override
			protected void postParseNetworkResponse(final Void data) {
			}
		});

		return future;
	}

	public Request<?> uploadFile(final String values, final String hashId, final File file,
			final Response.Listener<Attachment> responseListener,
			final Response.ErrorListener errorListener) {
		// values is passed unchanged to the endpoint builder; uploadAttachments passes the mail's
		// email address here.
		final String uploadUrl = mailEndpoints.uploadFile(values);
		LOG.debug("Request {}", uploadUrl);
		// Logs whether the file exists; the request is queued either way.
		LOG.info("Upload file {} - {} {}", file.getName(), file.toString(), file.exists());
		final Request<Attachment> request = new MultipartRequest<Attachment>(Request.Method.POST, uploadUrl, accountHelper, file
				, new TypeToken<Attachment>() {
		}, mailEndpoints, responseListener, errorListener, errorHandler) {
			@Override
			protected void postParseNetworkResponse(final Attachment data) {
			}
		};
		// The tag is the owning mail's hash id, so Volley's cancelAll(tag) on the multipart queue
		// can cancel every upload of one mail at once.
		request.setTag(hashId);
		return multipartRequestQueue.add(request);
	}

	public Request<?> getAttachments(final String email, final String folderId,
			final long msgId, final Response.Listener<List<Attachment>> responseListener,
			final Response.ErrorListener errorListener) {
		// Returns the server's attachment list for one message without storing it;
		// getAttachmentsWithLocalInfos merges it with local download state.
		final String url = mailEndpoints.getAttachments(email, folderId, msgId);
		LOG.debug("Request {}", url);
		return requestQueue.add(new GsonRequest<List<Attachment>>(Request.Method.GET, url, accountHelper
				, null, new TypeToken<List<Attachment>>() {
		}, mailEndpoints
				, responseListener, errorListener, errorHandler) {
			@Override
			protected void postParseNetworkResponse(final List<Attachment> data) {
			}
		});
	}

	@Override
	public RequestFuture<List<MovedMailObject>> syncMarkMessage(final String email, final String folderId,
			final MailEndpoints.MessageFlag flag, final Collection<Long> ids) {
		final RequestFuture<List<MovedMailObject>> future = RequestFuture.newFuture();
		// Uses the same flag URI as setMessageFlag, but expects moved-mail records back and
		// applies them locally through handleMoveMessage.
		final Uri uri = mailEndpoints.buildUriToFlagMessages(email, folderId, flag, ids);
		handleMoveMessage(Request.Method.PUT, uri.toString(), future);
		return future;
	}

	@Override
	public RequestFuture<List<MovedMailObject>> syncMoveMessage(String email, String folderId,
			String targetFolderId, Collection<Long> ids) {
		final RequestFuture<List<MovedMailObject>> future = RequestFuture.newFuture();
		// POST to the move endpoint; handleMoveMessage applies each mail's new identity on the
		// server to the local rows.
		final String url = mailEndpoints.moveMessage(email, folderId, targetFolderId, ids);
		handleMoveMessage(Request.Method.POST, url, future);
		return future;
	}

	private void handleMoveMessage(final int method, final String url, final RequestFuture<List<MovedMailObject>> future) {
		LOG.debug("Request {}", url);
		// The future serves as both listeners, so callers blocking on get() receive the moved-mail
		// records or an ExecutionException.
		requestQueue.add(new GsonRequest<List<MovedMailObject>>(method, url, accountHelper, null, new TypeToken<List<MovedMailObject>>() {
		}, mailEndpoints, future, future, errorHandler) {
			@Override
			protected void postParseNetworkResponse(final List<MovedMailObject> data) {
				if (data != null) {
					int updatedRows = 0;
					try {
						final Dao<Mail, String> mailDao = mailDatabase.aquireDao(Mail.class);
						for (MovedMailObject movedMailObject : data) {
							// Each record maps oldHashId to the new hash id, email, folder id and
							// message id; old ids with no local row are skipped.
							final Mail mail = mailDao.queryForId(movedMailObject.oldHashId);
							if (mail != null) {
								// updateId rewrites the primary key first, and update then writes
								// the other fields under the new key. updatedRows is a running
								// total over all records, so the check below asks whether any
								// rekey so far succeeded.
								updatedRows += mailDao.updateId(mail, movedMailObject.hashId);
								if (updatedRows > 0) {
									mail.hashId = movedMailObject.hashId;
									mail.email = movedMailObject.email;
									mail.folderId = movedMailObject.folderId;
									mail.id = movedMailObject.id;
									updatedRows += mailDao.update(mail);
								}
							}
						}
						// One notification covers the whole batch and is sent only when some row
						// changed.
						if (updatedRows > 0) {
							mContext.getContentResolver().notifyChange(ContentUris.contentUri(Mail.class), null);
						}
					} catch (SQLException e) {
						LOG.error(e.getClass().getSimpleName(), e);
					}
				}
			}
		});
	}

	@Override
	public RequestFuture<SavedMailObject> saveMessageToFolder(final PendingMailAction pendingMailAction) {
		final RequestFuture<SavedMailObject> future = RequestFuture.newFuture();
		try {
			final Dao<Mail, String> mailDao = mailDatabase.aquireDao(Mail.class);
			final Mail mail = mailDao.queryForId(pendingMailAction.hashId);
			// The pending action of a mail that no longer exists is deleted, and the future fails
			// at once with a VolleyError.
			if (mail == null) {
				mailDatabase.aquireDao(PendingMailAction.class).delete(pendingMailAction);
				future.onErrorResponse(new VolleyError("Mail not found. Removed action."));
				return future;
			}

			try {
				// false means an upload returned no attachment: the future succeeds with an empty
				// SavedMailObject and the mail is not posted.
				if (!uploadAttachments(mail)) {
					future.onResponse(new SavedMailObject());
					return future;
				}
			} catch (Exception e) {
				// A failed upload surfaces as an ExecutionException wrapping the VolleyError;
				// unwrapping it hands the original network error to the caller.
				if (e.getCause() instanceof VolleyError) {
					future.onErrorResponse((VolleyError) e.getCause());
				} else {
					future.onErrorResponse(new VolleyError(e));
				}
				return future;
			}


			final String url = mailEndpoints.saveMessageToFolder(pendingMailAction.email, pendingMailAction.folderTo);
			Twig.debug("Request %s", url);
			// The payload is built from the mail and its database relations at this point, after
			// uploadAttachments has replaced the attachment list.
			final GsonRequest<SavedMailObject> request = new GsonRequest<SavedMailObject>(Request.Method.POST, url, accountHelper, mail.getJsonPayload(mailDatabase), new TypeToken<SavedMailObject>() {
			}, mailEndpoints, future, future, errorHandler) {
				@Override
				protected void postParseNetworkResponse(final SavedMailObject data) {
					// A reply with a non-empty error field still completes the future; only
					// replies without an error update the local mail.
					if (data != null && TextUtils.isEmpty(data.error)) {
						processSaveMessageToFolderResult(data, mail);
					}
				}
			};
			// Tagged with the mail's hash id, the same tag its attachment uploads use.
			request.setTag(mail.hashId);
			requestQueue.add(request);
		} catch (SQLException e) {
			// A database error completes the future successfully, with the exception message in
			// the error field; sendMessage fails its future in the same case.
			Twig.error(e, "Error during save message to folder process.");
			SavedMailObject object = new SavedMailObject();
			object.error = e.getMessage();
			future.onResponse(object);
		}
		return future;
	}

	private void processSaveMessageToFolderResult(final SavedMailObject savedMailObject, final Mail mail) {
		try {
			final String oldHashId = mail.hashId;
			final String newHashId = savedMailObject.hashId;
			final Dao<Mail, String> mailDao = mailDatabase.aquireDao(Mail.class);

			// A mail already on the server (hash id without the draft_ or send_ prefix) that got a
			// new hash id leaves an old server copy. That copy is deleted here, and a failed or
			// thrown delete is recorded as a pending DELETE action.
			if (!mail.hashId.startsWith("draft_")
					&& !mail.hashId.startsWith("send_")
					&& !mail.hashId.equals(newHashId)) {

				final RequestFuture<Boolean> future = deleteMessage(mail.email, mail.folderId, mail.id);
				try {
					// Blocks this thread until the delete request answers.
					Boolean isDeleted = future.get();
					if (Boolean.FALSE.equals(isDeleted)) {
						final PendingMailAction action = new PendingMailAction(mail, PendingMailAction.Action.DELETE);
						mailDatabase.aquireDao(PendingMailAction.class).createOrUpdate(action);
					}
				} catch (Exception e) {
					final PendingMailAction action = new PendingMailAction(mail, PendingMailAction.Action.DELETE);
					mailDatabase.aquireDao(PendingMailAction.class).createOrUpdate(action);
					Twig.error(e, "Error processing save message to folder result.");
				}
			}

			// The mail takes the server's account, folder and message id before its key changes.
			mail.email = savedMailObject.email;
			mail.folderId = savedMailObject.folderId;
			mail.id = savedMailObject.id;

			// updateId moves the existing row to the new key, using the old key still on the
			// object; without a row, createOrUpdate below inserts a fresh one.
			if (mailDao.idExists(oldHashId)) {
				mailDao.updateId(mail, newHashId);
			}

			// Attachments are fetched again from the server while mail.hashId still holds the old
			// key, so stored attachments can be matched and their download info kept.
			if (mail.hasAttachment) {
				mail.attachments = getAttachmentsWithLocalInfos(mail);
			}

			// Set only after updateId and the attachment lookup, because both use the old key held
			// on the object.
			mail.hashId = newHashId;
			mailDao.createOrUpdate(mail);

			// Observers that hold oldHashId are told about the mail's new identity.
			hashIdChangedBroadcast.notifyActivityOfEntityChanges(mail, oldHashId);
			mContext.getContentResolver().notifyChange(ContentUris.contentUri(Mail.class), null);
		} catch (SQLException e) {
			Twig.error(e, "Error processing save message to folder.");
		}
	}

	/**
	 * Fetches the server attachment list while this thread waits, then copies the download id,
	 * finished flag and local path from stored attachments with the same id. Any failure,
	 * including an interrupted or failed wait, gives an empty list.
	 */
	private Collection<Attachment> getAttachmentsWithLocalInfos(final Mail mail) {
		final RequestFuture<List<Attachment>> future = RequestFuture.newFuture();
		getAttachments(mail.email, mail.folderId, mail.id, future, future);
		try {
			final Collection<Attachment> attachments = future.get();

			if (!Arrays.isEmpty(attachments)) {
				final Dao<Attachment, String> attachmentDao = mailDatabase.aquireDao(Attachment.class);
				final QueryBuilder<Attachment, String> queryBuilder = attachmentDao.queryBuilder();
				// Stored attachments are found through their mail column; both callers run this
				// while mail.hashId still has its old value.
				queryBuilder.where().eq("mail", mail.hashId);
				final List<Attachment> localAttachments = attachmentDao.query(queryBuilder.prepare());

				for (final Attachment attachment : attachments) {
					// Server attachments get the mail's message id, folder and email, as
					// fetchMessages does for page results.
					attachment.msgId = mail.id;
					attachment.folderId = mail.folderId;
					attachment.email = mail.email;

					for (final Attachment local : localAttachments) {
						// Matching is by attachment id, and the inner loop stops at the first
						// match.
						if (local.id.equals(attachment.id)) {
							// keep the local download info
							attachment.download_id = local.download_id;
							attachment.download_finished = local.download_finished;
							attachment.local_file_path = local.local_file_path;
							break;
						}
					}
				}
				return attachments;
			} else {
				return Collections.emptyList();
			}
		} catch (Exception ignore) {
			return Collections.<Attachment>emptyList();
		}
	}

	/**
	 * Uploads every attachment that needs it, one at a time, waiting on each. Returns false as
	 * soon as one upload returns nothing; attachments updated before that stay updated in the
	 * table. An attachment whose local file is gone is deleted from the table and dropped from the
	 * mail. Afterwards mail.attachments holds only attachments already uploaded or whose row
	 * update succeeded. Failed requests throw ExecutionException to the caller.
	 */
	private boolean uploadAttachments(final Mail mail) throws SQLException, InterruptedException, ExecutionException {
		if (!Arrays.isEmpty(mail.attachments)) {
			// ensure that all attachments are uploaded to the server else fail
			final List<Attachment> uploadedAttachments = new LinkedList<>();
			final Dao<Attachment, String> attachmentDao = mailDatabase.aquireDao(Attachment.class);

			LOG.debug("Has {} attachments", mail.attachments.size());

			for (final Attachment attachment : mail.attachments) {
				if (attachment.needUpload()) {
					final File file = new File(attachment.local_file_path);
					if (file.exists()) {
						final RequestFuture<Attachment> future = RequestFuture.newFuture();
						// The mail's email is the values argument and its hash id the request tag.
						uploadFile(mail.email, mail.hashId, file, future, future);

						final Attachment uploadedAttachment = future.get();
						if (uploadedAttachment != null) {
							LOG.info("Uploaded attachment! {} - {}", uploadedAttachment.name, uploadedAttachment.url);
							// copy data
							attachment.name = uploadedAttachment.name;
							// The server's name, type, URL and size replace the local ones, and
							// local_file_path is cleared before the row is updated.
							attachment.type = uploadedAttachment.type;
							attachment.url = uploadedAttachment.url;
							attachment.size = uploadedAttachment.size;
							attachment.local_file_path = "";
							int valid = attachmentDao.update(attachment);
							// An attachment whose row update changed no row is left out of the
							// mail's new attachment list.
							if (valid > 0) {
								uploadedAttachments.add(attachment);
							}
						} else {
							LOG.error("Attachment could not be uploaded {}", attachment.getJsonPayload());
							return false;
						}
					} else {
						LOG.error("File {} was removed locally", file.getName());
						attachmentDao.delete(attachment);
					}
				} else {
					LOG.info("File already uploaded");
					uploadedAttachments.add(attachment);
				}
			}

			LOG.debug("New attachments {}", uploadedAttachments.size());
			mail.attachments = uploadedAttachments;
		}
		return true;
	}

	@Override
	public RequestFuture<SentMailObject> sendMessage(final PendingMailAction pendingMailAction) {
		final RequestFuture<SentMailObject> future = RequestFuture.newFuture();
		try {
			final Dao<Mail, String> mailDao = mailDatabase.aquireDao(Mail.class);
			final Mail mail = mailDao.queryForId(pendingMailAction.hashId);
			// Same guard as saveMessageToFolder: the action of a missing mail is deleted and the
			// future fails.
			if (mail == null) {
				mailDatabase.aquireDao(PendingMailAction.class).delete(pendingMailAction);
				future.onErrorResponse(new VolleyError("Mail not found. Removed action."));
				return future;
			}

			try {
				// As when saving, an upload that returns nothing completes the future with an
				// empty SentMailObject and skips the send request.
				if (!uploadAttachments(mail)) {
					future.onResponse(new SentMailObject());
					return future;
				}
			} catch (Exception e) {
				LOG.error("error while uploading attach before sending message", e);
				if (e.getCause() instanceof VolleyError) {
					future.onErrorResponse((VolleyError) e.getCause());
				} else {
					future.onErrorResponse(new VolleyError(e));
				}
				return future;
			}


			// Posts to the send endpoint of the action's account, with the same payload builder
			// used for saving.
			final String sendUrl = mailEndpoints.sendMessage(pendingMailAction.email);
			final GsonRequest<SentMailObject> request = new GsonRequest<SentMailObject>(Request.Method.POST, sendUrl, accountHelper, mail.getJsonPayload(mailDatabase), new TypeToken<SentMailObject>() {
			}, mailEndpoints, future, future, errorHandler) {
				@Override
				protected void postParseNetworkResponse(final SentMailObject data) {
					if (data != null) {
						try {
							// Local rekey and cleanup run first; mail and folder observers are
							// notified only if that finished without an SQL error.
							processSendMessageResult(mail, data);

							final ContentResolver contentResolver = mContext.getContentResolver();
							contentResolver.notifyChange(ContentUris.contentUri(Mail.class), null);
							contentResolver.notifyChange(ContentUris.contentUri(Folder.class), null);
						} catch (SQLException e) {
							Twig.error(e, "Error processing send mail result.");
						}
					}
				}
			};
			// Tagged with the mail's hash id, like its attachment uploads.
			request.setTag(mail.hashId);
			requestQueue.add(request);
		} catch (SQLException e) {
			LOG.error(e.getClass().getSimpleName(), e);
			// Unlike saveMessageToFolder, a database error here fails the future.
			future.onErrorResponse(new VolleyError(e.getMessage()));
		}
		return future;
	}

	/**
	 * When the server gave the sent mail a new hash id, old local and server copies are cleaned up
	 * first. The mail is then written under the returned account, folder, message id and hash id.
	 */
	private void processSendMessageResult(final Mail mail, final SentMailObject sentMailObject) throws SQLException {
		final Dao<Mail, String> mailDao = mailDatabase.aquireDao(Mail.class);
		final boolean hashIdChanged = !mail.hashId.equals(sentMailObject.hashId);
		if (hashIdChanged) {
			// A mail in the internal outbox is pointed at the account's drafts folder and its
			// local row deleted; the changed folder id is then used by the server delete below.
			// Without a drafts folder, nothing happens here.
			if (mail.isInInternalOutbox()) {
				final Dao<Folder, String> folderDao = mailDatabase.aquireDao(Folder.class);
				final QueryBuilder<Folder, String> builder = folderDao.queryBuilder();
				builder.where().eq("is_drafts_folder", true).and().eq("email", mail.email);
				final Folder mailFolder = folderDao.queryForFirst(builder.prepare());
				if (mailFolder != null) {
					mail.folderId = mailFolder.folderId;
					mailDao.delete(mail);
				}
			}

			// For a mail already on the server (no draft_ or send_ prefix), the old server copy is
			// deleted. On success the local key moves to the new hash id, except for outbox mails.
			if (!mail.hashId.startsWith("draft_")
					&& !mail.hashId.startsWith("send_")) {

				final RequestFuture<Boolean> future = deleteMessage(mail.email, mail.folderId, mail.id);
				try {
					// get() is unboxed to boolean; a failed request throws and lands in the catch,
					// which records a pending DELETE action.
					if (future.get()) {
						if (!mail.isInInternalOutbox()) {
							mailDao.updateId(mail, sentMailObject.hashId);
						}
					} else {
						final PendingMailAction action = new PendingMailAction(mail, PendingMailAction.Action.DELETE);
						mailDatabase.aquireDao(PendingMailAction.class).createOrUpdate(action);
					}
				} catch (Exception e) {
					final PendingMailAction action = new PendingMailAction(mail, PendingMailAction.Action.DELETE);
					mailDatabase.aquireDao(PendingMailAction.class).createOrUpdate(action);
					Twig.error(e, "Error trying to process send message result.");
				}
			} else {
				// delete saved draft
				mailDao.delete(mail);
			}
		}

		mail.email = sentMailObject.email;
		mail.folderId = sentMailObject.folderId;
		mail.id = sentMailObject.id;
		// Fetched while hashId still holds the old key, so stored attachments can be matched and
		// their download info kept.
		mail.attachments = getAttachmentsWithLocalInfos(mail);
		mail.hashId = sentMailObject.hashId;
		// createOrUpdate under the new hash id either updates the rekeyed row or inserts the sent
		// mail again after its local row was deleted.
		mailDao.createOrUpdate(mail);

		Twig.debug("Inserted mail with id %s into folder %s for email %s"
				, mail.hashId
				, mail.folderId
				, sentMailObject.email);
	}

	@Override
	public Request<?> deleteExternalEmailAccount(final String email,
			final Response.Listener<Void> responseListener,
			final Response.ErrorListener errorListener) {
		final String url = mailEndpoints.deleteExternalAccount(email);
		LOG.debug("Request {}", url);
		return requestQueue.add(new GsonRequest<Void>(Request.Method.DELETE, url, accountHelper, null, new TypeToken<Void>() {}, mailEndpoints, responseListener, errorListener, errorHandler) {
			@Override
			public Response<Void> parseNetworkResponse(NetworkResponse response) {
				// The hook is called explicitly after the base parse, with null because the reply
				// has no data. It runs even when the base parse returned an error response.
				Response<Void> r = super.parseNetworkResponse(response);
				this.postParseNetworkResponse(null);
				return r;
			}

			@Override
			protected void postParseNetworkResponse(final Void data) {
				try {
					final Dao<EmailAccount, String> emailAccountDao = mailDatabase.aquireDao(EmailAccount.class);
					final QueryBuilder<EmailAccount, String> queryBuilder = emailAccountDao.queryBuilder();
					// Matches the account itself and every account whose parent is it, which are
					// the aliases and alternative senders stored by insertEmailAccounts.
					Where<EmailAccount, String> where = queryBuilder.where();
					where.idEq(email).or().eq("parent", email);
					List<EmailAccount> emailAccounts = emailAccountDao.query(queryBuilder.prepare());
					// With no matching local account, nothing is deleted, folders and mails
					// included.
					if (!CollectionUtils.isEmpty(emailAccounts)) {
						int numDeletedRows = emailAccountDao.delete(emailAccounts);
						LOG.debug("EmailAccounts deleted: {}", numDeletedRows);
						mContext.getContentResolver().notifyChange(ContentUris.contentUri(EmailAccount.class), null);

						final Dao<Folder, String> folderDao = mailDatabase.aquireDao(Folder.class);
						final DeleteBuilder<Folder, String> deleteBuilder = folderDao.deleteBuilder();
						final Where<Folder, String> folderWhere = deleteBuilder.where();
						// Folders are deleted only for the removed address itself, not for its
						// child accounts.
						folderWhere.eq("email", email);
						numDeletedRows = folderDao.delete(deleteBuilder.prepare());
						LOG.debug("Folder deleted: {}", numDeletedRows);

						// Mails of any account that is no longer stored are then removed, using
						// the same cleanup as the account refresh.
						final List<EmailAccount> allAccounts = emailAccountDao.queryForAll();
						deleteEmailsOfDeletedAccount(allAccounts);
					}
				} catch (SQLException e) {
					LOG.error(e.getClass().getSimpleName(), e);
				}
			}
		});
	}

	@Override
	public Request<?> fetchCustomer(final Response.Listener<Customer.ApiResponse> responseListener,
			final Response.ErrorListener errorListener) {
		final String url = mailEndpoints.sessionInfo();
		LOG.debug("Request {}", url);
		return requestQueue.add(new GsonRequest<Customer.ApiResponse>(url, accountHelper, new TypeToken<Customer.ApiResponse>() {
		}, mailEndpoints, responseListener, errorListener, errorHandler) {
			@Override
			protected void postParseNetworkResponse(final Customer.ApiResponse data) {
				final Customer customer = data.customer;
				if (customer != null) {
					try {
						TransactionManager.callInTransaction(mailDatabase.getConnectionSource(),
								new Callable<Object>() {
									@Override
									public Object call() throws Exception {
										final Dao<Customer, Integer> customerDao = mailDatabase.aquireDao(Customer.class);
										// The customer table keeps a single row: all rows are
										// deleted before the new customer is created.
										customerDao.deleteBuilder().delete();
										customerDao.create(customer);

										// Features derived from the customer are stored. If they
										// or the remote feature file disable mail ads, list ads
										// are removed, and the transaction waits until that
										// removal completes.
										MailFeatures features = MailFeatures.from(customer);
										mailPreferences.setFeatures(features);

										if (!features.showMailAds || !mailPreferences.getRemoteFeatures().showMailAds()) {
											adRepository.removeMailListAds().blockingAwait();
										}

										return null;
									}
								});
						// Notified after the transaction commits, and only when the reply
						// contained a customer.
						mContext.getContentResolver().notifyChange(ContentUris.contentUri(Customer.class), null);
					} catch (SQLException e) {
						LOG.error(e.getClass().getSimpleName(), e);
					}
				}
			}
		});
	}

	@Override
	public RequestFuture<Quota> fetchQuota(final RequestFuture<Quota> responseListener,
			final RequestFuture<Quota> errorListener) {
		// Results reach the caller through the two futures passed in. The returned future is only
		// used when there is no main account, in which case it is cancelled.
		final RequestFuture<Quota> result = RequestFuture.newFuture();
		try {
			final Optional<EmailAccount> mainAccountOptional = EmailAccount.findMainAccount(mailDatabase);
			if (mainAccountOptional.isPresent()) {
				final EmailAccount mainAccount = mainAccountOptional.get();
				// The quota is always requested for the main account, found in the local account
				// table.
				final String url = mailEndpoints.quota(mainAccount.email);
				LOG.debug("Request {}", url);
				requestQueue.add(new GsonRequest<Quota>(
						url, accountHelper, new TypeToken<Quota>() {
				}, mailEndpoints, responseListener, errorListener, errorHandler) {
					@Override
					protected void postParseNetworkResponse(final Quota data) {
						handleQuotaUpdate(data);
					}
				}
				);
			} else {
				result.cancel(true);
			}
		} catch (SQLException e) {
			// A database error is logged and the returned future is left as it is.
			LOG.error(e.getClass().getSimpleName(), e);
		}
		return result;
	}

	private void handleQuotaUpdate(final Quota data) {
		// Shared by both quota fetches, so either request updates the same stored main-account
		// quota.
		mailPreferences.setMainAccountQuotaIfChanged(data);
	}

	/**
	 * Writes the folder tree depth first with consecutive sort indexes, so sorting by index lists
	 * each folder followed by its subtree, and returns the next free index. Example: A with
	 * children A1 and A2, then B, starting at 0 → A 0, A1 1, A2 2, B 3, with depths 0, 1, 1, 0;
	 * the call returns 4.
	 */
	private int insertFolders(final Dao<Folder, String> folderDao, final Collection<Folder> folders,
			final Folder parent, int lastSortIndex, int depth) throws SQLException {
		if (folders == null) {
			return 0;
		}
		for (final Folder folder : folders) {
			// The key comes from Folder.generateId; parent, depth and sort index are all set
			// before the write.
			folder.hashId = Folder.generateId(folder);
			folder.parent = parent;
			folder.depth = depth;
			folder.sortIndex = lastSortIndex++;
			// numberOfChildren counts direct children only.
			folder.numberOfChildren = folder.folders.size();
			folderDao.createOrUpdate(folder);
			if (folder.folders.size() > 0) {
				final int childDepth = depth + 1;
				int lastChildSortIndex = lastSortIndex;
				// The recursion returns the index after the whole subtree, so the next sibling
				// continues from there.
				lastSortIndex = insertFolders(folderDao, folder.folders, folder, lastChildSortIndex, childDepth);
			}
		}
		return lastSortIndex;
	}

	/**
	 * Numbers accounts depth first: each account, then its aliases, then its alternative senders,
	 * all with that account as parent. Example from 0: account M with aliases a1, a2 and sender s1
	 * → M 0, a1 1, a2 2, s1 3, and the next account gets 4. A null collection returns the index
	 * unchanged.
	 */
	private int insertEmailAccounts(final Dao<EmailAccount, String> emailAccountDao, final Collection<EmailAccount> emailAccounts
			, final EmailAccount parent, int lastSortIndex) throws SQLException {
		if (emailAccounts == null) {
			return lastSortIndex;
		}

		for (final EmailAccount emailAccount : emailAccounts) {
			emailAccount.parent = parent;
			int newIdx = lastSortIndex + 1;
			emailAccount.sortIndex = lastSortIndex;
			emailAccountDao.createOrUpdate(emailAccount);
			if (!Arrays.isEmpty(emailAccount.aliases)) {
				newIdx = insertEmailAccounts(emailAccountDao, emailAccount.aliases, emailAccount, newIdx);
			}
			if (!Arrays.isEmpty(emailAccount.alternativeSender)) {
				newIdx = insertEmailAccounts(emailAccountDao, emailAccount.alternativeSender, emailAccount, newIdx);
			}
			lastSortIndex = newIdx;
		}

		return lastSortIndex;
	}

	@Override
	public Request<?> fetchQuotaForAccount(final Optional<MailAuthorization> auth,
											final String email, final Response.Listener<Quota> responseListener,
											final Response.ErrorListener errorListener) {
		// With an authorization, its cid also goes to the endpoint and its token is sent through
		// provideAuthToken.
		String url = auth.isPresent()
				? mailEndpoints.quota(auth.get().cid, email)
				: mailEndpoints.quota(email);
		return requestQueue.add(new GsonRequest<Quota>(
				url, accountHelper, new TypeToken<Quota>() {
		}, mailEndpoints, responseListener, errorListener, errorHandler) {
			@Override
			protected void postParseNetworkResponse(final Quota data) {
				handleQuotaUpdate(data);
			}

			@Override
			public String provideAuthToken() throws AuthFailureError {
				if (auth.isPresent()) {
					return auth.get().getAuthToken();
				} else {
					return super.provideAuthToken();
				}
			}
		}
		);
	}

	/**
	 * Hands a response to the Maybe: a value as its success, a null (a 204 reply) as an empty
	 * completion, since a Maybe takes no null value.
	 */
	private static <T> Response.Listener<T> successOrEmpty(final MaybeEmitter<T> emitter) {
		return response -> {
			if (response != null) {
				emitter.onSuccess(response);
			} else {
				emitter.onComplete();
			}
		};
	}

	@Override
	public Maybe<Integer> getMessageCountForFolder(final String email, final String folderId) {
		// The request is cancelled when the Maybe is disposed. A count is delivered through
		// onSuccess; a missing count completes the Maybe empty.
		return Maybe.create(emitter -> {
			// Errors go to onError; each subscription queues a new request.
			final Request<?> messageCount = getMessageCount(email, folderId, successOrEmpty(emitter), error -> emitter.onError(error));
			emitter.setCancellable(() -> messageCount.cancel());
		});
	}

	@Override
	public Maybe<Integer> getUnseenCountForFolder(final String email, final String folderId) {
		return Maybe.create(emitter -> {
			// Like getMessageCountForFolder, but for the unseen count, which also updates the
			// folder row's unseen column.
			final Request<?> unseen = getUnseen(email, folderId, successOrEmpty(emitter), error -> emitter.onError(error));
			emitter.setCancellable(() -> unseen.cancel());
		});
	}

	@Override
	public Maybe<List<Integer>> removeGhostMails(final String email, final String folderId) {
		return Maybe.create(emitter -> {
			// false suppresses the content notification for deleted orphans; the Maybe emits the
			// server's id list.
			final Request<?> orphans = deleteOrphanMails(email, folderId, successOrEmpty(emitter), error -> emitter.onError(error), false);
			emitter.setCancellable(() -> orphans.cancel());
		});
	}

	@Override
	public Maybe<List<Mail>> getMessagesForFolder(final String email, final String folderId, final int start) {
		return Maybe.create(emitter -> {
			// The page is stored locally by fetchMessages' hook; the Maybe emits whatever list the
			// listener receives.
			final Request<?> mails = fetchMessages(email, folderId, start, successOrEmpty(emitter), error -> emitter.onError(error));
			emitter.setCancellable(() -> mails.cancel());
		});
	}

	@Override
	public Request<?> fetchMailProviders(final String email, final Response.Listener<MailProvider[]> responseListener,
			final Response.ErrorListener errorListener) {
		final String url = mailEndpoints.providers(email);
		// Nothing is stored; the provider array goes only to the listener.
		return requestQueue.add(new GsonRequest<MailProvider[]>(
				Request.Method.GET, url, accountHelper, null, new TypeToken<MailProvider[]>() {
		}, mailEndpoints, responseListener, errorListener, errorHandler) {
			@Override
			protected void postParseNetworkResponse(final MailProvider[] data) {
			}
		}
		);
	}

	@Override
	public Request<?> createExternalAccount(final String email, final AccountPayload accountPayload,
			final Response.Listener<EmailAccount> responseListener,
			final Response.ErrorListener errorListener) {
		return requestQueue.add(new GsonRequest<EmailAccount>(
				Request.Method.POST, mailEndpoints.createExternalAccount(email), accountHelper, accountPayload.getJsonPayload(), new TypeToken<EmailAccount>() {
		}, mailEndpoints, responseListener, errorListener, errorHandler) {
			@Override
			protected void postParseNetworkResponse(final EmailAccount data) {
				try {
					TransactionManager.callInTransaction(mailDatabase.getConnectionSource(), () -> {
						final Dao<EmailAccount, String> emailAccountDao = mailDatabase.aquireDao(EmailAccount.class);
						// The new account is appended after the top-level account with the highest
						// sort index, e.g. highest 4 gives the new account 5; with no top-level
						// account it gets 0.
						EmailAccount lastSortAccount = emailAccountDao.queryBuilder()
								.orderBy("sort_index", false)
								.where().isNull("parent")
								.queryForFirst();
						if (lastSortAccount == null) {
							data.sortIndex = 0;
						} else {
							data.sortIndex = lastSortAccount.sortIndex + 1;
						}
						// Uses create rather than createOrUpdate; any SQLException rolls back and
						// is logged below.
						return emailAccountDao.create(data);
					});
					mContext.getContentResolver().notifyChange(ContentUris.contentUri(EmailAccount.class), null);
				} catch (SQLException e) {
					Twig.error(e.getClass().getSimpleName(), e);
				}
			}
		}
		);
	}

	@Override
	public Completable createFolder(final String email, final String name, final String path) {
		return Completable.create(emitter -> {
			// Completes on any successful response and ignores the parsed body.
			final Request<?> request = createFolderRequest(email, name, path, unused -> emitter.onComplete(), error -> emitter.onError(error));
			emitter.setCancellable(() -> request.cancel());
		});
	}

	private Request<?> createFolderRequest(final String email, final String name, final String path,
			final Response.Listener<Folder.ApiResponseCreate> responseListener, final Response.ErrorListener errorListener) {
		final String url = mailEndpoints.createFolder(email, name, path);
		final GsonRequest<Folder.ApiResponseCreate> gsonRequest = new GsonRequest<Folder.ApiResponseCreate>(
				Request.Method.POST, url, accountHelper, null, new TypeToken<Folder.ApiResponseCreate>() {}, mailEndpoints, responseListener, errorListener, errorHandler) {
			@Override
			protected void postParseNetworkResponse(final Folder.ApiResponseCreate data) {
				// Only logs; no local folder row is written.
				Twig.info("Api response folder create: %s", data.response);
			}
		};
		return requestQueue.add(gsonRequest);
	}

	@Override
	public Completable deleteFolder(final String email, final String path) {
		return Completable.create(emitter -> {
			// Completion is the only signal, since the response type is Void.
			final Request<?> request = deleteFolderRequest(email, path, new Response.Listener<Void>() {
				@Override
				public void onResponse(final Void response) {
					emitter.onComplete();
				}
			}, error -> emitter.onError(error));
			emitter.setCancellable(() -> request.cancel());
		});
	}

	private Request<?> deleteFolderRequest(final String email, final String path, final Response.Listener<Void> responseListener,
			final Response.ErrorListener errorListener) {
		// Nothing local is removed; the folder table changes on the next fetchFolderList, which
		// replaces all folders of the account.
		final String url = mailEndpoints.deleteFolder(email, path);
		return requestQueue.add(new GsonRequest<Void>(
				Request.Method.DELETE, url, accountHelper, null, new TypeToken<Void>() {}, mailEndpoints, responseListener, errorListener, errorHandler) {
			@Override
			protected void postParseNetworkResponse(final Void data) {
				Twig.info("Api response folder delete");
			}
		}
		);
	}

	@Override
	public Completable renameFolder(final String email, final String path, final String name) {
		return Completable.create(emitter -> {
			// Completes on success and ignores the rename reply; local folder rows stay unchanged.
			final Request<?> request = renameFolderRequest(email, path, name, response -> {
				emitter.onComplete();
			}, error -> {
				emitter.onError(error);
			});
			emitter.setCancellable(() -> request.cancel());
		});
	}

	private Request<?> renameFolderRequest(final String email, final String path, final String name,
			final Response.Listener<Folder.ApiResponseRename> responseListener, final Response.ErrorListener errorListener) {
		final String url = mailEndpoints.renameFolder(email, path, name);
		return requestQueue.add(new GsonRequest<Folder.ApiResponseRename>(
				Request.Method.POST, url, accountHelper, null, new TypeToken<Folder.ApiResponseRename>() {}, mailEndpoints, responseListener, errorListener, errorHandler) {
			@Override
			protected void postParseNetworkResponse(final Folder.ApiResponseRename data) {
				Twig.info("Api response rename folder: %s", data.response);
			}
		}
		);
	}

	@Override
	public Completable deleteMailAd(final URL url) {
		return Completable.create(emitter -> {
			// The caller supplies the full URL, which mailEndpoints does not build; ad rows in the
			// mail table are not touched here.
			final Request<?> request = deleteMailAdRequest(url, new Response.Listener<MailAd.ApiResponseDelete>() {
				@Override
				public void onResponse(final MailAd.ApiResponseDelete response) {
					emitter.onComplete();
				}
			}, error -> emitter.onError(error));
			emitter.setCancellable(() -> request.cancel());
		});
	}

	private Request<?> deleteMailAdRequest(final URL url,
			final Response.Listener<MailAd.ApiResponseDelete> responseListener, final Response.ErrorListener errorListener) {
		final Request<MailAd.ApiResponseDelete> request = new GsonRequest<MailAd.ApiResponseDelete>(Request.Method.DELETE, url.toString(), accountHelper, null,
				new TypeToken<MailAd.ApiResponseDelete>() {}, mailEndpoints, responseListener, errorListener, errorHandler) {
			@Override
			protected void postParseNetworkResponse(final MailAd.ApiResponseDelete data) {
				Twig.info("Api response delete mail ad: %s", data.response);
			}
		};
		return requestQueue.add(request);
	}
}
