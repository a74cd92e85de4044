/*
 * Stand-in for the mail REST API, OAuth token and push registration servers that the app talks
 * to; used for local runs and tests only. This file: the "/v2.0" paths of the other version's
 * Retrofit service (de.elnonix.mail.remote.network.services.MailService) that its workers call,
 * computed from the same state as the program's paths.
 */
package stubs.mailserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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
 * customer/settings?setting=mail.accounts.internal.forwards&account_id=   GET, DELETE; POST
 *                                        {forwardEnabled,keepCopy,settingName,accountId,targetAddress}
 * customer/settings?setting=mail.accounts.internal.autoresponder  GET ?account_id=, PUT {isEnabled,
 *                                        settingsAccountId,subject,text,endDate}
 * customer                               GET   the customer with the features of the product
 * profile/password                       POST  {oldPassword,password,passwordConfirmation}
 * mail/messages?folder_id=&start=&limit=[&includes=body]   GET  a page, oldest first
 * mail/messages/{uid}?folder_id=[&read_only=false]          GET  one message
 * mail/messages/flags | move | spam | delete               POST answers {success,errors} by uid
 * mail/messages/unsubscribe              POST  {uid,rawFolderId} from the message's sender
 * hash/create                            GET   a web login hash with its URLs
 * contacts                               GET   the address book; POST a NewContactBody
 * contacts/{id}                          DELETE; contacts/{id}/thumbnail PUT the picture
 * mail/ads/inbox                         GET   the inbox ads; DELETE mail/ads/inbox/{position}
 * </pre>
 * Contacts and ads are those of the program's paths (MailStore); their fields are translated.
 * Calls without an answer body (the service declares Unit) get an empty JSON object with 200:
 * Retrofit turns a 204 into a null body, which a suspend function declared Unit rejects.
 * A folder id names no account, so a folder is looked up in the customer's mailboxes in order.
 * Every call needs the SID cookie with a live access token of the OAuth stand-in; otherwise 401.
 */
final class MailApiV2 {

    private static final String SIGNATURES = "mail.accounts.internal.signatures";
    private static final String BLACK_WHITE_LIST = "mail.accounts.internal.black-white-list";
    private static final String BLOCK_IMAGES = "mail.security.block.images";
    private static final String FORWARDS = "mail.accounts.internal.forwards";
    private static final String AUTORESPONDER = "mail.accounts.internal.autoresponder";
    /** A contact's names: the field of ContactsResponse, then that of the program's contacts path. */
    private static final String[][] CONTACT_NAMES = {{"firstName", "firstname"}, {"lastName", "lastname"},
            {"middleName", "middlename"}, {"nickname", "nickname"}, {"jobTitle", "jobposition"},
            {"company", "jobcompany"}, {"title", "title"}, {"salutation", "salutation"}, {"notes", "notes"}};
    /** A contact's lists, each its two names (as above) followed by the names of its entries' fields. */
    private static final String[][][] CONTACT_LISTS = {
            {{"addresses", "address"}, {"city", "town"}, {"country", "country"}, {"state", "state"},
                    {"street", "street"}, {"type", "entrytype"}, {"zipCode", "postcode"}},
            {{"emails", "email"}, {"address", "emailaddress"}, {"isDefault", "isdefault"}, {"type", "entrytype"}},
            {{"messengers", "messenger"}, {"isDefault", "isdefault"}, {"login", "login"}, {"messengerType", "messengertype"}},
            {{"phones", "phone"}, {"isDefault", "isdefault"}, {"number", "phonenumber"}, {"phoneType", "phonetype"}},
            {{"urls", "webpage"}, {"type", "entrytype"}, {"url", "url"}}};

    private final MailStore store;
    /** Signatures by cid: the settings that the program's paths do not have. */
    private final Map<String, List<JsonObject>> signatures = new HashMap<>();
    private long nextSignatureId = 1;
    /** The block-images setting by cid (2, never load images, until set). */
    private final Map<String, Integer> blockImages = new HashMap<>();
    /** Forwards and auto-responders by "cid setting settingsAccountId". */
    private final Map<String, JsonObject> accountSettings = new HashMap<>();
    /** The senders each customer unsubscribed from, by cid. */
    private final Map<String, List<String>> unsubscribed = new HashMap<>();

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
                answer.add("meta", meta(mb));
                call.json(200, answer);
                return;
            }
            case "GET customer":
                call.json(200, customer(user));
                return;
            case "POST profile/password": {
                changePassword(user, call.jsonBody());
                JsonObject answer = new JsonObject();
                answer.addProperty("message", "password changed");
                call.json(200, answer);
                return;
            }
            case "GET customer/settings":
            case "POST customer/settings":
            case "PUT customer/settings":
            case "DELETE customer/settings":
                settings(call, user);
                return;
            case "GET mail/messages":
                call.json(200, messages(call, user));
                return;
            case "POST mail/messages/flags":
            case "POST mail/messages/move":
            case "POST mail/messages/spam":
            case "POST mail/messages/delete":
                call.json(200, modify(user, call.segments.get(2), call.jsonBody()));
                return;
            case "POST mail/messages/unsubscribe":
                call.json(200, unsubscribe(user, call.jsonBody()));
                return;
            case "GET hash/create":
                call.json(200, createHash(call, user));
                return;
            case "GET contacts":
                call.json(200, contacts(user));
                return;
            case "POST contacts":
                call.json(200, editContact(user, call.jsonBody()));
                return;
            case "GET mail/ads/inbox":
                call.json(200, ads(call, user));
                return;
            default:
                break;
        }
        List<String> s = call.segments;
        if (s.size() == 3 && path.startsWith("mail/messages/") && call.method.equals("GET")) {
            call.json(200, message(call, user, s.get(2)));
        } else if (s.size() == 2 && s.get(0).equals("contacts") && call.method.equals("DELETE")) {
            deleteContact(user, s.get(1));
            call.json(200, new JsonObject());
        } else if (s.size() == 3 && s.get(0).equals("contacts") && s.get(2).equals("thumbnail") && call.method.equals("PUT")) {
            call.json(200, thumbnail(call, user, s.get(1)));
        } else if (s.size() == 4 && path.startsWith("mail/ads/inbox/") && call.method.equals("DELETE")) {
            hideAd(user, s.get(3));
            call.json(200, new JsonObject());
        } else {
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
                for (String unset : new String[] {"defaultMailSender", "mbox", "userClass"}) {
                    account.add(unset, JsonNull.INSTANCE);
                }
                data.add(account);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.add("meta", meta(user.mailboxes.isEmpty() ? null : user.mailboxes.get(0)));
        return answer;
    }

    private JsonObject stats(User user) {
        JsonArray data = new JsonArray();
        synchronized (store) {
            for (Mailbox mb : user.mailboxes) {
                for (Folder f : mb.folders.values()) {
                    if ("inbox".equals(f.role)) {
                        JsonObject entry = folderMeta(mb, f).getAsJsonObject("status");
                        entry.addProperty("accountId", mb.email);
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
        answer.add("meta", meta(mb));
        return answer;
    }

    /** The quota of the mailbox (none without one), as the answers' meta carries it. */
    private JsonObject meta(Mailbox mb) {
        JsonObject meta = new JsonObject();
        meta.add("quota", JsonNull.INSTANCE);
        if (mb != null) {
            JsonObject quota = store.quotaJson(mb.owner, mb.email);
            JsonObject total = new JsonObject();
            total.add("total", quota.get("maxQuota"));
            total.add("used", quota.get("usedQuota"));
            meta.add("quota", total);
        }
        return meta;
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
        if (setting == null) {
            setting = MailStore.str(body, "settingName", null);
        }
        if (FORWARDS.equals(setting) || AUTORESPONDER.equals(setting)) {
            accountSetting(call, user, setting, body);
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

    // ------------------------------------------------------------------ forwards, auto-responder

    /**
     * The forward or the auto-responder of one account: its settingsAccountId (the account's
     * place in the accounts list from 1) comes as account_id, else in the body.
     */
    private void accountSetting(HttpCall call, User user, String setting, JsonObject body) throws IOException {
        boolean forwards = FORWARDS.equals(setting);
        String bodyKey = forwards ? "accountId" : "settingsAccountId";
        long accountId = call.query.containsKey("account_id") ? Long.parseLong(required(call, "account_id"))
                : body.has(bodyKey) ? body.get(bodyKey).getAsLong() : 0;
        if (accountId < 1 || accountId > user.mailboxes.size()) {
            throw new ApiError(404, 1000, "no account " + accountId);
        }
        String key = user.cid + " " + setting + " " + accountId;
        JsonObject answer = new JsonObject();
        synchronized (accountSettings) {
            switch (call.method) {
                case "POST":
                case "PUT":
                    accountSettings.put(key, forwards ? forward(accountId, body) : autoResponder(accountId, body));
                    break;
                case "DELETE":
                    answer.addProperty("data", accountSettings.remove(key) != null);
                    call.json(200, answer);
                    return;
                default:
                    break;
            }
            JsonObject value = accountSettings.get(key);
            if (value == null && !forwards) {
                value = autoResponder(accountId, new JsonObject());
            }
            answer.add("data", value == null ? JsonNull.INSTANCE : value.deepCopy());
        }
        call.json(200, answer);
    }

    /** The forward as the app reads it back; the target must be an address. */
    private static JsonObject forward(long accountId, JsonObject body) {
        String target = MailStore.str(body, "targetAddress", "").trim();
        if (!target.matches("[^@\\s]+@[^@\\s]+")) {
            throw new ApiError(400, 1000, "not an address: " + target);
        }
        JsonObject forward = new JsonObject();
        forward.addProperty("accountId", accountId);
        forward.addProperty("forwardMode", flag(body, "forwardEnabled"));
        forward.addProperty("targetAddress", target);
        forward.addProperty("shouldKeepCopy", flag(body, "keepCopy"));
        return forward;
    }

    /** An auto-responder is off, without subject, text and end date, until it is set. */
    private static JsonObject autoResponder(long accountId, JsonObject body) {
        JsonObject responder = new JsonObject();
        responder.addProperty("isEnabled", flag(body, "isEnabled"));
        responder.addProperty("settingsAccountId", accountId);
        for (String key : new String[] {"subject", "text", "endDate"}) {
            responder.add(key, body.has(key) ? body.get(key) : JsonNull.INSTANCE);
        }
        return responder;
    }

    private static boolean flag(JsonObject body, String key) {
        return body.has(key) && body.get(key).getAsBoolean();
    }

    // ------------------------------------------------------------------ messages

    /** A page of a folder, oldest first, from start on; with the bodies for includes=body. */
    private JsonObject messages(HttpCall call, User user) {
        String folderId = required(call, "folder_id");
        Mailbox mb = mailboxWithFolder(user, folderId);
        int start = Integer.parseInt(call.query.getOrDefault("start", "0"));
        int limit = Integer.parseInt(call.query.getOrDefault("limit", "30"));
        JsonArray data = new JsonArray();
        JsonObject meta;
        synchronized (store) {
            meta = folderMeta(mb, store.folder(mb, folderId));
            for (JsonElement page : store.page(mb, folderId, start, limit, false)) {
                long id = page.getAsJsonObject().get("id").getAsLong();
                data.add(messageJson(call, user, mb, store.folder(mb, folderId), id));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.add("meta", meta);
        return answer;
    }

    /** One message; reading it with read_only=false marks it seen. */
    private JsonObject message(HttpCall call, User user, String uid) {
        String folderId = required(call, "folder_id");
        Mailbox mb = mailboxWithFolder(user, folderId);
        JsonObject answer = new JsonObject();
        synchronized (store) {
            Folder f = store.folder(mb, folderId);
            JsonObject data = messageJson(call, user, mb, f, uid(uid));
            if ("false".equals(call.query.get("read_only"))) {
                store.flag(mb, folderId, List.of(uid(uid)), "seen");
            }
            answer.add("data", data);
            answer.add("meta", folderMeta(mb, f));
        }
        return answer;
    }

    private JsonObject folderMeta(Mailbox mb, Folder f) {
        JsonObject status = new JsonObject();
        status.addProperty("total", f.mails.size());
        status.addProperty("recent", (int) f.mails.values().stream().filter(m -> m.recent).count());
        status.addProperty("unseen", store.unseenCount(mb, f.id));
        JsonObject meta = new JsonObject();
        meta.add("status", status);
        return meta;
    }

    private static long uid(String uid) {
        try {
            return Long.parseLong(uid.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, 1000, "not a message uid: " + uid);
        }
    }

    /**
     * A message as the app's MessageResponse reads it. The body (HTML, else plain text) only for
     * includes=body; its images count as blocked where block_images=true.
     */
    private JsonObject messageJson(HttpCall call, User user, Mailbox mb, Folder f, long id) {
        MailStore.Mail m = f.mails.get(id);
        if (m == null) {
            throw new ApiError(404, 4031, "no message " + id + " in " + f.id);
        }
        boolean html = !m.html.isEmpty();
        String mailPath = call.origin() + "/mail/v1.1/" + user.cid + "/mail/" + encode(mb.email) + "/" + encode(f.id) + "/" + id;
        String self = call.origin() + "/v2.0/mail/messages/" + id + "?folder_id=" + encode(f.id);
        JsonObject json = new JsonObject();
        json.add("affiliate", JsonNull.INSTANCE);
        JsonObject account = new JsonObject();
        account.addProperty("accountId", mb.email);
        account.addProperty("hash", Integer.toHexString(mb.email.hashCode()));
        json.add("account", account);
        json.add("action", JsonNull.INSTANCE);
        JsonArray parts = new JsonArray();
        for (int i = 0; i < m.parts.size(); i++) {
            MailStore.Part p = m.parts.get(i);
            JsonObject part = new JsonObject();
            part.addProperty("download", mailPath + "/downloadattachment/" + p.partId);
            part.addProperty("name", p.name);
            part.addProperty("size", p.data.length);
            part.addProperty("index", i);
            part.addProperty("mimeType", p.type);
            part.add("thumbnail", JsonNull.INSTANCE);
            part.addProperty("uploadId", p.partId);
            parts.add(part);
        }
        JsonObject attachments = new JsonObject();
        attachments.addProperty("count", parts.size());
        attachments.add("data", parts);
        attachments.add("zip", JsonNull.INSTANCE);
        json.add("attachments", attachments);
        json.add("bcc", recipients(m.bcc));
        json.addProperty("body", "body".equals(call.query.get("includes")) ? (html ? m.html : m.plain) : null);
        json.add("cc", recipients(m.cc));
        json.addProperty("contentType", html ? "text/html" : "text/plain");
        json.addProperty("date", OffsetDateTime.ofInstant(Instant.ofEpochSecond(m.receivedDate), ZoneOffset.UTC)
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        JsonObject flags = new JsonObject();
        flags.addProperty("isAnswered", m.answered);
        flags.addProperty("isDeleted", false);
        flags.addProperty("isDraft", "drafts".equals(f.role));
        flags.addProperty("isForwarded", m.forwarded);
        flags.addProperty("isSeen", !m.unseen);
        json.add("flags", flags);
        json.addProperty("folder", f.title);
        JsonArray senders = recipients(m.from);
        JsonObject from = senders.size() > 0 ? senders.get(0).getAsJsonObject() : new JsonObject();
        if (senders.size() == 0) {
            from.addProperty("email", "");
            from.add("name", JsonNull.INSTANCE);
        }
        json.add("from", from);
        json.addProperty("hasAttachments", !m.parts.isEmpty());
        json.addProperty("imagesBlocked", html && "true".equals(call.query.get("block_images")) && m.html.contains("<img"));
        json.addProperty("isContact", !m.from.isEmpty() && isContact(user, m.from.get(0).email));
        json.addProperty("isEncrypted", false);
        json.addProperty("isHtml", html);
        json.addProperty("preview", m.plain.length() > 100 ? m.plain.substring(0, 100) : m.plain);
        json.addProperty("priority", m.prio);
        json.addProperty("folderId", f.id);
        json.addProperty("references", "");
        json.addProperty("size", m.size());
        json.addProperty("subject", m.subject);
        json.add("to", recipients(m.to));
        JsonObject trustedFlags = new JsonObject();
        for (String key : new String[] {"shouldShowBrandInbox", "shouldShowBrandOpened", "shouldShowEmsInbox", "shouldShowEmsOpened"}) {
            trustedFlags.addProperty(key, false);
        }
        JsonObject noIcons = new JsonObject();
        noIcons.add("icon", JsonNull.INSTANCE);
        noIcons.add("logo", JsonNull.INSTANCE);
        JsonObject images = new JsonObject();
        images.add("icons", noIcons);
        images.add("single", noIcons.deepCopy());
        JsonObject trusted = new JsonObject();
        trusted.add("checkId", JsonNull.INSTANCE);
        trusted.add("flags", trustedFlags);
        trusted.add("images", images);
        trusted.add("logoId", JsonNull.INSTANCE);
        json.add("isTrusted", trusted);
        json.addProperty("uid", String.valueOf(id));
        JsonObject urls = new JsonObject();
        urls.addProperty("body", mailPath + "/body");
        urls.addProperty("headers", self + "&includes=headers");
        urls.addProperty("raw", self + "&includes=raw");
        urls.addProperty("self", self);
        json.add("urls", urls);
        JsonObject unsubscribe = new JsonObject();
        unsubscribe.addProperty("oneClickUnsubscribe", false);
        unsubscribe.add("unsubscribeAddress", JsonNull.INSTANCE);
        json.add("unsubscribe", unsubscribe);
        return json;
    }

    private static JsonArray recipients(List<MailStore.Address> addresses) {
        JsonArray result = new JsonArray();
        for (MailStore.Address a : addresses) {
            JsonObject json = new JsonObject();
            json.addProperty("email", a.email);
            json.addProperty("name", a.name == null || a.name.isEmpty() ? null : a.name);
            result.add(json);
        }
        return result;
    }

    private static boolean isContact(User user, String email) {
        for (JsonObject contact : user.contacts) {
            for (JsonElement entry : contact.getAsJsonArray("email")) {
                if (email.equalsIgnoreCase(MailStore.str(entry.getAsJsonObject(), "emailaddress", ""))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /**
     * flags ({folderId,flag,uids}: seen, unseen, no_spam), move ({sourceFolderId,targetFolderId,
     * uids}), spam ({folderId,rawFolderId,uids}) and delete ({folder,messageIds,permanent}: a delete
     * that is not permanent moves to the trash). Answers the uids done and those not in the folder.
     */
    private JsonObject modify(User user, String action, JsonObject body) {
        String folderId = MailStore.str(body, action.equals("move") ? "sourceFolderId"
                : action.equals("delete") ? "folder" : "folderId", "");
        Mailbox mb = mailboxWithFolder(user, folderId);
        JsonArray success = new JsonArray();
        JsonArray errors = new JsonArray();
        List<Long> ids = new ArrayList<>();
        synchronized (store) {
            Folder f = store.folder(mb, folderId);
            for (JsonElement element : body.getAsJsonArray(action.equals("delete") ? "messageIds" : "uids")) {
                String uid = element.getAsString();
                if (f.mails.containsKey(uid(uid))) {
                    ids.add(uid(uid));
                    success.add(uid);
                } else {
                    errors.add(uid);
                }
            }
            if (!ids.isEmpty()) {
                switch (action) {
                    case "flags": {
                        String flag = MailStore.str(body, "flag", "");
                        if (flag.equals("no_spam")) {
                            store.markNoSpam(mb, folderId, ids);
                        } else {
                            store.flag(mb, folderId, ids, flag);
                        }
                        break;
                    }
                    case "move":
                        store.move(mb, folderId, ids, mb, MailStore.str(body, "targetFolderId", ""));
                        break;
                    case "spam":
                        store.markSpam(mb, folderId, ids);
                        break;
                    default:
                        if (flag(body, "permanent")) {
                            store.delete(mb, folderId, ids);
                        } else {
                            Folder trash = store.roleFolder(mb, "trash");
                            if (trash == null) {
                                throw new ApiError(400, 1000, "no trash folder");
                            }
                            store.move(mb, folderId, ids, mb, trash.id);
                        }
                        break;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("success", success);
        answer.add("errors", errors);
        return answer;
    }

    /** Unsubscribes the customer from the sender of the message. */
    private JsonObject unsubscribe(User user, JsonObject body) {
        String folderId = MailStore.str(body, "rawFolderId", "");
        Mailbox mb = mailboxWithFolder(user, folderId);
        String sender;
        synchronized (store) {
            MailStore.Mail m = store.folder(mb, folderId).mails.get(uid(MailStore.str(body, "uid", "")));
            if (m == null || m.from.isEmpty()) {
                throw new ApiError(404, 4031, "no message " + MailStore.str(body, "uid", "") + " with a sender in " + folderId);
            }
            sender = m.from.get(0).email;
        }
        boolean added;
        synchronized (unsubscribed) {
            List<String> senders = unsubscribed.computeIfAbsent(user.cid, cid -> new ArrayList<>());
            added = !senders.contains(sender) && senders.add(sender);
        }
        JsonObject data = new JsonObject();
        data.addProperty("isUnsubscribed", added);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    // ------------------------------------------------------------------ web login hash

    /** A one-time hash for logging in to the web mailer, with the URLs that carry it. */
    private JsonObject createHash(HttpCall call, User user) {
        String hash = UUID.randomUUID().toString().replace("-", "");
        JsonObject urls = new JsonObject();
        urls.addProperty("check", call.origin() + "/v2.0/hash/check?hash=" + hash);
        urls.addProperty("login", call.origin() + "/v2.0/hash/login?hash=" + hash);
        JsonObject answer = new JsonObject();
        answer.addProperty("cid", Integer.parseInt(user.cid));
        answer.addProperty("hash", hash);
        answer.add("urls", urls);
        return answer;
    }

    // ------------------------------------------------------------------ contacts

    /** The address book that the program's contacts path serves, in the fields of ContactsResponse. */
    private JsonObject contacts(User user) {
        JsonArray data = new JsonArray();
        for (JsonElement contact : store.contactsJson(user)) {
            data.add(contactJson(contact.getAsJsonObject()));
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total", data.size());
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.add("meta", meta);
        return answer;
    }

    private static JsonObject contactJson(JsonObject c) {
        JsonObject json = new JsonObject();
        json.addProperty("id", c.get("contactid").getAsInt());
        for (String[] name : CONTACT_NAMES) {
            String value = MailStore.str(c, name[1], "");
            json.addProperty(name[0], value.isEmpty() ? null : value);
        }
        String photo = MailStore.str(c, "photo", "");
        json.addProperty("hasThumbnail", !photo.isEmpty());
        json.addProperty("thumbnail", photo.isEmpty() ? null : photo);
        json.addProperty("birthday", date(c, "birthday"));
        json.addProperty("anniversary", date(c, "anniversary"));
        for (String[][] list : CONTACT_LISTS) {
            json.add(list[0][0], entries(c, list, 0));
        }
        return json;
    }

    /**
     * One list of a contact in the other side's names: to 0, those of ContactsResponse, each entry
     * with its place in the list as id; to 1, those of the program's contacts path.
     */
    private static JsonArray entries(JsonObject from, String[][] list, int to) {
        int of = 1 - to;
        JsonArray result = new JsonArray();
        JsonArray source = from.has(list[0][of]) ? from.getAsJsonArray(list[0][of]) : new JsonArray();
        for (int i = 0; i < source.size(); i++) {
            JsonObject element = source.get(i).getAsJsonObject();
            JsonObject entry = new JsonObject();
            if (to == 0) {
                entry.addProperty("id", i + 1);
            }
            for (int field = 1; field < list.length; field++) {
                String name = list[field][of];
                entry.add(list[field][to], element.has(name) ? element.get(name) : JsonNull.INSTANCE);
            }
            result.add(entry);
        }
        return result;
    }

    /** A date in seconds (0 for none) as "yyyy-MM-dd". */
    private static String date(JsonObject c, String key) {
        long seconds = c.has(key) ? c.get(key).getAsLong() : 0;
        return seconds == 0 ? null : LocalDate.ofInstant(Instant.ofEpochSecond(seconds), ZoneOffset.UTC).toString();
    }

    /**
     * A NewContactBody: the contact with its id changes, one without an id is added. Answers the
     * contact as the contacts path now serves it.
     */
    private JsonObject editContact(User user, JsonObject body) {
        JsonObject answer = new JsonObject();
        synchronized (store) {
            JsonObject contact;
            if (body.has("id") && !body.get("id").isJsonNull()) {
                contact = contact(user, body.get("id").getAsString());
            } else {
                contact = new JsonObject();
                long id = 1;
                for (JsonObject other : user.contacts) {
                    id = Math.max(id, other.get("contactid").getAsLong() + 1);
                }
                contact.addProperty("contactid", id);
                contact.addProperty("cid", Long.parseLong(user.cid));
                user.contacts.add(contact);
            }
            for (String[] name : CONTACT_NAMES) {
                contact.addProperty(name[1], MailStore.str(body, name[0], ""));
            }
            for (String key : new String[] {"birthday", "anniversary"}) {
                String date = MailStore.str(body, key, "");
                contact.addProperty(key, date.isEmpty() ? 0 : LocalDate.parse(date).atStartOfDay(ZoneOffset.UTC).toEpochSecond());
            }
            for (String[][] list : CONTACT_LISTS) {
                contact.add(list[0][1], entries(body, list, 1));
            }
            contact.addProperty("changed", MailStore.now());
            answer.add("contact", contactJson(contact));
        }
        return answer;
    }

    private static JsonObject contact(User user, String id) {
        for (JsonObject contact : user.contacts) {
            if (contact.get("contactid").getAsString().equals(id)) {
                return contact;
            }
        }
        throw new ApiError(404, 1000, "no contact " + id);
    }

    private void deleteContact(User user, String id) {
        synchronized (store) {
            user.contacts.remove(contact(user, id));
        }
    }

    /** Keeps the picture as an upload of the customer's first mailbox and makes its URL the contact's photo. */
    private JsonObject thumbnail(HttpCall call, User user, String id) {
        JsonObject data = new JsonObject();
        synchronized (store) {
            JsonObject contact = contact(user, id);
            String uploads = call.origin() + "/mail/v1.1/" + user.cid + "/mail/" + encode(user.mailboxes.get(0).email) + "/upload";
            String url = store.upload(user, uploads, "contact-" + id, call.header("content-type"), call.body).get("url").getAsString();
            contact.addProperty("photo", url);
            data.addProperty("url", url);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    // ------------------------------------------------------------------ inbox ads

    /**
     * The ads that the program's ads path gives out, in the fields of InboxAdResponse; their
     * tracking URLs are the program's ad resource, which counts displays and clicks.
     */
    private JsonArray ads(HttpCall call, User user) {
        JsonArray result = new JsonArray();
        for (JsonElement element : store.adsJson(user, call.origin() + "/mail/ads")) {
            JsonObject ad = element.getAsJsonObject();
            JsonObject json = new JsonObject();
            json.addProperty("contentUrl", ad.get("contentUrl").getAsString());
            json.addProperty("isDeleted", false);
            json.addProperty("hash", MailStore.md5(ad.get("contentUrl").getAsString()));
            json.add("icons", ad.get("icons"));
            json.addProperty("position", ad.get("position").getAsInt());
            json.addProperty("preview", ad.get("preview").getAsString());
            json.addProperty("promoText", ad.get("promotext").getAsString());
            json.addProperty("sender", ad.get("sender").getAsString());
            json.addProperty("subject", ad.get("subject").getAsString());
            json.add("tracking", ad.get("tracking"));
            json.addProperty("isUnseen", ad.get("unseen").getAsBoolean());
            result.add(json);
        }
        return result;
    }

    /** Removes the ad at the position of the inbox. */
    private void hideAd(User user, String position) {
        for (JsonElement element : store.adsJson(user, "")) {
            JsonObject ad = element.getAsJsonObject();
            if (ad.get("position").getAsString().equals(position)) {
                store.deleteAd(user, ad.getAsJsonObject("tracking").get("delete").getAsString().substring(1));
                return;
            }
        }
        throw new ApiError(404, 1000, "no ad at position " + position);
    }

    // ------------------------------------------------------------------ API for tests

    /** A customer's forward or auto-responder of the account with this settingsAccountId, or null. */
    JsonObject setting(String cid, String setting, long settingsAccountId) {
        synchronized (accountSettings) {
            JsonObject value = accountSettings.get(cid + " " + setting + " " + settingsAccountId);
            return value == null ? null : value.deepCopy();
        }
    }

    /** The senders a customer unsubscribed from. */
    List<String> unsubscribed(String cid) {
        synchronized (unsubscribed) {
            return new ArrayList<>(unsubscribed.getOrDefault(cid, new ArrayList<>()));
        }
    }
}
