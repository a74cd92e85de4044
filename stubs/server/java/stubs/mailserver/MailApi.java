/*
 * Stand-in for the mail REST API, OAuth token and push registration servers that the app talks
 * to; used for local runs and tests only. This file: the mail REST API, with the paths that the
 * app's MailEndpoints builds after its mail host ("/v1.1/{cid}/mail/{email}/...").
 */
package stubs.mailserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubs.mailserver.HttpCall.ApiError;
import stubs.mailserver.MailStore.Mailbox;
import stubs.mailserver.MailStore.Part;
import stubs.mailserver.MailStore.User;

/**
 * Routes the calls under the mail host. Segments arrive without the "/mail" prefix:
 * <pre>
 * v{version}/login                                       POST  {login,password} -> {cid,cookies}
 * v{version}/mail/ads/inbox                              GET   mail ads (v2.0 in the app)
 * v{version}/{cid}/session/accounts | session/info       GET
 * v{version}/{cid}/contacts                              GET
 * v{version}/{cid}/log/error                             POST  -> 204
 * v{version}/{cid}/externalAccounts[?filter=..]          GET providers, POST create
 * v{version}/{cid}/externalAccounts/{email}              DELETE
 * v{version}/{cid}/mail/{email}/folders|quota|send|upload[/{id}]|addblacklist/{pattern}
 * v{version}/{cid}/mail/{email}/{folder}                 GET page (?limit&start&sortdir), DELETE folder
 * v{version}/{cid}/mail/{email}/{folder}/messages        GET count, DELETE = empty folder
 * v{version}/{cid}/mail/{email}/{folder}/unseen|uids     GET
 * v{version}/{cid}/mail/{email}/{folder}/save            POST draft
 * v{version}/{cid}/mail/{email}/{folder}/create/{name}   POST (folder is the parent)
 * v{version}/{cid}/mail/{email}/{folder}/rename/{name}   POST
 * v{version}/{cid}/mail/{email}/{folder}/{ids}           DELETE
 * v{version}/{cid}/mail/{email}/{folder}/{id}/body | attachments/all/meta | downloadattachment/{part}
 * v{version}/{cid}/mail/{email}/{folder}/{ids}/markspam | marknospam | flag/{value}   PUT
 * v{version}/{cid}/mail/{email}/{folder}/{ids}/moveto/{targetEmail}/{targetFolder}    POST
 * ads/{adId}[/display|/click|/content]                   tracking and content of the mail ads
 * </pre>
 * Every call but login, ad tracking and ad content needs the SID cookie with an access token of
 * the OAuth stand-in and, where the path has one, that user's cid; otherwise 401.
 */
final class MailApi {

    private final MailStore store;

    MailApi(MailStore store) {
        this.store = store;
    }

    void handle(HttpCall call) throws IOException {
        List<String> s = call.segments;
        if (s.isEmpty()) {
            throw notFound(call);
        }
        if (s.get(0).equals("ads")) {
            handleAdResource(call, s.subList(1, s.size()));
            return;
        }
        if (!s.get(0).matches("v\\d+(\\.\\d+)*")) {
            throw notFound(call);
        }
        List<String> rest = s.subList(1, s.size());
        if (rest.size() == 1 && rest.get(0).equals("login") && call.method.equals("POST")) {
            login(call);
            return;
        }
        User user = store.userForCookie(call.header("Cookie"));
        if (user == null) {
            throw new ApiError(401, 401, "no valid session");
        }
        if (rest.size() == 3 && rest.get(0).equals("mail") && rest.get(1).equals("ads") && rest.get(2).equals("inbox")) {
            call.json(200, store.adsJson(user, call.origin() + prefixOf(call) + "/ads"));
            return;
        }
        if (rest.size() < 2) {
            throw notFound(call);
        }
        if (!rest.get(0).equals(user.cid)) {
            throw new ApiError(401, 401, "the session does not belong to customer " + rest.get(0));
        }
        customerCall(call, user, rest.subList(1, rest.size()));
    }

    /** The path prefix in front of the version segment, e.g. "/mail". */
    private static String prefixOf(HttpCall call) {
        String raw = call.rawPath();
        int v = raw.indexOf("/" + call.segments.get(0) + "/");
        return v < 0 ? "" : raw.substring(0, v);
    }

    /** POST login with {"login","password"}: a MailAuthorization with the SID cookie. */
    private void login(HttpCall call) throws IOException {
        JsonObject body = call.jsonBody();
        JsonObject token = store.passwordGrant(MailStore.str(body, "login", null), MailStore.str(body, "password", null));
        JsonObject auth = new JsonObject();
        auth.addProperty("cid", token.getAsJsonObject("user").get("cid").getAsString());
        JsonArray cookies = new JsonArray();
        JsonObject sid = new JsonObject();
        sid.addProperty("name", "SID");
        sid.addProperty("value", token.get("access_token").getAsString());
        cookies.add(sid);
        auth.add("cookies", cookies);
        call.json(200, auth);
    }

    /** Paths after /{cid}. */
    private void customerCall(HttpCall call, User user, List<String> p) throws IOException {
        String head = p.get(0);
        String m = call.method;
        if (head.equals("session") && p.size() == 2 && m.equals("GET")) {
            if (p.get(1).equals("accounts")) {
                call.json(200, store.accountsJson(user));
                return;
            }
            if (p.get(1).equals("info")) {
                call.json(200, store.customerJson(user));
                return;
            }
        }
        if (head.equals("contacts") && p.size() == 1 && m.equals("GET")) {
            JsonObject answer = new JsonObject();
            answer.add("contacts", store.contactsJson(user));
            call.json(200, answer);
            return;
        }
        if (head.equals("log") && p.size() == 2 && p.get(1).equals("error") && m.equals("POST")) {
            store.recordError(user, call.jsonBody());
            call.noContent();
            return;
        }
        if (head.equals("externalAccounts")) {
            if (p.size() == 1 && m.equals("GET")) {
                call.json(200, store.providersJson());
                return;
            }
            if (p.size() == 1 && m.equals("POST")) {
                call.json(200, store.createExternalAccount(user, call.jsonBody()));
                return;
            }
            if (p.size() == 2 && m.equals("DELETE")) {
                store.deleteExternalAccount(user, p.get(1));
                call.noContent();
                return;
            }
        }
        if (head.equals("mail") && p.size() >= 3) {
            mailboxCall(call, user, p.get(1), p.subList(2, p.size()));
            return;
        }
        throw notFound(call);
    }

    /** Paths after /{cid}/mail/{email}. */
    private void mailboxCall(HttpCall call, User user, String email, List<String> p) throws IOException {
        String m = call.method;
        String head = p.get(0);
        if (p.size() == 1) {
            if (head.equals("folders") && m.equals("GET")) {
                call.json(200, store.folderListJson(store.mailbox(user, email)));
                return;
            }
            if (head.equals("quota") && m.equals("GET")) {
                call.json(200, store.quotaJson(user, email));
                return;
            }
            if (head.equals("send") && m.equals("POST")) {
                call.json(200, store.send(user, email, call.jsonBody()));
                return;
            }
            if (head.equals("upload") && m.equals("POST")) {
                upload(call, user, email);
                return;
            }
        }
        if (p.size() == 2 && head.equals("upload") && m.equals("GET")) {
            store.mailbox(user, email);
            Part part = store.uploaded(user, p.get(1));
            call.bytes(200, contentType(part), part.data, part.name);
            return;
        }
        if (p.size() == 2 && head.equals("addblacklist") && m.equals("PUT")) {
            List<String> list = store.addToBlacklist(store.mailbox(user, email), p.get(1));
            JsonArray answer = new JsonArray();
            for (String entry : list) answer.add(entry);
            call.json(200, answer);
            return;
        }
        folderCall(call, user, store.mailbox(user, email), head, p.subList(1, p.size()));
    }

    private void upload(HttpCall call, User user, String email) throws IOException {
        store.mailbox(user, email);
        for (HttpCall.Part part : call.multipartParts()) {
            if ("attachment".equals(part.name)) {
                String type = part.contentType == null ? null : part.contentType.split(";")[0].trim();
                call.json(200, store.upload(user, call.origin() + call.rawPath(), part.filename, type, part.data));
                return;
            }
        }
        throw new ApiError(400, 4027, "no multipart part named attachment");
    }

    /** Paths after /{cid}/mail/{email}/{folderId}. */
    private void folderCall(HttpCall call, User user, Mailbox mb, String folderId, List<String> p) throws IOException {
        String m = call.method;
        if (p.isEmpty()) {
            if (m.equals("GET")) {
                int start = intParam(call, "start", 0);
                int limit = Math.min(intParam(call, "limit", 50), 500);
                boolean descending = !"asc".equalsIgnoreCase(call.query.get("sortdir"));
                call.json(200, store.page(mb, folderId, start, limit, descending));
                return;
            }
            if (m.equals("DELETE")) {
                store.deleteFolder(mb, folderId);
                call.noContent();
                return;
            }
        }
        if (p.size() == 1) {
            switch (p.get(0) + " " + m) {
                case "messages GET": {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("messages", store.messageCount(mb, folderId));
                    call.json(200, answer);
                    return;
                }
                case "messages DELETE":
                    store.emptyFolder(mb, folderId);
                    call.noContent();
                    return;
                case "unseen GET": {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("unseen", store.unseenCount(mb, folderId));
                    call.json(200, answer);
                    return;
                }
                case "uids GET":
                    call.json(200, store.uids(mb, folderId));
                    return;
                case "save POST":
                    call.json(200, store.save(user, mb.email, folderId, call.jsonBody()));
                    return;
                default:
                    if (m.equals("DELETE")) {
                        store.delete(mb, folderId, ids(p.get(0)));
                        call.noContent();
                        return;
                    }
            }
        }
        if (p.size() == 2 && m.equals("POST") && (p.get(0).equals("create") || p.get(0).equals("rename"))) {
            String newId = p.get(0).equals("create")
                    ? store.createFolder(mb, folderId, p.get(1))
                    : store.renameFolder(mb, folderId, p.get(1));
            JsonObject answer = new JsonObject();
            answer.addProperty("response", newId);
            call.json(200, answer);
            return;
        }
        if (p.size() >= 2) {
            messageCall(call, user, mb, folderId, p.get(0), p.subList(1, p.size()));
            return;
        }
        throw notFound(call);
    }

    /** Paths after /{cid}/mail/{email}/{folderId}/{id or ids}. */
    private void messageCall(HttpCall call, User user, Mailbox mb, String folderId, String idPart, List<String> p)
            throws IOException {
        String m = call.method;
        String action = p.get(0);
        if (p.size() == 1 && action.equals("body") && m.equals("GET")) {
            call.json(200, store.bodyJson(mb, folderId, singleId(idPart)));
            return;
        }
        if (p.size() == 3 && action.equals("attachments") && p.get(1).equals("all") && p.get(2).equals("meta")
                && m.equals("GET")) {
            call.json(200, store.attachmentsMeta(mb, folderId, singleId(idPart)));
            return;
        }
        if (p.size() == 2 && action.equals("downloadattachment") && m.equals("GET")) {
            Part part = store.attachment(mb, folderId, singleId(idPart), p.get(1));
            call.bytes(200, contentType(part), part.data, part.name);
            return;
        }
        if (p.size() == 1 && action.equals("markspam") && m.equals("PUT")) {
            call.json(200, store.markSpam(mb, folderId, ids(idPart)));
            return;
        }
        if (p.size() == 1 && action.equals("marknospam") && m.equals("PUT")) {
            call.json(200, store.markNoSpam(mb, folderId, ids(idPart)));
            return;
        }
        if (p.size() == 2 && action.equals("flag") && m.equals("PUT")) {
            call.json(200, store.flag(mb, folderId, ids(idPart), p.get(1)));
            return;
        }
        if (p.size() == 3 && action.equals("moveto") && m.equals("POST")) {
            Mailbox target = store.mailbox(user, p.get(1));
            call.json(200, store.move(mb, folderId, ids(idPart), target, p.get(2)));
            return;
        }
        throw notFound(call);
    }

    /** ads/{adId}: GET display|click counts a view or click, GET content serves it, DELETE removes it. */
    private void handleAdResource(HttpCall call, List<String> p) throws IOException {
        if (p.size() == 2 && call.method.equals("GET")) {
            String answer = store.trackAd(p.get(0), p.get(1));
            if (p.get(1).equals("content")) {
                call.bytes(200, "text/html; charset=UTF-8", MailStore.utf8(answer), null);
            } else {
                call.noContent();
            }
            return;
        }
        if (p.size() == 1 && call.method.equals("DELETE")) {
            User user = store.userForCookie(call.header("Cookie"));
            if (user == null) {
                throw new ApiError(401, 401, "no valid session");
            }
            store.deleteAd(user, p.get(0));
            JsonObject answer = new JsonObject();
            answer.addProperty("response", "deleted");
            call.json(200, answer);
            return;
        }
        throw notFound(call);
    }

    private static String contentType(Part part) {
        return part.charset == null ? part.type : part.type + "; charset=" + part.charset;
    }

    private static List<Long> ids(String idPart) {
        List<Long> ids = new ArrayList<>();
        for (String id : idPart.split(",")) {
            if (id.trim().isEmpty()) continue;
            try {
                ids.add(Long.parseLong(id.trim()));
            } catch (NumberFormatException e) {
                throw new ApiError(400, 1000, "not a mail id: " + id);
            }
        }
        if (ids.isEmpty()) {
            throw new ApiError(400, 1000, "no mail id");
        }
        return ids;
    }

    private static long singleId(String idPart) {
        List<Long> ids = ids(idPart);
        if (ids.size() != 1) {
            throw new ApiError(400, 1000, "one mail id expected");
        }
        return ids.get(0);
    }

    private static int intParam(HttpCall call, String name, int fallback) {
        try {
            return call.query.containsKey(name) ? Integer.parseInt(call.query.get(name)) : fallback;
        } catch (NumberFormatException e) {
            throw new ApiError(400, 1000, "bad " + name);
        }
    }

    private static ApiError notFound(HttpCall call) {
        return new ApiError(404, 1000, "no endpoint " + call.method + " " + call.rawPath());
    }
}
