/*
 * Stand-in for the mail REST API, OAuth token and push registration servers that the app talks
 * to; used for local runs and tests only. This file: the in-memory state (users, tokens,
 * mailboxes, folders, mails, uploads, contacts, ads, error reports) and every operation on it.
 * All answers are computed from this state; it starts from the seed file.
 */
package stubs.mailserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import stubs.mailserver.HttpCall.ApiError;

/**
 * The server's state. Every public and package method locks the store, so the HTTP threads and a
 * test see one consistent state.
 */
public final class MailStore {

    /** Folder path delimiter: sub folder ids read "INBOX.Projects". */
    static final String DELIMITER = ".";

    private final List<User> users = new ArrayList<>();
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, Session> refreshTokens = new HashMap<>();
    private final List<JsonObject> providers = new ArrayList<>();
    private final List<JsonObject> newAccountFolders = new ArrayList<>();
    private final List<JsonObject> errorReports = new ArrayList<>();
    private final JsonObject features;
    private final long accessTokenSeconds;
    private final long refreshTokenSeconds;
    private final SecureRandom random = new SecureRandom();
    private long nextUploadId = 1;

    // ------------------------------------------------------------------ model

    static final class User {
        String login;
        String password;
        String cid;
        String firstname;
        String lastname;
        String mandant;
        boolean basic;
        long maxEmailSize;
        int failedLogins;
        final List<Mailbox> mailboxes = new ArrayList<>();
        final List<JsonObject> contacts = new ArrayList<>();
        final List<JsonObject> ads = new ArrayList<>();
        final Map<String, Part> uploads = new HashMap<>();
    }

    static final class Mailbox {
        User owner;
        String email;
        String name;
        String type;
        boolean deletable;
        long connectFailed;
        long maxQuota;
        final List<Address> aliases = new ArrayList<>();
        final List<Address> alternativeSenders = new ArrayList<>();
        final LinkedHashMap<String, Folder> folders = new LinkedHashMap<>();
        final Set<String> blacklist = new LinkedHashSet<>();
    }

    static final class Folder {
        String id;
        String title;
        /** inbox, sent, drafts, trash, spam, or null for a folder of the user. */
        String role;
        long uidNext = 1;
        final TreeMap<Long, Mail> mails = new TreeMap<>();
    }

    static final class Mail {
        long id;
        List<Address> from = new ArrayList<>();
        List<Address> replyto = new ArrayList<>();
        List<Address> to = new ArrayList<>();
        List<Address> cc = new ArrayList<>();
        List<Address> bcc = new ArrayList<>();
        String subject = "";
        long sendDate;
        long receivedDate;
        boolean unseen;
        boolean answered;
        boolean forwarded;
        boolean recent;
        int prio = 3;
        String plain = "";
        String html = "";
        final List<Part> parts = new ArrayList<>();

        Mail copy() {
            Mail m = new Mail();
            m.from = new ArrayList<>(from);
            m.replyto = new ArrayList<>(replyto);
            m.to = new ArrayList<>(to);
            m.cc = new ArrayList<>(cc);
            m.bcc = new ArrayList<>(bcc);
            m.subject = subject;
            m.sendDate = sendDate;
            m.receivedDate = receivedDate;
            m.unseen = unseen;
            m.answered = answered;
            m.forwarded = forwarded;
            m.prio = prio;
            m.plain = plain;
            m.html = html;
            for (Part p : parts) {
                m.parts.add(p.copy());
            }
            return m;
        }

        /** Bytes of subject, bodies and attachments. */
        long size() {
            long size = utf8(subject).length + utf8(plain).length + utf8(html).length;
            for (Part p : parts) {
                size += p.data.length;
            }
            return size;
        }
    }

    /** An attachment (MIME part 2, 3, ... of its mail) or an upload. */
    static final class Part {
        String partId;
        String name;
        String type;
        String charset;
        boolean inline;
        byte[] data;

        Part copy() {
            Part p = new Part();
            p.partId = partId;
            p.name = name;
            p.type = type;
            p.charset = charset;
            p.inline = inline;
            p.data = data;
            return p;
        }
    }

    static final class Address {
        final String name;
        final String email;

        Address(String name, String email) {
            this.name = name == null ? "" : name;
            this.email = email;
        }

        /** "Name <a@b>" with the name quoted when it holds more than letters, digits and spaces. */
        String full() {
            if (name.isEmpty()) {
                return email;
            }
            String quoted = name.matches("[\\p{L}\\p{N} ]+") ? name : "\"" + name.replace("\"", "\\\"") + "\"";
            return quoted + " <" + email + ">";
        }
    }

    static final class Session {
        final User user;
        final String token;
        final long expiresAt;

        Session(User user, String token, long expiresAt) {
            this.user = user;
            this.token = token;
            this.expiresAt = expiresAt;
        }
    }

    /** A mail as tests see it. */
    public static final class MailView {
        public final String email;
        public final String folderId;
        public final long id;
        public final String hashId;
        public final String from;
        /** The sender's name, empty when the mail gives none. */
        public final String fromName;
        public final List<String> to;
        public final List<String> cc;
        public final List<String> bcc;
        public final String subject;
        public final String plain;
        public final String html;
        public final boolean unseen;
        public final boolean answered;
        public final boolean forwarded;
        public final List<String> attachmentNames;
        public final long receivedDate;
        public final long sendDate;

        MailView(Mailbox mb, Folder f, Mail m) {
            email = mb.email;
            folderId = f.id;
            id = m.id;
            hashId = hashId(mb, f, m);
            from = m.from.isEmpty() ? "" : m.from.get(0).email;
            fromName = m.from.isEmpty() ? "" : m.from.get(0).name;
            to = emails(m.to);
            cc = emails(m.cc);
            bcc = emails(m.bcc);
            subject = m.subject;
            plain = m.plain;
            html = m.html;
            unseen = m.unseen;
            answered = m.answered;
            forwarded = m.forwarded;
            List<String> names = new ArrayList<>();
            for (Part p : m.parts) {
                names.add(p.name);
            }
            attachmentNames = Collections.unmodifiableList(names);
            receivedDate = m.receivedDate;
            sendDate = m.sendDate;
        }

        private static List<String> emails(List<Address> list) {
            List<String> result = new ArrayList<>();
            for (Address a : list) {
                result.add(a.email);
            }
            return Collections.unmodifiableList(result);
        }

        @Override
        public String toString() {
            return folderId + "/" + id + " " + from + " \"" + subject + "\"" + (unseen ? " unseen" : "");
        }
    }

    // ------------------------------------------------------------------ seed

    MailStore(JsonObject seed) {
        accessTokenSeconds = seed.has("accessTokenSeconds") ? seed.get("accessTokenSeconds").getAsLong() : 3600;
        refreshTokenSeconds = seed.has("refreshTokenSeconds") ? seed.get("refreshTokenSeconds").getAsLong() : 30L * 24 * 3600;
        features = seed.has("features") ? seed.getAsJsonObject("features") : new JsonObject();
        for (JsonElement e : array(seed, "providers")) {
            providers.add(e.getAsJsonObject());
        }
        for (JsonElement e : array(seed, "newAccountFolders")) {
            newAccountFolders.add(e.getAsJsonObject());
        }
        for (JsonElement e : array(seed, "users")) {
            users.add(seedUser(e.getAsJsonObject()));
        }
        // mails are seeded after all users exist, so a seeded mail may be addressed to anyone
        for (JsonElement e : array(seed, "users")) {
            JsonObject u = e.getAsJsonObject();
            for (JsonElement a : array(u, "accounts")) {
                JsonObject account = a.getAsJsonObject();
                Mailbox mb = findMailbox(str(account, "email", null));
                for (JsonElement m : array(account, "mails")) {
                    seedMail(mb, m.getAsJsonObject());
                }
            }
        }
    }

    private User seedUser(JsonObject u) {
        User user = new User();
        user.login = str(u, "login", null);
        user.password = str(u, "password", null);
        user.cid = str(u, "cid", null);
        user.firstname = str(u, "firstname", "");
        user.lastname = str(u, "lastname", "");
        user.mandant = str(u, "mandant", "");
        user.basic = u.has("isBasic") && u.get("isBasic").getAsBoolean();
        user.maxEmailSize = u.has("maxEmailSize") ? u.get("maxEmailSize").getAsLong() : 5242880L;
        for (JsonElement a : array(u, "accounts")) {
            JsonObject account = a.getAsJsonObject();
            Mailbox mb = newMailbox(user, str(account, "email", null), str(account, "name", ""),
                    str(account, "type", "IMAP"), account.has("deletable") && account.get("deletable").getAsBoolean(),
                    account.has("maxQuota") ? account.get("maxQuota").getAsLong() : 104857600L,
                    account.has("folders") ? objects(account.getAsJsonArray("folders")) : newAccountFolders);
            for (JsonElement alias : array(account, "aliases")) {
                mb.aliases.add(new Address(str(alias.getAsJsonObject(), "name", ""), str(alias.getAsJsonObject(), "email", null)));
            }
            for (JsonElement sender : array(account, "alternativeSender")) {
                mb.alternativeSenders.add(new Address(str(sender.getAsJsonObject(), "name", ""), str(sender.getAsJsonObject(), "email", null)));
            }
            for (JsonElement pattern : array(account, "blacklist")) {
                mb.blacklist.add(pattern.getAsString().toLowerCase(Locale.ROOT));
            }
        }
        long contactId = 1;
        for (JsonElement c : array(u, "contacts")) {
            JsonObject contact = c.getAsJsonObject().deepCopy();
            if (!contact.has("contactid")) {
                contact.addProperty("contactid", contactId);
            }
            contactId = Math.max(contactId, contact.get("contactid").getAsLong()) + 1;
            contact.addProperty("cid", Long.parseLong(user.cid));
            user.contacts.add(contact);
        }
        int adId = 1;
        for (JsonElement ad : array(u, "mailAds")) {
            JsonObject copy = ad.getAsJsonObject().deepCopy();
            copy.addProperty("adId", String.valueOf(adId++));
            copy.addProperty("displays", 0);
            copy.addProperty("clicks", 0);
            user.ads.add(copy);
        }
        return user;
    }

    private Mailbox newMailbox(User user, String email, String name, String type, boolean deletable, long maxQuota,
                               List<JsonObject> folders) {
        Mailbox mb = new Mailbox();
        mb.owner = user;
        mb.email = email;
        mb.name = name;
        mb.type = type;
        mb.deletable = deletable;
        mb.maxQuota = maxQuota;
        for (JsonObject f : folders) {
            Folder folder = new Folder();
            folder.id = str(f, "folderId", null);
            folder.title = str(f, "title", lastSegment(folder.id));
            folder.role = str(f, "role", null);
            mb.folders.put(folder.id, folder);
        }
        user.mailboxes.add(mb);
        return mb;
    }

    private void seedMail(Mailbox mb, JsonObject m) {
        Folder folder = folder(mb, str(m, "folder", "INBOX"));
        Mail mail = new Mail();
        mail.from = parseAddresses(str(m, "from", ""));
        mail.to = parseAddresses(str(m, "to", ""));
        mail.cc = parseAddresses(str(m, "cc", ""));
        mail.replyto = parseAddresses(str(m, "replyto", ""));
        mail.subject = str(m, "subject", "");
        long date = m.has("date") ? Instant.parse(m.get("date").getAsString()).getEpochSecond() : now();
        mail.sendDate = date;
        mail.receivedDate = date;
        mail.unseen = m.has("unseen") && m.get("unseen").getAsBoolean();
        mail.answered = m.has("answered") && m.get("answered").getAsBoolean();
        mail.html = str(m, "html", "");
        mail.plain = m.has("plain") ? m.get("plain").getAsString() : textOf(mail.html);
        int partNo = 2;
        for (JsonElement a : array(m, "attachments")) {
            JsonObject att = a.getAsJsonObject();
            Part p = new Part();
            p.partId = String.valueOf(partNo++);
            p.name = str(att, "name", "attachment");
            p.type = str(att, "type", "application/octet-stream");
            p.data = att.has("base64") ? Base64.getDecoder().decode(att.get("base64").getAsString())
                    : utf8(str(att, "text", ""));
            p.charset = p.type.startsWith("text/") ? "UTF-8" : null;
            mail.parts.add(p);
        }
        store(folder, mail);
    }

    // ------------------------------------------------------------------ tokens (OAuth)

    /** Password grant: a new session, or an ApiError with the code the app maps to a wrong password. */
    synchronized JsonObject passwordGrant(String username, String password) {
        User user = findUser(username);
        if (user == null || password == null || !user.password.equals(password)) {
            int code = 40326;
            if (user != null) {
                user.failedLogins++;
                code = user.failedLogins > 1 ? 40328 : 40326;
            }
            throw new ApiError(400, code, "username or password is wrong", "invalid_grant");
        }
        user.failedLogins = 0;
        return issueTokens(user);
    }

    synchronized JsonObject refreshGrant(String refreshToken) {
        Session session = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            throw new ApiError(400, 400, "refresh token is unknown or expired", "invalid_grant");
        }
        return issueTokens(session.user);
    }

    /** The token answer: access and refresh token with lifetimes, and the user they belong to. */
    private JsonObject issueTokens(User user) {
        String access = newToken();
        String refresh = newToken();
        long now = System.currentTimeMillis();
        accessTokens.put(access, new Session(user, access, now + accessTokenSeconds * 1000));
        refreshTokens.put(refresh, new Session(user, refresh, now + refreshTokenSeconds * 1000));

        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", access);
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("expires_in", accessTokenSeconds);
        answer.addProperty("refresh_token", refresh);
        answer.addProperty("refresh_token_expires_in", refreshTokenSeconds);
        JsonObject u = new JsonObject();
        u.addProperty("username", user.login);
        u.addProperty("login", user.login);
        u.addProperty("cid", user.cid);
        u.addProperty("world", 2);
        u.addProperty("loginMessage", "");
        u.addProperty("loginStatus", 0);
        u.addProperty("loginIp", false);
        u.addProperty("logoutReminder", false);
        JsonArray setCookie = new JsonArray();
        JsonObject sid = new JsonObject();
        sid.addProperty("name", "SID");
        sid.addProperty("value", access);
        sid.addProperty("path", "/");
        setCookie.add(sid);
        u.add("setCookie", setCookie);
        answer.add("user", u);
        return answer;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /**
     * The user whose unexpired access token appears in the Cookie header. The app sends "SID=" plus
     * the stored cookie, so the token may stand after one or more "SID=" or bare; any word of the
     * header that is a live token counts.
     */
    synchronized User userForCookie(String cookieHeader) {
        if (cookieHeader == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        for (String word : cookieHeader.split("[;=,\\s]+")) {
            Session s = accessTokens.get(word);
            if (s != null && s.expiresAt >= now) {
                return s.user;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ lookups

    User findUser(String login) {
        for (User u : users) {
            if (login != null && u.login.equalsIgnoreCase(login.trim())) {
                return u;
            }
        }
        return null;
    }

    private Mailbox findMailbox(String email) {
        for (User u : users) {
            for (Mailbox mb : u.mailboxes) {
                if (mb.email.equalsIgnoreCase(email)) {
                    return mb;
                }
            }
        }
        return null;
    }

    /** The mailbox that receives mail for an address: its own address or one of its aliases. */
    private Mailbox receivingMailbox(String address) {
        for (User u : users) {
            for (Mailbox mb : u.mailboxes) {
                if (mb.email.equalsIgnoreCase(address)) {
                    return mb;
                }
                for (Address alias : mb.aliases) {
                    if (alias.email.equalsIgnoreCase(address)) {
                        return mb;
                    }
                }
            }
        }
        return null;
    }

    /** A mailbox of this user, or 404 with DATA_INVALID. */
    Mailbox mailbox(User user, String email) {
        for (Mailbox mb : user.mailboxes) {
            if (mb.email.equalsIgnoreCase(email)) {
                return mb;
            }
        }
        throw new ApiError(404, 1000, "no mailbox " + email + " for this customer");
    }

    Folder folder(Mailbox mb, String folderId) {
        Folder f = mb.folders.get(folderId);
        if (f == null) {
            throw new ApiError(404, 4026, "no folder " + folderId + " in " + mb.email);
        }
        return f;
    }

    Folder roleFolder(Mailbox mb, String role) {
        for (Folder f : mb.folders.values()) {
            if (role.equals(f.role)) {
                return f;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ accounts, customer, quota

    synchronized JsonArray accountsJson(User user) {
        JsonArray result = new JsonArray();
        for (Mailbox mb : user.mailboxes) {
            JsonObject account = accountJson(mb.email, mb.name, mb.type, mb.deletable, mb.connectFailed);
            account.add("aliases", addressAccounts(mb.aliases));
            account.add("alternativeSender", addressAccounts(mb.alternativeSenders));
            result.add(account);
        }
        return result;
    }

    private static JsonArray addressAccounts(List<Address> addresses) {
        JsonArray result = new JsonArray();
        for (Address a : addresses) {
            result.add(accountJson(a.email, a.name, "ALTERNATIVE", false, 0));
        }
        return result;
    }

    private static JsonObject accountJson(String email, String name, String type, boolean deletable, long connectFailed) {
        JsonObject account = new JsonObject();
        account.addProperty("email", email);
        account.addProperty("name", name);
        account.addProperty("type", type);
        account.addProperty("is_deletable", deletable);
        account.addProperty("connectFailed", connectFailed);
        return account;
    }

    synchronized JsonObject customerJson(User user) {
        JsonObject customer = new JsonObject();
        customer.addProperty("cid", Long.parseLong(user.cid));
        customer.addProperty("firstname", user.firstname);
        customer.addProperty("lastname", user.lastname);
        customer.addProperty("mandant", user.mandant);
        customer.addProperty("email", user.mailboxes.isEmpty() ? user.login : user.mailboxes.get(0).email);
        customer.addProperty("isBasic", user.basic);
        customer.addProperty("maxEmailSize", user.maxEmailSize);
        JsonObject answer = new JsonObject();
        answer.add("customer", customer);
        return answer;
    }

    synchronized JsonObject quotaJson(User user, String email) {
        Mailbox mb = mailbox(user, email);
        JsonObject quota = new JsonObject();
        quota.addProperty("maxQuota", mb.maxQuota);
        quota.addProperty("usedQuota", used(mb));
        return quota;
    }

    private static long used(Mailbox mb) {
        long used = 0;
        for (Folder f : mb.folders.values()) {
            for (Mail m : f.mails.values()) {
                used += m.size();
            }
        }
        return used;
    }

    private static void checkQuota(Mailbox mb, long extra) {
        if (used(mb) + extra > mb.maxQuota) {
            throw new ApiError(400, 4002, "mailbox " + mb.email + " is full");
        }
    }

    synchronized JsonArray contactsJson(User user) {
        JsonArray result = new JsonArray();
        for (JsonObject c : user.contacts) {
            result.add(c.deepCopy());
        }
        return result;
    }

    synchronized JsonArray providersJson() {
        JsonArray result = new JsonArray();
        for (JsonObject p : providers) {
            JsonObject provider = new JsonObject();
            provider.addProperty("id", str(p, "id", null));
            provider.addProperty("name", str(p, "name", null));
            result.add(provider);
        }
        return result;
    }

    /** Adds another mail account (reached by the provider's protocol) with the standard folders. */
    synchronized JsonObject createExternalAccount(User user, JsonObject payload) {
        String providerId = str(payload, "providerId", null);
        String email = str(payload, "email", "").trim();
        String password = str(payload, "password", "");
        JsonObject provider = null;
        for (JsonObject p : providers) {
            if (str(p, "id", "").equals(providerId)) {
                provider = p;
            }
        }
        if (provider == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, 1000, "unknown provider or invalid address");
        }
        if (password.isEmpty() || !providerTakes(provider, email, password)) {
            throw new ApiError(400, 14005, "the provider refused the login");
        }
        if (findMailbox(email) != null || receivingMailbox(email) != null) {
            throw new ApiError(409, 14010, "account " + email + " already exists");
        }
        int max = provider.has("maxAccounts") ? provider.get("maxAccounts").getAsInt() : 10;
        if (user.mailboxes.size() >= max) {
            throw new ApiError(400, 14007, "too many accounts");
        }
        Mailbox mb = newMailbox(user, email, email, str(provider, "type", "IMAP"), true,
                provider.has("maxQuota") ? provider.get("maxQuota").getAsLong() : 104857600L, newAccountFolders);
        return accountJson(mb.email, mb.name, mb.type, mb.deletable, mb.connectFailed);
    }

    /**
     * A provider whose seed lists its accounts logs in only those, each with its own password; one
     * without a list takes any address.
     */
    private static boolean providerTakes(JsonObject provider, String email, String password) {
        if (!provider.has("accounts")) {
            return true;
        }
        for (JsonObject account : objects(provider.getAsJsonArray("accounts"))) {
            if (email.equalsIgnoreCase(str(account, "email", "")) && password.equals(str(account, "password", null))) {
                return true;
            }
        }
        return false;
    }

    synchronized void deleteExternalAccount(User user, String email) {
        Mailbox mb = mailbox(user, email);
        if (!mb.deletable) {
            throw new ApiError(400, 1000, "the main account cannot be deleted");
        }
        user.mailboxes.remove(mb);
    }

    // ------------------------------------------------------------------ folders

    synchronized JsonObject folderListJson(Mailbox mb) {
        JsonArray top = new JsonArray();
        for (Folder f : mb.folders.values()) {
            if (parentOf(mb, f) == null) {
                top.add(folderJson(mb, f));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("folders", top);
        return answer;
    }

    private JsonObject folderJson(Mailbox mb, Folder f) {
        JsonObject json = new JsonObject();
        json.addProperty("folderId", f.id);
        json.addProperty("title", f.title);
        json.addProperty("email", mb.email);
        json.addProperty("isSystemFolder", f.role != null);
        json.addProperty("sortColumn", "date");
        json.addProperty("sortOrder", "desc");
        json.addProperty("unseen", countUnseen(f));
        json.addProperty("messages", f.mails.size());
        int recent = 0;
        for (Mail m : f.mails.values()) {
            if (m.recent) recent++;
        }
        json.addProperty("recent", recent);
        json.addProperty("emptyable", "trash".equals(f.role) || "spam".equals(f.role));
        json.addProperty("delimiter", DELIMITER);
        json.addProperty("isHidden", false);
        json.addProperty("isSentFolder", "sent".equals(f.role));
        json.addProperty("isSpamFolder", "spam".equals(f.role));
        json.addProperty("isDraftsFolder", "drafts".equals(f.role));
        json.addProperty("isTrashFolder", "trash".equals(f.role));
        json.addProperty("isInboxFolder", "inbox".equals(f.role));
        JsonArray children = new JsonArray();
        for (Folder child : mb.folders.values()) {
            if (parentOf(mb, child) == f) {
                children.add(folderJson(mb, child));
            }
        }
        json.add("folders", children);
        return json;
    }

    private static Folder parentOf(Mailbox mb, Folder f) {
        int cut = f.id.lastIndexOf(DELIMITER);
        return cut < 0 ? null : mb.folders.get(f.id.substring(0, cut));
    }

    private static int countUnseen(Folder f) {
        int unseen = 0;
        for (Mail m : f.mails.values()) {
            if (m.unseen) unseen++;
        }
        return unseen;
    }

    synchronized int messageCount(Mailbox mb, String folderId) {
        return folder(mb, folderId).mails.size();
    }

    synchronized int unseenCount(Mailbox mb, String folderId) {
        return countUnseen(folder(mb, folderId));
    }

    synchronized JsonArray uids(Mailbox mb, String folderId) {
        JsonArray result = new JsonArray();
        for (Long id : folder(mb, folderId).mails.keySet()) {
            result.add(id);
        }
        return result;
    }

    private static void checkFolderName(String name, int code) {
        if (name == null || name.trim().isEmpty() || name.contains(DELIMITER) || name.contains("/")) {
            throw new ApiError(400, code, "invalid folder name");
        }
    }

    /** Creates parent.name (or name at the top when parent is empty); answers the new folder id. */
    synchronized String createFolder(Mailbox mb, String parentId, String name) {
        checkFolderName(name, 4014);
        String id = name.trim();
        if (parentId != null && !parentId.isEmpty()) {
            folder(mb, parentId);
            id = parentId + DELIMITER + id;
        }
        if (mb.folders.containsKey(id)) {
            throw new ApiError(409, 4014, "folder " + id + " exists");
        }
        Folder f = new Folder();
        f.id = id;
        f.title = name.trim();
        mb.folders.put(id, f);
        return id;
    }

    /** Renames a user folder (its sub folders move along); answers the new folder id. */
    synchronized String renameFolder(Mailbox mb, String folderId, String name) {
        Folder f = folder(mb, folderId);
        if (f.role != null) {
            throw new ApiError(400, 4019, "system folders cannot be renamed");
        }
        checkFolderName(name, 4019);
        int cut = folderId.lastIndexOf(DELIMITER);
        String newId = (cut < 0 ? "" : folderId.substring(0, cut + 1)) + name.trim();
        if (newId.equals(folderId)) {
            return newId;
        }
        if (mb.folders.containsKey(newId)) {
            throw new ApiError(409, 4019, "folder " + newId + " exists");
        }
        LinkedHashMap<String, Folder> renamed = new LinkedHashMap<>();
        for (Folder each : mb.folders.values()) {
            if (each.id.equals(folderId) || each.id.startsWith(folderId + DELIMITER)) {
                each.id = newId + each.id.substring(folderId.length());
            }
            renamed.put(each.id, each);
        }
        f.title = name.trim();
        mb.folders.clear();
        mb.folders.putAll(renamed);
        return newId;
    }

    /** Deletes a user folder with its sub folders and their mails. */
    synchronized void deleteFolder(Mailbox mb, String folderId) {
        Folder f = folder(mb, folderId);
        if (f.role != null) {
            throw new ApiError(400, 4015, "system folders cannot be deleted");
        }
        mb.folders.values().removeIf(each -> each.id.equals(folderId) || each.id.startsWith(folderId + DELIMITER));
    }

    synchronized void emptyFolder(Mailbox mb, String folderId) {
        folder(mb, folderId).mails.clear();
    }

    // ------------------------------------------------------------------ mails

    static String hashId(Mailbox mb, Folder f, Mail m) {
        return md5(mb.email + "_" + f.id + "_" + m.id);
    }

    /** One page of a folder, newest first for sortdir=desc; reading a page clears "recent". */
    synchronized JsonArray page(Mailbox mb, String folderId, int start, int limit, boolean descending) {
        Folder f = folder(mb, folderId);
        List<Mail> sorted = new ArrayList<>(f.mails.values());
        sorted.sort((a, b) -> a.receivedDate != b.receivedDate
                ? Long.compare(a.receivedDate, b.receivedDate) : Long.compare(a.id, b.id));
        if (descending) {
            Collections.reverse(sorted);
        }
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, start); i < sorted.size() && i < start + limit; i++) {
            result.add(mailJson(mb, f, sorted.get(i)));
        }
        for (Mail m : f.mails.values()) {
            m.recent = false;
        }
        return result;
    }

    private JsonObject mailJson(Mailbox mb, Folder f, Mail m) {
        JsonObject json = new JsonObject();
        json.addProperty("hashId", hashId(mb, f, m));
        json.addProperty("id", m.id);
        json.addProperty("email", mb.email);
        json.addProperty("store", mb.type);
        json.addProperty("size", m.size());
        json.addProperty("folderId", f.id);
        json.addProperty("receivedDate", m.receivedDate);
        json.addProperty("sendDate", m.sendDate);
        json.addProperty("unseen", m.unseen);
        json.addProperty("answered", m.answered);
        json.addProperty("deleted", false);
        json.addProperty("subject", m.subject);
        json.add("from", addressesJson(m.from));
        json.add("replyto", addressesJson(m.replyto));
        json.add("to", addressesJson(m.to));
        json.add("cc", addressesJson(m.cc));
        json.add("bcc", addressesJson(m.bcc));
        json.addProperty("hasAttachment", !m.parts.isEmpty());
        json.addProperty("prio", m.prio);
        json.addProperty("faxpages", 0);
        json.addProperty("isVoicemail", false);
        json.addProperty("isAppointment", false);
        json.addProperty("isFax", false);
        json.addProperty("isSMS", false);
        if (!m.parts.isEmpty()) {
            json.add("attachments", attachmentsJson(m));
        }
        return json;
    }

    private static JsonArray addressesJson(List<Address> addresses) {
        JsonArray result = new JsonArray();
        for (Address a : addresses) {
            JsonObject json = new JsonObject();
            json.addProperty("full", a.full());
            json.addProperty("realname", a.name);
            json.addProperty("email", a.email);
            result.add(json);
        }
        return result;
    }

    private static JsonArray attachmentsJson(Mail m) {
        JsonArray result = new JsonArray();
        for (Part p : m.parts) {
            JsonObject json = new JsonObject();
            json.addProperty("id", p.partId);
            json.addProperty("part_id", p.partId);
            json.addProperty("type", p.type);
            json.addProperty("encoding", "base64");
            json.addProperty("size", p.data.length);
            json.addProperty("name", p.name);
            json.addProperty("charset", p.charset);
            json.addProperty("isinline", p.inline);
            result.add(json);
        }
        return result;
    }

    private Mail mail(Folder f, long id) {
        Mail m = f.mails.get(id);
        if (m == null) {
            throw new ApiError(404, 4031, "no mail " + id + " in " + f.id);
        }
        return m;
    }

    /** Both bodies Base64-encoded, as the app decodes them. */
    synchronized JsonObject bodyJson(Mailbox mb, String folderId, long id) {
        Mail m = mail(folder(mb, folderId), id);
        JsonObject json = new JsonObject();
        json.addProperty("html", Base64.getEncoder().encodeToString(utf8(m.html)));
        json.addProperty("plain", Base64.getEncoder().encodeToString(utf8(m.plain)));
        return json;
    }

    synchronized JsonArray attachmentsMeta(Mailbox mb, String folderId, long id) {
        return attachmentsJson(mail(folder(mb, folderId), id));
    }

    synchronized Part attachment(Mailbox mb, String folderId, long id, String partId) {
        for (Part p : mail(folder(mb, folderId), id).parts) {
            if (p.partId.equals(partId)) {
                return p;
            }
        }
        throw new ApiError(404, 4034, "no part " + partId);
    }

    /** The mails of a comma-separated id list that exist; none at all is MAIL_NOT_FOUND. */
    private List<Mail> mails(Folder f, Collection<Long> ids) {
        List<Mail> found = new ArrayList<>();
        for (Long id : ids) {
            Mail m = f.mails.get(id);
            if (m != null) {
                found.add(m);
            }
        }
        if (found.isEmpty()) {
            throw new ApiError(404, 4031, "none of the mails " + ids + " is in " + f.id);
        }
        return found;
    }

    /** Gives the mail the folder's next uid and stores it. */
    private static void store(Folder f, Mail m) {
        m.id = f.uidNext++;
        f.mails.put(m.id, m);
    }

    synchronized JsonArray move(Mailbox from, String folderId, Collection<Long> ids, Mailbox to, String targetId) {
        Folder source = folder(from, folderId);
        Folder target = folder(to, targetId);
        List<Mail> moving = mails(source, ids);
        // a move copies the mails into the target before it removes them from the source, so the
        // target mailbox needs room for them, also for a move within one mailbox (e.g. to the trash)
        long size = 0;
        for (Mail m : moving) size += m.size();
        checkQuota(to, size);
        JsonArray result = new JsonArray();
        for (Mail m : moving) {
            String oldHashId = hashId(from, source, m);
            if (source != target) {
                source.mails.remove(m.id);
                store(target, m);
            }
            result.add(movedJson(to, target, m, oldHashId));
        }
        return result;
    }

    private static JsonObject movedJson(Mailbox mb, Folder f, Mail m, String oldHashId) {
        JsonObject json = new JsonObject();
        json.addProperty("id", m.id);
        json.addProperty("email", mb.email);
        json.addProperty("folderId", f.id);
        json.addProperty("hashId", hashId(mb, f, m));
        json.addProperty("oldHashId", oldHashId);
        return json;
    }

    /** Sets seen, unseen, answered or forwarded; none changes nothing. Answers the flagged mails. */
    synchronized JsonArray flag(Mailbox mb, String folderId, Collection<Long> ids, String value) {
        Folder f = folder(mb, folderId);
        List<Mail> flagged = mails(f, ids);
        JsonArray result = new JsonArray();
        for (Mail m : flagged) {
            switch (value) {
                case "seen": m.unseen = false; break;
                case "unseen": m.unseen = true; break;
                case "answered": m.answered = true; break;
                case "forwarded": m.forwarded = true; break;
                case "none": break;
                default: throw new ApiError(400, 4030, "unknown flag " + value);
            }
            String hash = hashId(mb, f, m);
            result.add(movedJson(mb, f, m, hash));
        }
        return result;
    }

    /** Marking as spam moves the mails into the spam folder. */
    synchronized JsonArray markSpam(Mailbox mb, String folderId, Collection<Long> ids) {
        Folder spam = roleFolder(mb, "spam");
        if (spam == null) {
            throw new ApiError(400, 4029, "no spam folder");
        }
        return move(mb, folderId, ids, mb, spam.id);
    }

    /** Unmarking moves mails out of the spam folder into the inbox; elsewhere it changes nothing. */
    synchronized JsonArray markNoSpam(Mailbox mb, String folderId, Collection<Long> ids) {
        Folder source = folder(mb, folderId);
        Folder inbox = roleFolder(mb, "inbox");
        if ("spam".equals(source.role) && inbox != null) {
            return move(mb, folderId, ids, mb, inbox.id);
        }
        return flag(mb, folderId, ids, "none");
    }

    /** Removes mails for good (the app itself moves mails to the trash before). */
    synchronized void delete(Mailbox mb, String folderId, Collection<Long> ids) {
        Folder f = folder(mb, folderId);
        for (Mail m : mails(f, ids)) {
            f.mails.remove(m.id);
        }
    }

    synchronized List<String> addToBlacklist(Mailbox mb, String pattern) {
        if (pattern == null || pattern.trim().isEmpty()) {
            throw new ApiError(400, 1000, "empty pattern");
        }
        mb.blacklist.add(pattern.trim().toLowerCase(Locale.ROOT));
        return new ArrayList<>(mb.blacklist);
    }

    private static boolean blocked(Mailbox mb, Mail m) {
        for (Address from : m.from) {
            String sender = from.email.toLowerCase(Locale.ROOT);
            for (String pattern : mb.blacklist) {
                if (pattern.equals(sender)
                        || (pattern.startsWith("*@") && sender.endsWith(pattern.substring(1)))
                        || (pattern.startsWith("@") && sender.endsWith(pattern))) {
                    return true;
                }
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ upload, send, save

    /** Keeps an upload for a later send or save; answers the attachment the app reads back. */
    synchronized JsonObject upload(User user, String uploadBaseUrl, String filename, String type, byte[] data) {
        if (data.length > user.maxEmailSize) {
            throw new ApiError(400, 4033, "attachment too big");
        }
        Part p = new Part();
        p.name = filename == null || filename.isEmpty() ? "attachment" : filename;
        p.type = type == null || type.isEmpty() ? "application/octet-stream" : type;
        p.data = data;
        p.charset = p.type.startsWith("text/") ? "UTF-8" : null;
        String id = String.valueOf(nextUploadId++);
        user.uploads.put(id, p);
        JsonObject json = new JsonObject();
        json.addProperty("name", p.name);
        json.addProperty("type", p.type);
        json.addProperty("size", data.length);
        json.addProperty("url", uploadBaseUrl + "/" + id);
        return json;
    }

    synchronized Part uploaded(User user, String uploadId) {
        Part p = user.uploads.get(uploadId);
        if (p == null) {
            throw new ApiError(404, 4034, "no upload " + uploadId);
        }
        return p;
    }

    /** Builds a mail from the app's payload (Mail.getJsonPayload). */
    private Mail mailFromPayload(User user, Mailbox mb, JsonObject payload) {
        Mail m = new Mail();
        String from = str(payload, "from", "").trim();
        Address sender = senderAddress(mb, from.isEmpty() ? mb.email : from);
        m.from.add(sender);
        m.to = parseAddresses(str(payload, "to", ""));
        m.cc = parseAddresses(str(payload, "cc", ""));
        m.bcc = parseAddresses(str(payload, "bcc", ""));
        m.subject = str(payload, "subject", "");
        m.prio = payload.has("prio") ? payload.get("prio").getAsInt() : 3;
        String body = str(payload, "msgBody", "");
        if ("text/html".equalsIgnoreCase(str(payload, "msgType", "text/plain"))) {
            m.html = body;
            m.plain = textOf(body);
        } else {
            m.plain = body;
        }
        m.sendDate = now();
        m.receivedDate = m.sendDate;
        int partNo = 2;
        for (JsonElement e : array(payload, "att")) {
            Part p = attachmentFromPayload(user, e.getAsJsonObject()).copy();
            p.partId = String.valueOf(partNo++);
            m.parts.add(p);
        }
        if (m.size() > user.maxEmailSize) {
            throw new ApiError(400, 4036, "message too big");
        }
        return m;
    }

    /** The sender must be the mailbox itself, one of its aliases or alternative senders. */
    private static Address senderAddress(Mailbox mb, String email) {
        if (mb.email.equalsIgnoreCase(email)) {
            return new Address(mb.name, mb.email);
        }
        List<Address> own = new ArrayList<>(mb.aliases);
        own.addAll(mb.alternativeSenders);
        for (Address a : own) {
            if (a.email.equalsIgnoreCase(email)) {
                return new Address(a.name.isEmpty() ? mb.name : a.name, a.email);
            }
        }
        throw new ApiError(400, 4022, "sender " + email + " does not belong to " + mb.email);
    }

    /** An uploaded file (by its url) or a part of a stored mail (by folderId, msgId and part_id). */
    private Part attachmentFromPayload(User user, JsonObject att) {
        String id = str(att, "id", "");
        if (!id.isEmpty()) {
            Mailbox source = mailbox(user, str(att, "email", ""));
            String partId = str(att, "part_id", id);
            return attachment(source, str(att, "folderId", ""), att.get("msgId").getAsLong(), partId);
        }
        String url = str(att, "url", "");
        String uploadId = url.substring(url.lastIndexOf('/') + 1);
        Part p = user.uploads.get(uploadId);
        if (p == null) {
            throw new ApiError(400, 4027, "unknown upload " + url);
        }
        Part named = p.copy();
        if (att.has("name") && !att.get("name").isJsonNull()) {
            named.name = att.get("name").getAsString();
        }
        return named;
    }

    /**
     * Sends: the mail lands in the sender's sent folder and in the inbox (or spam folder, for a
     * blocked sender) of every mailbox here that one of the recipients names. Answers the sent copy.
     */
    synchronized JsonObject send(User user, String email, JsonObject payload) {
        Mailbox mb = mailbox(user, email);
        Mail m = mailFromPayload(user, mb, payload);
        List<Address> recipients = new ArrayList<>(m.to);
        recipients.addAll(m.cc);
        recipients.addAll(m.bcc);
        if (recipients.isEmpty()) {
            throw new ApiError(400, 4025, "no recipient");
        }
        for (Address a : recipients) {
            if (!a.email.matches("[^@\\s]+@[^@\\s]+")) {
                throw new ApiError(400, 4025, "invalid recipient " + a.email);
            }
        }
        Folder sent = roleFolder(mb, "sent");
        if (sent == null) {
            throw new ApiError(400, 4022, "no sent folder");
        }
        checkQuota(mb, m.size());
        m.unseen = false;
        store(sent, m);

        Set<Mailbox> delivered = new LinkedHashSet<>();
        // Only addresses that belong to a mailbox of this store get a copy; mail to any other
        // address goes nowhere, where a mail service would hand it on to the recipient's own mail
        // server.
        for (Address a : recipients) {
            Mailbox target = receivingMailbox(a.email);
            if (target != null && delivered.add(target)) {
                deliver(target, m);
            }
        }

        JsonObject json = new JsonObject();
        json.addProperty("email", mb.email);
        json.addProperty("folderId", sent.id);
        json.addProperty("id", m.id);
        json.addProperty("hashId", hashId(mb, sent, m));
        return json;
    }

    /** Puts a copy into the mailbox's inbox, or its spam folder for a blocked sender; a full mailbox bounces. */
    private Folder deliver(Mailbox target, Mail original) {
        Mail copy = original.copy();
        copy.bcc = new ArrayList<>();
        copy.unseen = true;
        copy.answered = false;
        copy.forwarded = false;
        copy.recent = true;
        copy.receivedDate = now();
        Folder folder = blocked(target, copy) ? roleFolder(target, "spam") : null;
        if (folder == null) {
            folder = roleFolder(target, "inbox");
        }
        // A full mailbox, or one without an inbox, drops the copy with no notice to the sender,
        // while an SMTP server that has accepted a mail and cannot deliver it sends a delivery
        // failure report back to the sender.
        if (folder == null || used(target) + copy.size() > target.maxQuota) {
            return null;
        }
        store(folder, copy);
        return folder;
    }

    /** Stores a draft (or any mail the app saves) in the given folder; answers where it went. */
    synchronized JsonObject save(User user, String email, String folderId, JsonObject payload) {
        Mailbox mb = mailbox(user, email);
        Folder f = folder(mb, folderId);
        Mail m = mailFromPayload(user, mb, payload);
        checkQuota(mb, m.size());
        m.unseen = false;
        store(f, m);
        JsonObject json = new JsonObject();
        json.addProperty("email", mb.email);
        json.addProperty("folderId", f.id);
        json.addProperty("id", m.id);
        json.addProperty("hashId", hashId(mb, f, m));
        json.addProperty("error", "");
        return json;
    }

    // ------------------------------------------------------------------ ads, features, error log

    /**
     * The customer's mail ads; only a basic customer gets any. Positions count the list's mails
     * from 1 (the app places an ad at position p above the p-th mail).
     */
    synchronized JsonArray adsJson(User user, String adsBaseUrl) {
        JsonArray result = new JsonArray();
        if (!user.basic) {
            return result;
        }
        int position = 1;
        for (JsonObject ad : user.ads) {
            String base = adsBaseUrl + "/" + str(ad, "adId", "");
            JsonObject json = new JsonObject();
            json.addProperty("position", ad.has("position") ? ad.get("position").getAsInt() : position);
            json.addProperty("sender", str(ad, "sender", ""));
            json.addProperty("subject", str(ad, "subject", ""));
            json.addProperty("preview", str(ad, "preview", ""));
            json.addProperty("promotext", str(ad, "promotext", ""));
            json.addProperty("contentUrl", base + "/content");
            json.addProperty("unseen", ad.get("displays").getAsInt() == 0);
            JsonObject tracking = new JsonObject();
            tracking.addProperty("click", base + "/click");
            tracking.addProperty("display", base + "/display");
            tracking.addProperty("delete", base);
            json.add("tracking", tracking);
            JsonObject icons = new JsonObject();
            icons.addProperty("low", str(ad, "iconLow", ""));
            icons.addProperty("high", str(ad, "iconHigh", ""));
            json.add("icons", icons);
            result.add(json);
            position++;
        }
        return result;
    }

    /** The ad with this id of any user, or null. */
    private JsonObject ad(String adId) {
        for (User u : users) {
            for (JsonObject ad : u.ads) {
                if (str(ad, "adId", "").equals(adId)) {
                    return ad;
                }
            }
        }
        return null;
    }

    /** Counts a display or click; answers the ad's content for "content". */
    synchronized String trackAd(String adId, String action) {
        JsonObject ad = ad(adId);
        if (ad == null) {
            throw new ApiError(404, 1000, "no ad " + adId);
        }
        if (action.equals("display") || action.equals("click")) {
            String counter = action + "s";
            ad.addProperty(counter, ad.get(counter).getAsInt() + 1);
            return "";
        }
        return str(ad, "content", str(ad, "preview", ""));
    }

    synchronized void deleteAd(User user, String adId) {
        if (!user.ads.removeIf(ad -> str(ad, "adId", "").equals(adId))) {
            throw new ApiError(404, 1000, "no ad " + adId);
        }
    }

    synchronized JsonObject features() {
        return features.deepCopy();
    }

    synchronized void recordError(User user, JsonObject report) {
        JsonObject copy = report.deepCopy();
        copy.addProperty("cid", user.cid);
        errorReports.add(copy);
    }

    // ------------------------------------------------------------------ API for tests

    /** Folder ids of a mailbox, in the order the folder list shows them. */
    public synchronized List<String> folderIds(String email) {
        Mailbox mb = findMailbox(email);
        return mb == null ? Collections.emptyList() : new ArrayList<>(mb.folders.keySet());
    }

    /** The mails of one folder, newest first. */
    public synchronized List<MailView> mails(String email, String folderId) {
        Mailbox mb = findMailbox(email);
        List<MailView> result = new ArrayList<>();
        Folder f = mb == null ? null : mb.folders.get(folderId);
        if (f != null) {
            for (Mail m : f.mails.descendingMap().values()) {
                result.add(new MailView(mb, f, m));
            }
            result.sort((a, b) -> Long.compare(b.receivedDate, a.receivedDate));
        }
        return result;
    }

    /**
     * A mail arriving meanwhile from outside: delivered like a sent mail to the mailbox that owns
     * the address (inbox, or spam for a blocked sender). html may be null for a plain mail.
     */
    public synchronized MailView deliver(String toAddress, String fromAddress, String subject, String plain, String html) {
        Mailbox target = receivingMailbox(toAddress);
        if (target == null) {
            throw new IllegalArgumentException("no mailbox receives " + toAddress);
        }
        Mail m = new Mail();
        m.from = parseAddresses(fromAddress);
        m.to = parseAddresses(toAddress);
        m.subject = subject == null ? "" : subject;
        m.html = html == null ? "" : html;
        m.plain = plain != null ? plain : textOf(m.html);
        m.sendDate = now();
        m.receivedDate = m.sendDate;
        Folder f = deliver(target, m);
        if (f == null) {
            throw new IllegalStateException("mailbox " + target.email + " refused the mail");
        }
        return new MailView(target, f, f.mails.lastEntry().getValue());
    }

    /** A customer's address book, in the fields of the program's contacts path. */
    public synchronized List<JsonObject> contacts(String login) {
        List<JsonObject> result = new ArrayList<>();
        findUser(login).contacts.forEach(c -> result.add(c.deepCopy()));
        return result;
    }

    /** A customer's mail ads with their counts of displays and clicks. */
    public synchronized List<JsonObject> ads(String login) {
        List<JsonObject> result = new ArrayList<>();
        findUser(login).ads.forEach(ad -> result.add(ad.deepCopy()));
        return result;
    }

    public synchronized List<String> blacklist(String email) {
        Mailbox mb = findMailbox(email);
        return mb == null ? Collections.emptyList() : new ArrayList<>(mb.blacklist);
    }

    public synchronized List<JsonObject> errorReports() {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject o : errorReports) copies.add(o.deepCopy());
        return copies;
    }

    /** Lets every access token run out, so the app has to log in again (refresh tokens stay). */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    /** The addresses of all mailboxes of the user with this login. */
    public synchronized List<String> mailboxes(String login) {
        User user = findUser(login);
        List<String> result = new ArrayList<>();
        if (user != null) {
            for (Mailbox mb : user.mailboxes) result.add(mb.email);
        }
        return result;
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Parses a comma-separated address list such as {@code "Ann B" <ann@x.de>, bob@y.de}; commas
     * inside quotes or angle brackets do not split.
     */
    static List<Address> parseAddresses(String list) {
        List<Address> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        List<String> tokens = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        boolean angle = false;
        for (int i = 0; i < list.length(); i++) {
            char c = list.charAt(i);
            if (c == '\\' && quoted && i + 1 < list.length()) {
                current.append(c).append(list.charAt(++i));
                continue;
            }
            if (c == '"') quoted = !quoted;
            if (c == '<' && !quoted) angle = true;
            if (c == '>' && !quoted) angle = false;
            if ((c == ',' || c == ';') && !quoted && !angle) {
                tokens.add(current.toString());
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        tokens.add(current.toString());
        for (String token : tokens) {
            String t = token.trim();
            if (t.isEmpty()) continue;
            int lt = t.lastIndexOf('<');
            int gt = t.lastIndexOf('>');
            String name = "";
            String email = t;
            if (lt >= 0 && gt > lt) {
                email = t.substring(lt + 1, gt).trim();
                name = t.substring(0, lt).trim();
            }
            if (name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"")) {
                name = name.substring(1, name.length() - 1).replace("\\\"", "\"");
            }
            if (email.length() >= 2 && email.startsWith("\"") && email.endsWith("\"")) {
                email = email.substring(1, email.length() - 1);
            }
            result.add(new Address(name.equals(email) ? "" : name, email));
        }
        return result;
    }

    /** Plain text of an HTML body: tags dropped, common entities and white space folded. */
    static String textOf(String html) {
        if (html == null || html.isEmpty()) {
            return "";
        }
        String text = html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("(?i)<br\\s*/?>|</p>|</div>|</h\\d>|</li>", "\n")
                .replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&");
        return text.replaceAll("[ \\t]+", " ").replaceAll("\\n\\s*\\n+", "\n\n").trim();
    }

    private static String lastSegment(String folderId) {
        int cut = folderId.lastIndexOf(DELIMITER);
        return cut < 0 ? folderId : folderId.substring(cut + 1);
    }

    static byte[] utf8(String s) {
        return (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    static String md5(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return String.format("%032x", new BigInteger(1, digest.digest(utf8(input))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    private static Iterable<JsonElement> array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> result = new ArrayList<>();
        for (Iterator<JsonElement> it = array.iterator(); it.hasNext(); ) {
            result.add(it.next().getAsJsonObject());
        }
        return result;
    }
}
