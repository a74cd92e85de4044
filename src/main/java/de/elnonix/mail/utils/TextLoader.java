package de.elnonix.mail.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;

import de.elnonix.mail.account.LoginUri;
import de.elnonix.mail.client.GsonRequest;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.ui.common.errors.ErrorHandler;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads mail bodies over the network and shares one request among all callers of the same key.
 * Results are delivered in batches on the main looper. The maps and mRunnable are not
 * synchronized.
 */
public class TextLoader {

    private static final Logger LOG =
            LoggerFactory.getLogger(TextLoader.class.getSimpleName());

    private final AccountHelper accountHelper;
    private final Provider<LoginUri> loginUriProvider;
    private final ErrorHandler errorHandler;

    /**
     * Responses arriving within this delay share one delivery pass.
     */
    private int mBatchResponseDelayMs = 100;

    private final RequestQueue mRequestQueue;
    private final TextCache mCache;

    /**
     * One network request per cache key, shared by every container waiting on it.
     */
    private final HashMap<String, BatchedTextRequest> mInFlightRequests =
            new HashMap<String, BatchedTextRequest>();
    private final HashMap<String, BatchedTextRequest> mBatchedResponses =
            new HashMap<String, BatchedTextRequest>();
    private final MailDatabase mailDatabase;

    /**
     * Non-null while a delivery is posted, which keeps a second one from being posted.
     */
    private Runnable mRunnable;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * isImmediate is true for calls made directly from get and false for batched delivery.
     */
    public interface TextListener extends Response.ErrorListener {
        void onResponse(TextContainer container, boolean isImmediate);
    }

    public interface TextCache {
        MailBody getMailBody(String requestUrl);
        void putMailBody(String requestUrl, MailBody responseBody);
    }

    public TextLoader(
            final MailDatabase mailDatabase,
            final AccountHelper accountHelper,
            final RequestQueue requestQueue,
            final TextCache textCache,
            final Provider<LoginUri> loginUriProvider,
            final ErrorHandler errorHandler
    ) {
        this.mailDatabase = mailDatabase;
        mRequestQueue = requestQueue;
        mCache = textCache;
        this.loginUriProvider = loginUriProvider;
        this.accountHelper = accountHelper;
        this.errorHandler = errorHandler;
    }

    public TextContainer get(String requestUrl, final String hashId, final TextListener listener) {
        LOG.debug("Time to load new text! {} {}", requestUrl, hashId);
        // Throws IllegalStateException when called off the main thread.
        throwIfNotOnMainThread();
        // The key joins URL and hash id, so the same URL with different hash ids is cached
        // separately.
        final String cacheKey = getCacheKey(requestUrl, hashId);
        // Try to look up the request in the cache of loaded texts.
        MailBody cachedResponse = mCache.getMailBody(cacheKey);
        if (cachedResponse != null) {
            // Return the cached response via the listener.
            final TextContainer container =
                    new TextContainer(cachedResponse, requestUrl, null, null);
            listener.onResponse(container, true);
            return container;
        }

        // Create a container that will be returned to the caller.
        final TextContainer container = new TextContainer(null, requestUrl, cacheKey, listener);
        // Even on a cache miss the listener hears at once, with a container whose mail body is
        // still null.
        listener.onResponse(container, true);

        // Check to see if this request has in-flight request.
        BatchedTextRequest request = mInFlightRequests.get(cacheKey);
        // A request for this key is already queued; join it instead of sending another.
        if (request != null) {
            request.addContainer(container);
            return container;
        }

        // The request is not already in flight. Send the new request to the network and
        // track it until former request is executed.
        Request<?> newRequest = new GsonRequest<MailBody>(
                requestUrl,
                accountHelper,
                new TypeToken<MailBody>() {},
                loginUriProvider,
                new Response.Listener<MailBody>() {
                    @Override
                    public void onResponse(MailBody responseBody) {
                        // A null body is replaced by an empty one (id 0, empty html and plain), so
                        // the cache and listeners never receive null.
                        if (responseBody == null) {
                            responseBody = new MailBody();
                            responseBody.id = 0L;
                            responseBody.html = "";
                            responseBody.plain = "";
                        }

                        onGetTextSuccess(cacheKey, responseBody);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onGetTextError(cacheKey, error);
                    }
                },
                errorHandler
        ) {
            @Override
            protected void postParseNetworkResponse(MailBody text) {
                if(text != null) {
                    // html and plain arrive Base64-encoded and are decoded before storing.
                    text.html = new String(Base64.decode(text.html, Base64.NO_WRAP));
                    text.plain = new String(Base64.decode(text.plain, Base64.NO_WRAP));

                    // put in db
                    try {
                        Dao<MailBody, Long> dao = mailDatabase.aquireDao(MailBody.class);

                        PreparedQuery<MailBody> query = dao.queryBuilder().where()
                                .eq("mail_hash_id", hashId).prepare();
                        MailBody existingBody = dao.queryForFirst(query);

                        // The id and mail of a stored body for this hash id are reused, so
                        // createOrUpdate updates that row instead of adding another.
                        if(existingBody != null) {
                            text.id = existingBody.id;
                            text.mail = existingBody.mail;
                        } else {
                            text.mail = new Mail(hashId);
                        }

                        dao.createOrUpdate(text);
                    } catch (SQLException e) {
                        // A database failure is printed and not rethrown.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public Request.Priority getPriority() {
                // start this request after all others have passed
                return Request.Priority.LOW;
            }
        };
        mRequestQueue.add(newRequest);
        // Later callers for this key find this entry and attach their containers.
        mInFlightRequests.put(cacheKey, new BatchedTextRequest(newRequest, container));
        return container;
    }

    /**
     * The cache is filled first, so a get for this key hits the cache even before batched delivery
     * runs.
     */
    private void onGetTextSuccess(String cacheKey, MailBody response) {
        // cache result
        mCache.putMailBody(cacheKey, response);

        // check if we need to show it
        BatchedTextRequest request = mInFlightRequests.remove(cacheKey);

        // Null when every container has cancelled and the entry was removed.
        if (request != null) {
            // Update the response mail body.
            request.mResponseMailBody = response;
            // Send the batched response
            batchResponse(cacheKey, request);
        }
    }

    private void onGetTextError(String cacheKey, VolleyError error) {
        BatchedTextRequest request = mInFlightRequests.remove(cacheKey);

        if (request != null) {
            // Set the error for this request
            request.setError(error);
            // Send the batched response
            batchResponse(cacheKey, request);
        }
    }

    /**
     * Responses for all keys are collected and delivered together by one runnable after
     * mBatchResponseDelayMs.
     */
    private void batchResponse(String cacheKey, BatchedTextRequest request) {
        mBatchedResponses.put(cacheKey, request);
        // If we don't already have a batch delivery runnable in flight, make a new one.
        // Note that this will be used to deliver responses to all callers in mBatchedResponses.
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    for (BatchedTextRequest bir : mBatchedResponses.values()) {
                        for (TextContainer container : bir.mContainers) {
                            // If one of the callers in the batched request canceled the request
                            // after the response was received but before it was delivered,
                            // skip them.
                            if (container.mListener == null) {
                                continue;
                            }
                            // Each container receives either the body or the error, never both.
                            if (bir.getError() == null) {
                                container.mMailBody = bir.mResponseMailBody;
                                container.mListener.onResponse(container, false);
                            } else {
                                container.mListener.onErrorResponse(bir.getError());
                            }
                        }
                    }
                    // Clearing the map and resetting mRunnable lets the next response schedule a
                    // fresh delivery.
                    mBatchedResponses.clear();
                    mRunnable = null;
                }

            };
            // Post the runnable.
            mHandler.postDelayed(mRunnable, mBatchResponseDelayMs);
        }
    }

    private void throwIfNotOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("TextLoader must be invoked from the main thread.");
        }
    }

    private static String getCacheKey(String requestUrl, String hashId) {
        // For example, URL "u" and hash id "h" give "u#HASHIDh".
        return new StringBuilder(requestUrl.length() + 12)
                .append(requestUrl)
                .append("#HASHID")
                .append(hashId)
                .toString();
    }

    /**
     * Container object for all of the data surrounding a text request.
     */
    public class TextContainer {
        /**
         * The loaded mail body
         */
        private MailBody mMailBody;

        /**
         * The complete request URL
         */
        private final String mRequestUrl;

        /**
         * Key for the in flight queue and the cache
         */
        private final String mCacheKey;

        /**
         * Listener to notify when the text is loaded.
         */
        private final TextListener mListener;

        /**
         * Constructs a TextContainer object.
         * @param mailBody The loaded mail body, if already available
         * @param requestUrl The complete URL for the mail to request
         * @param cacheKey The cache key that is associated with the text request.
         * @param listener The listener to notify when the text is loaded.
         */
        public TextContainer(MailBody mailBody, String requestUrl,
                             String cacheKey, TextListener listener) {
            mMailBody = mailBody;
            mRequestUrl = requestUrl;
            mCacheKey = cacheKey;
            mListener = listener;
        }

        /**
         * Releases interest in the in-flight request (and cancels it if no one
         * else is listening).
         */
        public void cancelRequest() {
            // Containers served from the cache have no listener and no cache key, so there is
            // nothing to release.
            if (mListener == null) {
                return;
            }

            BatchedTextRequest request = mInFlightRequests.get(mCacheKey);

            if (request != null) {
                // The entry is forgotten only when its last container leaves.
                if (request.removeContainerAndCancelIfNecessary(this)) {
                    mInFlightRequests.remove(mCacheKey);
                }
            } else {
                // check to see if it is already batched for delivery.
                request = mBatchedResponses.get(mCacheKey);

                if (request != null) {
                    // The response has already arrived; removing the container keeps it from being
                    // delivered.
                    request.removeContainerAndCancelIfNecessary(this);

                    // Once nobody waits, the key is dropped so delivery skips it.
                    if (request.mContainers.size() == 0) {
                        mBatchedResponses.remove(mCacheKey);
                    }
                }
            }
        }

        public MailBody getMailBody() {
            return mMailBody;
        }

        public String getRequestUrl() {
            return mRequestUrl;
        }
    }

    /**
     * One network request and the containers waiting on it. After completion it holds a body or an
     * error.
     */
    private static class BatchedTextRequest {
        /** The request being tracked */
        private final Request<?> mRequest;
        private MailBody mResponseMailBody;
        /** The containers that are listening for this request. */
        private final LinkedList<TextContainer> mContainers = new LinkedList<>();
        private VolleyError mError;

        public BatchedTextRequest(Request<?> request, TextContainer container) {
            mRequest = request;
            mContainers.add(container);
        }

        public void setError(VolleyError error) {
            mError = error;
        }

        public VolleyError getError() {
            return mError;
        }

        public void addContainer(TextContainer container) {
            mContainers.add(container);
        }

        /**
         * Removes the container and cancels the request if no one is listening to the request anymore.
         * @return True if request has been canceled, false otherwise.
         */
        public boolean removeContainerAndCancelIfNecessary(TextContainer container) {
            // The network request is cancelled when the last container leaves.
            mContainers.remove(container);
            if (mContainers.size() == 0) {
                mRequest.cancel();
                return true;
            }
            return false;
        }
    }

    /**
     * Returns "" for null or empty input, and s unchanged when it is shorter than length - start.
     * Otherwise the third argument, capped at the string length, is passed as the end index, so
     * substring("abcdef", 0, 4) gives "abcd".
     */
    public static String substring(String s, int start, int length) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }

        if(s.length() < length - start) {
            return s;
        }

        return TextUtils.substring(s, start, Math.min(length, s.length()));
    }
}
