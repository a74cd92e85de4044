/*
 * Registers this app instance for push and keeps its server-side mail subscriptions in line with
 * the current cid. register posts the device to the registration endpoint and keeps only the
 * mail-type subscriptions from the reply. It then sends activate/deactivate lists until the server
 * reports exactly the current cid, and on success stores the token and push flag in
 * PushSettingsProvider. unregister sends a single deactivate for the current cid. Every request
 * goes through the Volley queue and blocks the calling thread on a RequestFuture until a response
 * or error arrives.
 */
package de.elnonix.mail.push;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.google.common.base.Charsets;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.google.common.hash.Hashing;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.client.PushEndpoints;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.utils.Utils;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PushalotClient {

    private static final Logger LOG = LoggerFactory.getLogger("GcmActivity");

    /**
     * Hash computed once at construction. It is sent in the registration body and combined with
     * the device id to build the subscribe URL, so both calls see the same value.
     */
    private final String deviceToken;
    private final RequestQueue requestQueue;
    private final PushEndpoints pushEndpoints;
    private final Provider<Cid> cidProvider;
    private final PushSettingsProvider pushSettingsProvider;

    public PushalotClient(
            Context context,
            RequestQueue requestQueue,
            PushEndpoints pushEndpoints,
            PushSettingsProvider pushSettingsProvider,
            Provider<Cid> cidProvider
    ) {
        this.deviceToken = generateUniqueAndIdempotentDeviceToken(context);
        this.requestQueue = requestQueue;
        this.pushEndpoints = pushEndpoints;
        this.cidProvider = cidProvider;
        this.pushSettingsProvider = pushSettingsProvider;
    }

    /**
     * If no cid is available the device is still registered, but its subscriptions are left as the
     * server has them and push settings stay unchanged. The round counter starts at 1.
     */
    public void register(String deviceId) {
        List<PushalotSubscription> pushalotSubscriptions = registerDevice(deviceId);
        Optional<Cid> cid = cidProvider.get();
        if (cid.isPresent()) {
            processSubscriptionsForSubscribedCidAndNotifyServer(deviceId, cid.get(), pushalotSubscriptions, 1);
        }
    }

    public void unregister(String deviceId) {
        // An empty or null device id makes this a no-op. The reply to the deactivate call is
        // ignored, and push settings are not touched here.
        if (!TextUtils.isEmpty(deviceId)) {
            Optional<Cid> cid = cidProvider.get();
            if (cid.isPresent()) {
                JsonArray subscribedSubscriptions = new JsonArray();
                JsonArray unsubscribedSubscriptions = new JsonArray();
                unsubscribedSubscriptions.add(createSubscription(cid.get()));
                subscribeOrUnsubscribe(deviceId, subscribedSubscriptions, unsubscribedSubscriptions);
            }
        }
    }

    private List<PushalotSubscription> registerDevice(String deviceId) {
        JsonObject params = new JsonObject();
        params.addProperty("token", deviceId);
        params.addProperty("deviceToken", deviceToken);
        params.addProperty("appIdentifier", "de.elnonix.mail2");

        RequestFuture<JsonArray> future = RequestFuture.newFuture();
        // The POST body is {token, deviceToken, appIdentifier}, and the reply is read as a JSON
        // array of subscriptions.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.POST,
                pushEndpoints.pushRegistration(),
                params.toString(), future, future);
        requestQueue.add(jsonArrayRequest);
        try {
            return extractMailSubscriptions(Utils.nvl(future.get(), new JsonArray()));
        } catch (Exception e) {
            LOG.error("Exception talking to pushalot", e);
            return Collections.emptyList();
        }
    }

    private List<PushalotSubscription> subscribeOrUnsubscribe(String deviceId, JsonArray subscriptions, JsonArray unsubscriptions) {
        JsonObject params = new JsonObject();
        params.add("activate", subscriptions);
        params.add("deactivate", unsubscriptions);
        RequestFuture<JsonArray> future = RequestFuture.newFuture();
        // The PUT body is {activate: [...], deactivate: [...]}. The returned array is read as the
        // device's resulting subscriptions and becomes the next round's input.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.PUT,
                pushEndpoints.pushSubscribe(deviceId, deviceToken),
                params.toString(), future, future);
        requestQueue.add(jsonArrayRequest);
        try {
            return extractMailSubscriptions(Utils.nvl(future.get(), new JsonArray()));
        } catch (Exception e) {
            LOG.error("Exception", e);
            return Collections.emptyList();
        }
    }

    private List<PushalotSubscription> extractMailSubscriptions(JsonArray jsonSubscriptions) {
        final Gson gson = new Gson();
        try {
            // Gson fills identifier and parameter by field name. Only entries whose identifier
            // matches the mail cid identifier, ignoring case, are kept, so subscriptions of other
            // kinds are never deactivated. A JsonSyntaxException yields an empty list.
            PushalotSubscription[] subscriptions = gson.fromJson(jsonSubscriptions, PushalotSubscription[].class);
            List<PushalotSubscription> mailSubscriptions = Lists.newArrayListWithExpectedSize(jsonSubscriptions.size());
            for (PushalotSubscription subscription : subscriptions) {
                if (StringUtils.equalsIgnoreCase("de.elnonix.mail2.cid", subscription.getIdentifier())) {
                    mailSubscriptions.add(subscription);
                }
            }
            return mailSubscriptions;
        } catch (JsonSyntaxException e) {
            return Collections.emptyList();
        }
    }

    private void processSubscriptionsForSubscribedCidAndNotifyServer(String deviceId, Cid cid,
                                                                     List<PushalotSubscription> pushalotSubscriptions,
                                                                     int counter) {

        // Caps the exchange at three PUT requests. If the server still disagrees after that,
        // nothing is stored and the method just returns.
        if (counter > 3) {
            return; // break, could not activate push service (on this instance).
        }

        boolean cidFound = false;
        JsonArray unsubscribedSubscriptions = new JsonArray();
        // Each subscription whose parameter differs from the current cid is queued for
        // deactivation, while copies of the current cid only set the flag. Example: the server has
        // [A, B] and the cid is B, so round 1 sends activate [] and deactivate [A]. If the reply
        // is [B], round 2 finds nothing to change and saves the token.
        for (PushalotSubscription pushalotSubscription : pushalotSubscriptions) {
            if (TextUtils.equals(cid.value, pushalotSubscription.getParameter())) {
                cidFound = true;
            } else {
                unsubscribedSubscriptions.add(createSubscription(new Cid(pushalotSubscription.getParameter())));
            }
        }

        JsonArray subscribedSubscriptions = new JsonArray();
        if (!cidFound) {
            subscribedSubscriptions.add(createSubscription(cid));
        }

        if (subscribedSubscriptions.size() > 0 || unsubscribedSubscriptions.size() > 0) {
            // Recurses with the server's answer. A failed request returns an empty list, so the
            // next round tries to activate the cid again.
            processSubscriptionsForSubscribedCidAndNotifyServer(deviceId, cid, subscribeOrUnsubscribe(deviceId, subscribedSubscriptions, unsubscribedSubscriptions), ++counter);
        } else {
            // Reached only when the list holds the current cid and no other mail subscription.
            pushSettingsProvider.setFCMToken(deviceId);
            if (!pushSettingsProvider.isSubscribedForPush()) {
                pushSettingsProvider.setSubscribedForPush(true);
            }
        }
    }

    private static JsonObject createSubscription(Cid cid) {
        JsonObject subscription = new JsonObject();
        subscription.addProperty("identifier", "de.elnonix.mail2.cid");
        subscription.addProperty("parameter", cid.value);
        return subscription;
    }

    /**
     * SHA-256 hash of the package name and the ANDROID_ID, stable for this app on this device.
     *
     * @param context required.
     * @return unique and idempotent device token.
     */
    private String generateUniqueAndIdempotentDeviceToken(Context context) {
        // Formatted as "package.ANDROID_ID" with a fixed locale. Guava renders the SHA-256 hash as
        // 64 lowercase hex characters.
        String format = String.format(Locale.ENGLISH, "%s.%s", context.getPackageName(),
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        return Hashing.sha256().hashString(format, Charsets.UTF_8).toString();
    }
}
