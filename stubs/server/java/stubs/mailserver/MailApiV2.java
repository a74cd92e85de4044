/*
 * Stand-in for the mail REST API, OAuth token and push registration servers that the app talks
 * to; used for local runs and tests only. This file: the "/v2.0" paths of the other version's
 * Retrofit service (de.elnonix.mail.remote.network.services.MailService) that its workers call,
 * computed from the same state as the program's paths.
 */
package stubs.mailserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.mailserver.HttpCall.ApiError;
import stubs.mailserver.MailStore.Folder;
import stubs.mailserver.MailStore.Mailbox;
import stubs.mailserver.MailStore.User;

/**
 * Routes the calls under "/v2.0" (segments arrive without it):
 * <pre>
 * mail/accounts                          GET   the customer's accounts; DELETE ?email= an external one
 * mail/accounts/stats?inbox_only=true    GET   inbox counts of every account
 * mail/folders                           POST  {parentRawFolderId,folderName}; DELETE ?folder_id=
 * customer/settings?setting=mail.accounts.internal.signatures   GET, POST {title,text,isDefault},
 *                                        PUT {signatureId,title,text,isDefault}, DELETE ?signature_id=
 * customer/settings                      POST {entries,type,listKey} adds senders to the blacklist
 * customer/settings?setting=mail.security.block.images           GET, PUT {blockImages}
 * mail/folders/flush?folder_id=          POST  empties the folder
 * mail/folders/rename?folder_id=&folder_name=                    POST
 * customer                               GET   the customer with the features of the product
 * profile/password                       POST  {oldPassword,password,passwordConfirmation}
 * </pre>
 * Calls without an answer body (the service declares Unit) get an empty JSON object with 200:
 * Retrofit 2.9 turns a 204 into a null body, which a suspend function declared Unit rejects.
 * A folder id names no account, so a folder is looked up in the customer's mailboxes in order.
 * Every call needs the SID cookie with a live access token of the OAuth stand-in; otherwise 401.
 */
final class MailApiV2 {

    private static final String SIGNATURES = "mail.accounts.internal.signatures";
    private static final String BLACK_WHITE_LIST = "mail.accounts.internal.black-white-list";
    private static final String BLOCK_IMAGES = "mail.security.block.images";

    private final MailStore store;
    /** Signatures by cid: the settings that the program's paths do not have. */
    private final Map<String, List<JsonObject>> signatures = new HashMap<>();
    private long nextSignatureId = 1;
    /** The block-images setting by cid (2, never load images, until set). */
    private final Map<String, Integer> blockImages = new HashMap<>();

    MailApiV2(MailStore store) {
        this.store = store;
    }

    void handle(HttpCall call) throws IOException {
        User user = store.userForCookie(call.header("Cookie"));
        if (user == null) {
            throw new ApiError(401, 401, "no valid session");
        }
        String path = String.join("/", call.segments);
        switch (call.method + " " + path) {
            case "GET mail/accounts":
                call.json(200, accounts(user));
                return;
            case "DELETE mail/accounts":
                store.deleteExternalAccount(user, required(call, "email"));
                call.json(200, new JsonObject());
                return;
            case "GET mail/accounts/stats":
                call.json(200, stats(user));
                return;
            case "POST mail/folders":
                call.json(200, createFolder(user, call.jsonBody()));
                return;
            case "DELETE mail/folders": {
                String folderId = required(call, "folder_id");
                store.deleteFolder(mailboxWithFolder(user, folderId), folderId);
                call.json(200, new JsonObject());
                return;
            }
            case "POST mail/folders/flush": {
                String folderId = required(call, "folder_id");
                store.emptyFolder(mailboxWithFolder(user, folderId), folderId);
                call.json(200, new JsonObject());
                return;
            }
            case "POST mail/folders/rename": {
                String folderId = required(call, "folder_id");
                Mailbox mb = mailboxWithFolder(user, folderId);
                String newId = store.renameFolder(mb, folderId, required(call, "folder_name"));
                int cut = newId.lastIndexOf(MailStore.DELIMITER);
                JsonObject answer = new JsonObject();
                answer.add("data", folderData(mb, store.folder(mb, newId), cut < 0 ? "" : newId.substring(0, cut)));
                answer.add("meta", new JsonObject());
                call.json(200, answer);
                return;
            }
            case "GET customer":
                call.json(200, customer(user));
                return;
            case "POST profile/password":
                changePassword(user, call.jsonBody());
                call.json(200, new JsonObject());
                return;
            case "GET customer/settings":
            case "POST customer/settings":
            case "PUT customer/settings":
            case "DELETE customer/settings":
                settings(call, user);
                return;
            default:
                throw new ApiError(404, 1000, "no endpoint " + call.method + " /v2.0/" + path);
        }
    }

    private static String required(HttpCall call, String name) {
        String value = call.query.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(400, 1000, "missing " + name);
        }
        return value;
    }

    private JsonObject accounts(User user) {
        JsonArray data = new JsonArray();
        synchronized (store) {
            for (int i = 0; i < user.mailboxes.size(); i++) {
                Mailbox mb = user.mailboxes.get(i);
                int at = mb.email.indexOf('@');
                JsonObject account = new JsonObject();
                account.addProperty("settingsAccountId", i + 1);
                account.add("aliases", new JsonArray());
                account.addProperty("domainPart", mb.email.substring(at + 1));
                account.addProperty("accountId", mb.email);
                account.addProperty("displayName", mb.name == null ? mb.email : mb.name);
                account.addProperty("firstName", user.firstname == null ? "" : user.firstname);
                account.addProperty("hasThreads", false);
                account.addProperty("hash", Integer.toHexString(mb.email.hashCode()));
                account.addProperty("isDeletable", mb.deletable);
                account.addProperty("isExternal", mb.deletable);
                account.addProperty("isSortable", false);
                account.addProperty("lastName", user.lastname == null ? "" : user.lastname);
                account.addProperty("localPart", mb.email.substring(0, Math.max(at, 0)));
                account.addProperty("smtpLock", false);
                data.add(account);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.add("meta", new JsonObject());
        return answer;
    }

    private JsonObject stats(User user) {
        JsonArray data = new JsonArray();
        synchronized (store) {
            for (Mailbox mb : user.mailboxes) {
                for (Folder f : mb.folders.values()) {
                    if ("inbox".equals(f.role)) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("accountId", mb.email);
                        entry.addProperty("recent", (int) f.mails.values().stream().filter(m -> m.recent).count());
                        entry.addProperty("total", f.mails.size());
                        entry.addProperty("unseen", store.unseenCount(mb, f.id));
                        data.add(entry);
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private Mailbox mailboxWithFolder(User user, String folderId) {
        synchronized (store) {
            for (Mailbox mb : user.mailboxes) {
                if (mb.folders.containsKey(folderId)) {
                    return mb;
                }
            }
        }
        throw new ApiError(404, 4026, "no folder " + folderId);
    }

    private JsonObject createFolder(User user, JsonObject body) {
        String parent = MailStore.str(body, "parentRawFolderId", "");
        Mailbox mb = parent.isEmpty() ? user.mailboxes.get(0) : mailboxWithFolder(user, parent);
        String id = store.createFolder(mb, parent, MailStore.str(body, "folderName", null));
        JsonObject answer = new JsonObject();
        answer.add("data", folderData(mb, store.folder(mb, id), parent));
        answer.add("meta", new JsonObject());
        return answer;
    }

    private JsonObject folderData(Mailbox mb, Folder f, String parentId) {
        JsonObject count = new JsonObject();
        count.addProperty("recent", 0);
        count.addProperty("total", f.mails.size());
        count.addProperty("unseen", store.unseenCount(mb, f.id));
        JsonObject account = new JsonObject();
        account.addProperty("accountId", mb.email);
        JsonObject meta = new JsonObject();
        meta.add("account", account);
        meta.addProperty("delimiter", MailStore.DELIMITER);
        meta.addProperty("isDeletable", f.role == null);
        meta.addProperty("isFlushable", "trash".equals(f.role) || "spam".equals(f.role));
        meta.addProperty("isSelectable", true);
        meta.addProperty("isSystemFolder", f.role != null);
        meta.addProperty("type", f.role == null ? "user" : f.role);
        JsonObject data = new JsonObject();
        data.add("count", count);
        data.addProperty("displayName", f.title);
        data.add("meta", meta);
        data.addProperty("name", f.title);
        data.addProperty("parentId", parentId);
        data.addProperty("id", f.id);
        return data;
    }

    private void settings(HttpCall call, User user) throws IOException {
        String setting = call.query.get("setting");
        JsonObject body = call.jsonBody();
        if (setting == null && call.method.equals("POST") && BLACK_WHITE_LIST.equals(MailStore.str(body, "listKey", null))) {
            List<String> list = new ArrayList<>();
            for (JsonElement entry : body.getAsJsonArray("entries")) {
                list = store.addToBlacklist(user.mailboxes.get(0), entry.getAsString());
            }
            JsonArray answer = new JsonArray();
            list.forEach(answer::add);
            call.json(200, answer);
            return;
        }
        if (BLOCK_IMAGES.equals(setting)) {
            synchronized (blockImages) {
                if (call.method.equals("PUT")) {
                    blockImages.put(user.cid, body.get("blockImages").getAsInt());
                }
                JsonObject status = new JsonObject();
                status.addProperty("status", blockImages.getOrDefault(user.cid, 2));
                JsonObject answer = new JsonObject();
                answer.add("data", status);
                call.json(200, answer);
            }
            return;
        }
        if (!SIGNATURES.equals(setting)) {
            throw new ApiError(404, 1000, "no setting " + setting);
        }
        synchronized (signatures) {
            List<JsonObject> list = signatures.computeIfAbsent(user.cid, cid -> new ArrayList<>());
            switch (call.method) {
                case "POST": {
                    JsonObject signature = new JsonObject();
                    signature.addProperty("signatureId", nextSignatureId++);
                    copySignature(body, signature, list);
                    list.add(signature);
                    break;
                }
                case "PUT": {
                    long id = body.get("signatureId").getAsLong();
                    copySignature(body, signature(list, id), list);
                    break;
                }
                case "DELETE":
                    list.remove(signature(list, Long.parseLong(required(call, "signature_id"))));
                    call.json(200, new JsonObject());
                    return;
                default:
                    break;
            }
            JsonArray data = new JsonArray();
            list.forEach(data::add);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            call.json(200, answer);
        }
    }

    /** A basic customer has ads and may upgrade; the other product has neither. */
    private JsonObject customer(User user) {
        JsonObject features = new JsonObject();
        features.addProperty("canUpgrade", user.basic);
        features.addProperty("hasAdvertising", user.basic);
        features.addProperty("isAutoResponderCustomizable", !user.basic);
        features.addProperty("maxAlias", user.basic ? 0 : 10);
        features.addProperty("maxExternalAccounts", user.basic ? 1 : 5);
        features.addProperty("maxMailSender", user.basic ? 1 : 10);
        features.addProperty("signatureLimit", user.basic ? 1 : 10);
        JsonObject limits = new JsonObject();
        limits.addProperty("mailBatchLimit", user.basic ? 50 : 500);
        limits.addProperty("mailTotalSize", user.maxEmailSize);
        JsonObject customer = new JsonObject();
        customer.addProperty("cid", Integer.parseInt(user.cid));
        customer.addProperty("email", user.mailboxes.isEmpty() ? user.login : user.mailboxes.get(0).email);
        customer.add("features", features);
        customer.addProperty("firstName", user.firstname == null ? "" : user.firstname);
        customer.addProperty("lastName", user.lastname == null ? "" : user.lastname);
        customer.add("limits", limits);
        customer.addProperty("mainProductShortName", user.basic ? "basic" : "premium");
        customer.addProperty("worldId", 1);
        return customer;
    }

    /** The old password must match; the new one must be given twice alike. */
    private void changePassword(User user, JsonObject body) {
        String password = MailStore.str(body, "password", "");
        synchronized (store) {
            if (!user.password.equals(MailStore.str(body, "oldPassword", null))) {
                throw new ApiError(400, 1000, "wrong password");
            }
            if (password.isEmpty() || !password.equals(MailStore.str(body, "passwordConfirmation", null))) {
                throw new ApiError(400, 1000, "the new password and its confirmation differ");
            }
            user.password = password;
        }
    }

    private static JsonObject signature(List<JsonObject> list, long id) {
        for (JsonObject signature : list) {
            if (signature.get("signatureId").getAsLong() == id) {
                return signature;
            }
        }
        throw new ApiError(404, 1000, "no signature " + id);
    }

    /** Title, text and the default flag; a new default signature takes the flag from the others. */
    private static void copySignature(JsonObject from, JsonObject to, List<JsonObject> list) {
        to.addProperty("title", MailStore.str(from, "title", ""));
        to.addProperty("text", MailStore.str(from, "text", ""));
        boolean isDefault = from.has("isDefault") && from.get("isDefault").getAsBoolean();
        if (isDefault) {
            list.forEach(other -> other.addProperty("isDefault", false));
        }
        to.addProperty("isDefault", isDefault);
    }
}
