/*
 * Stand-in for the mail REST API, OAuth token and push registration servers that the app talks
 * to; used for local runs and tests only. This file: the push registration endpoint, which
 * records devices and their subscriptions, and the app's remote feature file on the same host.
 */
package stubs.mailserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.mailserver.HttpCall.ApiError;

/**
 * Paths under the push host, as the app's PushEndpoints builds them:
 * <pre>
 * POST pushalot/rest/{system}/device                                        register
 *      {"token","deviceToken","appIdentifier"} -> the device's subscriptions
 * PUT  pushalot/rest/{system}/device/{appIdentifier}/{token}/{deviceToken}  (un)subscribe
 *      {"activate":[{identifier,parameter}], "deactivate":[...]} -> the device's subscriptions
 * GET  pushalot/rest/{system}/device                                        what was recorded
 * GET  features/android.json                                                remote feature file
 * </pre>
 * A device is keyed by its deviceToken; a subscription by identifier and parameter.
 */
public final class PushService {

    private final MailStore store;
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final List<String> log = new ArrayList<>();

    /** What one device registered, as tests see it. */
    public static final class Device {
        public final String system;
        public final String deviceToken;
        /** The push token (registration id) last sent for this device. */
        public String token;
        public String appIdentifier;
        /** Active subscriptions as "identifier=parameter", e.g. "app.cid=4711". */
        public final List<String> subscriptions = new ArrayList<>();

        Device(String system, String deviceToken) {
            this.system = system;
            this.deviceToken = deviceToken;
        }

        Device copy() {
            Device d = new Device(system, deviceToken);
            d.token = token;
            d.appIdentifier = appIdentifier;
            d.subscriptions.addAll(subscriptions);
            return d;
        }
    }

    PushService(MailStore store) {
        this.store = store;
    }

    void handle(HttpCall call) throws IOException {
        List<String> s = call.segments;
        if (s.size() == 2 && s.get(0).equals("features") && s.get(1).equals("android.json") && call.method.equals("GET")) {
            call.json(200, store.features());
            return;
        }
        if (s.size() >= 4 && s.get(0).equals("pushalot") && s.get(1).equals("rest") && s.get(3).equals("device")) {
            String system = s.get(2);
            if (s.size() == 4 && call.method.equals("POST")) {
                call.json(200, register(system, call.jsonBody()));
                return;
            }
            if (s.size() == 4 && call.method.equals("GET")) {
                call.json(200, report());
                return;
            }
            if (s.size() == 7 && call.method.equals("PUT")) {
                call.json(200, subscribe(system, s.get(4), s.get(5), s.get(6), call.jsonBody()));
                return;
            }
        }
        throw new ApiError(404, 1000, "no endpoint " + call.method + " " + call.rawPath());
    }

    private synchronized JsonArray register(String system, JsonObject body) {
        String deviceToken = MailStore.str(body, "deviceToken", "");
        if (deviceToken.isEmpty()) {
            throw new ApiError(400, 1000, "deviceToken missing");
        }
        Device device = devices.computeIfAbsent(deviceToken, key -> new Device(system, key));
        device.token = MailStore.str(body, "token", "");
        device.appIdentifier = MailStore.str(body, "appIdentifier", "");
        log.add("register " + deviceToken + " token=" + device.token);
        return subscriptionsJson(device);
    }

    private synchronized JsonArray subscribe(String system, String appIdentifier, String token, String deviceToken,
                                             JsonObject body) {
        Device device = devices.computeIfAbsent(deviceToken, key -> new Device(system, key));
        device.token = token;
        device.appIdentifier = appIdentifier;
        for (String key : subscriptionKeys(body, "deactivate")) {
            device.subscriptions.remove(key);
            log.add("deactivate " + deviceToken + " " + key);
        }
        for (String key : subscriptionKeys(body, "activate")) {
            if (!device.subscriptions.contains(key)) {
                device.subscriptions.add(key);
            }
            log.add("activate " + deviceToken + " " + key);
        }
        return subscriptionsJson(device);
    }

    private static List<String> subscriptionKeys(JsonObject body, String name) {
        List<String> keys = new ArrayList<>();
        if (body.has(name) && body.get(name).isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray(name)) {
                JsonObject o = e.getAsJsonObject();
                keys.add(MailStore.str(o, "identifier", "") + "=" + MailStore.str(o, "parameter", ""));
            }
        }
        return keys;
    }

    private static JsonArray subscriptionsJson(Device device) {
        JsonArray result = new JsonArray();
        for (String key : device.subscriptions) {
            int eq = key.indexOf('=');
            JsonObject o = new JsonObject();
            o.addProperty("identifier", key.substring(0, eq));
            o.addProperty("parameter", key.substring(eq + 1));
            result.add(o);
        }
        return result;
    }

    private synchronized JsonObject report() {
        JsonArray list = new JsonArray();
        for (Device d : devices.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("system", d.system);
            o.addProperty("deviceToken", d.deviceToken);
            o.addProperty("token", d.token);
            o.addProperty("appIdentifier", d.appIdentifier);
            o.add("subscriptions", subscriptionsJson(d));
            list.add(o);
        }
        JsonArray events = new JsonArray();
        for (String entry : log) events.add(entry);
        JsonObject answer = new JsonObject();
        answer.add("devices", list);
        answer.add("log", events);
        return answer;
    }

    /** The recorded devices (copies). */
    public synchronized List<Device> devices() {
        List<Device> copies = new ArrayList<>();
        for (Device d : devices.values()) copies.add(d.copy());
        return copies;
    }

    /** Every register, activate and deactivate in the order received. */
    public synchronized List<String> log() {
        return Collections.unmodifiableList(new ArrayList<>(log));
    }
}
