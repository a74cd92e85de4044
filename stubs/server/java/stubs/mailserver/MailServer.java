/*
 * Stand-in for the mail REST API, OAuth token and push registration servers that the app talks
 * to; used for local runs and tests only. This file: the HTTP server, its three prefixes and the
 * Java API for tests.
 */
package stubs.mailserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubs.mailserver.HttpCall.ApiError;

/**
 * One HTTP server on 127.0.0.1 that stands in for the app's three hosts under one base URL
 * {@code http://127.0.0.1:PORT}:
 * <ul>
 * <li>{@code /mail/...}: the mail REST API. The app's mail host is
 * {@code MailApiHost("http", "127.0.0.1:PORT/mail", "1.1")}, which gives
 * {@code http://127.0.0.1:PORT/mail/v1.1/{cid}/...} (see {@link #mailHost()});</li>
 * <li>{@code /oauth/token}: the OAuth token endpoint. The OAuth base URL is the bare base URL,
 * because the app's Retrofit service posts to the absolute path "/oauth/token";</li>
 * <li>{@code /v2.0/...}: the other version's mail API paths that its workers call (MailApiV2),
 * absolute paths on the same host;</li>
 * <li>{@code /push/...}: the push registration host, {@code StringHost("http://127.0.0.1:PORT/push")},
 * which also serves the remote feature file at {@code /push/features/android.json}.</li>
 * <li>{@code /consent/...}: the consent endpoint of the consent module, which records what each
 * device sends ({@link #consent()}).</li>
 * </ul>
 * The state comes from a seed file (default stubs/server/seed.json, or the system property
 * {@code mailserver.seed}) and lives in memory.
 */
public final class MailServer {

    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private final HttpServer server;
    private final ExecutorService executor;
    private final MailStore store;
    private final MailApi mailApi;
    private final MailApiV2 mailApiV2;
    private final OAuthService oauth;
    private final PushService push;
    private final ConsentService consent;

    private MailServer(int port, JsonObject seed) throws IOException {
        store = new MailStore(seed);
        mailApi = new MailApi(store);
        mailApiV2 = new MailApiV2(store);
        oauth = new OAuthService(store);
        push = new PushService(store);
        consent = new ConsentService();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "mail-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
    }

    /** Starts on the port (0 for any free one) with the default seed file. */
    public static MailServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("mailserver.seed", DEFAULT_SEED)));
    }

    public static MailServer start(int port, Path seedFile) throws IOException {
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        MailServer s = new MailServer(port, seed);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The host argument of MailApiHost("http", host, "1.1"): 127.0.0.1:PORT/mail */
    public String mailHost() {
        return "127.0.0.1:" + port() + "/mail";
    }

    /** The mail API base as the app builds it: http://127.0.0.1:PORT/mail/v1.1 */
    public String mailApiUrl() {
        return baseUrl() + "/mail/v1.1";
    }

    /** The OAuth base URL (the constant OAUTH_LOGIN_PROD_URL): http://127.0.0.1:PORT */
    public String oauthUrl() {
        return baseUrl();
    }

    /** The push host (StringHost): http://127.0.0.1:PORT/push */
    public String pushHost() {
        return baseUrl() + "/push";
    }

    /** The remote feature file (string resource features_url). */
    public String featuresUrl() {
        return pushHost() + "/features/android.json";
    }

    /** Read access to the mailboxes, and mail arriving meanwhile. */
    public MailStore state() {
        return store;
    }

    /** The forward or auto-responder ("mail.accounts.internal.forwards" or ".autoresponder") of an account, or null. */
    public JsonObject setting(String login, String setting, long settingsAccountId) {
        return mailApiV2.setting(store.findUser(login).cid, setting, settingsAccountId);
    }

    /** The senders a customer unsubscribed from through the "/v2.0" paths. */
    public List<String> unsubscribed(String login) {
        return mailApiV2.unsubscribed(store.findUser(login).cid);
    }

    /** The push registrations received. */
    public PushService push() {
        return push;
    }

    /** The consent posts received. */
    public ConsentService consent() {
        return consent;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        HttpCall call = null;
        try {
            List<String> segments = HttpCall.splitPath(exchange.getRequestURI().getRawPath());
            String prefix = segments.isEmpty() ? "" : segments.get(0);
            call = new HttpCall(exchange, segments.subList(Math.min(1, segments.size()), segments.size()));
            switch (prefix) {
                case "mail":
                    mailApi.handle(call);
                    break;
                case "v2.0":
                    mailApiV2.handle(call);
                    break;
                case "oauth":
                    oauth.handle(call);
                    break;
                case "push":
                    push.handle(call);
                    break;
                case "consent":
                    consent.handle(call);
                    break;
                default:
                    throw new ApiError(404, 1000, "no endpoint " + exchange.getRequestURI().getRawPath());
            }
        } catch (ApiError e) {
            if (call != null && !call.answered()) {
                call.error(e);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (call != null && !call.answered()) {
                call.error(new ApiError(500, 1002, "stand-in failure: " + e));
            }
        } finally {
            exchange.close();
        }
    }

    /** Starts standalone: port from the first argument (default 8089), seed from mailserver.seed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        MailServer s = start(port);
        System.out.println(s.baseUrl());
        System.out.println("mail host   MailApiHost(\"http\", \"" + s.mailHost() + "\", \"1.1\") -> " + s.mailApiUrl());
        System.out.println("oauth base  " + s.oauthUrl() + "  (POST /oauth/token)");
        System.out.println("push host   StringHost(\"" + s.pushHost() + "\")");
        System.out.println("features    " + s.featuresUrl());
    }
}
