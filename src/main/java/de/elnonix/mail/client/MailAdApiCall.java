/*
 * Fetches the inbox ad list as an RxJava Single. Each subscription builds a MailAdRequest, queues
 * it on the shared Volley RequestQueue and cancels it on disposal. The request sends the stored
 * consent string as an extra header. After parsing, it sends one tracking event per returned ad
 * before the Single succeeds.
 */
package de.elnonix.mail.client;

import android.content.SharedPreferences;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import de.elnonix.mail.R;
import de.elnonix.mail.app.MailApplication;
import de.elnonix.mail.services.network.model.MailAd;
import de.elnonix.mail.tracking.AnalyticsTracker;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.utils.AccountHelper;

import io.reactivex.Single;

import java.util.Map;

public class MailAdApiCall implements ObservableApiCall<MailAd[]> {
    private final MailEndpoints mailEndpoints;
    private final ErrorHandler errorHandler;
    private final AccountHelper accountHelper;
    private final RequestQueue requestQueue;
    private final AnalyticsTracker tracker;
    private final SharedPreferences sharedPrefs;

    public MailAdApiCall(
            MailEndpoints mailEndpoints, AccountHelper accountHelper,
            ErrorHandler errorHandler,
            RequestQueue requestQueue,
            AnalyticsTracker tracker,
            SharedPreferences sharedPrefs
    ) {
        this.mailEndpoints = mailEndpoints;
        this.errorHandler = errorHandler;
        this.accountHelper = accountHelper;
        this.requestQueue = requestQueue;
        this.tracker = tracker;
        this.sharedPrefs = sharedPrefs;
    }

    @Override
    public Single<MailAd[]> fetchRemote() {
        // The consent string is read once per fetchRemote call, not per subscription. Every
        // subscription to the returned Single reuses that value, and it is null when nothing is
        // stored.
        String iabtcfString = sharedPrefs.getString("IABTCF_TCString",
                null);
        return Single.create(emitter -> {
            GsonRequest<MailAd[]> mailAdsRequest = new MailAdRequest(
                    accountHelper, mailEndpoints,
                    emitter::onSuccess,
                    emitter::onError,
                    errorHandler,
                    tracker,
                    iabtcfString
            );
            requestQueue.add(mailAdsRequest);
            // Disposing the subscriber cancels the Volley request, so neither emitter callback
            // fires afterwards.
            emitter.setCancellable(mailAdsRequest::cancel);
        });
    }

    private static class MailAdRequest extends GsonRequest<MailAd[]> {
        private final AnalyticsTracker tracker;
        private final String consentString;
        private final String category;
        private final String action;

        public MailAdRequest(
                AccountHelper accountHelper, MailEndpoints mailEndpoints,
                Response.Listener<MailAd[]> listener,
                Response.ErrorListener errorListener,
                ErrorHandler errorHandler,
                AnalyticsTracker tracker,
                String consentString
        ) {
            // The URL comes from mailAds(), and mailEndpoints also serves as the login URI
            // provider that GsonRequest checks for its retry policy.
            super(
                    mailEndpoints.mailAds(),
                    accountHelper,
                    new TypeToken<MailAd[]>() {},
                    mailEndpoints,
                    listener, errorListener, errorHandler);
            this.tracker = tracker;
            // Category and action labels are resolved from string resources once per request.
            this.category = MailApplication.getAppContext().getResources().getString(R.string.ga_tracking_category);
            this.action = MailApplication.getAppContext().getResources().getString(R.string.ga_tracking_action_fetch);
            this.consentString = consentString;
        }

        @Override
        protected void postParseNetworkResponse(MailAd[] entity) {
            // This runs on Volley's worker thread before delivery, with one event per ad and its
            // position as the label. For example, ads at positions 0, 2 and 5 produce three events
            // labelled "0", "2" and "5".
            for (MailAd entry : entity) {
                tracker.trackClick(category, action, Integer.toString(entry.position));
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // Extends the parent's headers (cookies and client headers); the consent header is
            // omitted when no string was stored.
            Map<String, String> headers = super.getHeaders();
            if (consentString != null) {
                headers.put("x-euconsent-v2", consentString);
            }
            return headers;
        }
    }
}
