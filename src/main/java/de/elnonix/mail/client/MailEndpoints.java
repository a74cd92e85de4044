/*
 * Builds absolute URLs for the mail REST API. Each builder fills the placeholders of a path
 * template with the account cid and the caller's values. It then percent-encodes the path with
 * Uri.encode, leaving the characters "@#&=*+-_.,:!?()/~'%" literal, and prefixes the current host.
 * The cid and host are read from their providers on every call and never cached, so a change
 * applies to the next URL built. The class also acts as the Provider<LoginUri> that GsonRequest
 * consults to tell whether a request targets the login URL.
 */
package de.elnonix.mail.client;

import android.net.Uri;
import android.text.TextUtils;

import com.google.common.base.Optional;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.account.LoginUri;
import de.elnonix.mail.client.models.MailAuthorization;
import de.elnonix.mail.content.Host;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.utils.Utils;

import java.util.Collection;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class MailEndpoints implements Provider<LoginUri> {

    private final Provider<Host> mailHostProvider;
    private final Provider<Cid> cidProvider;

    public MailEndpoints(Provider<Host> mailHostProvider, Provider<Cid> cidProvider) {
        this.mailHostProvider = mailHostProvider;
        this.cidProvider = cidProvider;
    }

    /**
     * Always returns a present Optional wrapping the login URI.
     */
    @Override
    public Optional<LoginUri> get() {
        return Optional.of(getOrDefault());
    }

    @Override
    public LoginUri getOrDefault() {
        // The login URL has no cid segment, and GsonRequest matches it by string equality, so it
        // must be built with the same host prefix as request URLs.
        return new LoginUri(prependHost("/login"));
    }

    public String getMessageCount(String emailAddress, String folderId) {
        String templateMailListLast = "/{cid}/mail/{email}/{folderId}/messages";
        return prependHost(
                Uri.encode(templateMailListLast
                                .replace("{cid}", fetchCid())
                                .replace("{email}", emailAddress)
                                .replace("{folderId}", folderId),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String getUnseen(String emailAddress, String folderId) {
        String templateMailListLast = "/{cid}/mail/{email}/{folderId}/unseen";
        return prependHost(
                Uri.encode(templateMailListLast
                                .replace("{cid}", fetchCid())
                                .replace("{email}", emailAddress)
                                .replace("{folderId}", folderId),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String getContacts() {
        String getContacts = "/{cid}/contacts";
        // Only the cid is substituted, so the contacts URL depends on no mailbox.
        return prependHost(
                Uri.encode(getContacts.replace("{cid}", fetchCid()),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String uploadFile(String emailAddress) {
        String uploadFile = "/{cid}/mail/{email}/upload";
        return prependHost(
                Uri.encode(uploadFile
                                .replace("{cid}", fetchCid())
                                .replace("{email}", emailAddress),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String getAttachments(String emailAddress, String folderId, long messageId) {
        // The message id is inserted as a decimal number, for example 4711 becomes
        // ".../4711/attachments/all/meta".
        String attachments = "/{cid}/mail/{email}/{folderId}/{id}/attachments/all/meta";
        return prependHost(
                Uri.encode(attachments
                                .replace("{cid}", fetchCid())
                                .replace("{email}", emailAddress)
                                .replace("{folderId}", folderId)
                                .replace("{id}", String.valueOf(messageId)),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    @Deprecated
    public String downloadAttachment(String emailAddress, String folderId, long messageId,
                                     String partId) {
        String downloadAttachement = "/{cid}/mail/{email}/{folderId}/{id}/downloadattachment/{partid}";
        return prependHost(
                Uri.encode(downloadAttachement
                                .replace("{cid}", fetchCid())
                                .replace("{email}", Utils.nvl(emailAddress, ""))
                                .replace("{folderId}", Utils.nvl(folderId, ""))
                                .replace("{id}", String.valueOf(messageId))
                                .replace("{partid}", Utils.nvl(partId, "")),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String deleteMessage(String emailAddress, String folderId, Collection<Long> messageId) {
        // Ids are joined with commas, which stay literal, so [12, 15] gives ".../12,15". An empty
        // collection leaves an empty last segment.
        String deleteMail = "/{cid}/mail/{email}/{folderId}/{id}";
        return prependHost(
                Uri.encode(deleteMail
                                .replace("{cid}", fetchCid())
                                .replace("{email}", emailAddress)
                                .replace("{folderId}", folderId)
                                .replace("{id}", TextUtils.join(",", messageId)),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String addToBlackList(String email, String mailPattern) {
        String addblacklist = "/{cid}/mail/{email}/addblacklist/{pattern}";
        // Only characters outside the allowed set are percent-encoded, so a space in the pattern
        // becomes %20 while '*' and '@' stay as they are.
        return prependHost(
                Uri.encode(addblacklist
                                .replace("{cid}", fetchCid())
                                .replace("{email}", email)
                                .replace("{pattern}", mailPattern),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String saveMessageToFolder(String emailAddress, String folderId) {
        String saveMail = "/{cid}/mail/{email}/{folderId}/save";
        return prependHost(
                Uri.encode(saveMail
                                .replace("{cid}", fetchCid())
                                .replace("{email}", emailAddress)
                                .replace("{folderId}", folderId),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String sendMessage(String emailAddress) {
        String sendMail = "/{cid}/mail/{email}/send";
        return prependHost(
                Uri.encode(sendMail
                                .replace("{cid}", fetchCid())
                                .replace("{email}", emailAddress),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String mail(String emailAddress, String folderId, int start) {
        // The page size is fixed at 50, and since '?', '&' and '=' are allowed, the query survives
        // encoding. For example, start 100 gives "?limit=50&start=100&sortdir=desc".
        String mail = "/{cid}/mail/{email}/{folderId}?limit={limit}&start={start}&sortdir=desc";
        return prependHost(
                Uri.encode(mail
                                .replace("{cid}", fetchCid())
                                .replace("{email}", emailAddress)
                                .replace("{folderId}", folderId)
                                .replace("{limit}", String.valueOf(50))
                                .replace(
                                        "{start}",
                                        String.valueOf(start)
                                ),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String uids(String emailAddress, String folderId) {
        String uids = "/{cid}/mail/{email}/{folderId}/uids";
        return prependHost(
                Uri.encode(uids
                                .replace("{cid}", fetchCid())
                                .replace("{email}", emailAddress)
                                .replace("{folderId}", folderId),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String mailBody(String emailAddress, String folderId, long messageId) {
        String mailBody = "/{cid}/mail/{email}/{folderId}/{id}/body";
        return prependHost(
                Uri.encode(mailBody
                                .replace("{cid}", fetchCid())
                                .replace("{email}", emailAddress)
                                .replace("{folderId}", folderId)
                                .replace("{id}", String.valueOf(messageId)),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public Uri buildUriToFlagMessages(final String emailAddress, final String folderId, MessageFlag flag, Collection<Long> messageIds) {
        Uri uri;
        String flagMessage;
        // SPAM and NO_SPAM have dedicated endpoints; every other flag uses the generic flag path.
        switch (flag) {
            case SPAM:
                String markSpam = "/{cid}/mail/{email}/{folderId}/{id}/markspam";
                flagMessage = markSpam;
                break;
            case NO_SPAM:
                String markNoSpam = "/{cid}/mail/{email}/{folderId}/{id}/marknospam";
                flagMessage = markNoSpam;
                break;
            default:
                String messageFlag = "/{cid}/mail/{email}/{folderId}/{id}/flag/{value}";
                flagMessage = messageFlag;
                break;
        }
        String url = Uri.encode(flagMessage
                        .replace("{cid}", fetchCid())
                        .replace("{email}", emailAddress)
                        .replace("{folderId}", folderId)
                        .replace("{id}", TextUtils.join(",", messageIds))
                        .replace("{value}",
                                flag.name().toLowerCase(Locale.US)),
                "@#&=*+-_.,:!?()/~'%");
        // Unlike the other builders, this returns a parsed Uri rather than a String.
        uri = Uri.parse(prependHost(url));
        return uri;
    }

    public String moveMessage(final String emailAddress, String folderId, String targetFolder,
                              Collection<Long> messageIds) {
        // {targetemail} is filled with the source address, so source and target mailbox in the URL
        // are always the same.
        String moveMail = "/{cid}/mail/{email}/{folderId}/{id}/moveto/{targetemail}/{targetFolder}";
        return prependHost(
                Uri.encode(moveMail
                                .replace("{cid}", fetchCid())
                                .replace("{email}", emailAddress)
                                .replace("{folderId}", folderId)
                                .replace("{id}", TextUtils.join(",", messageIds))
                                .replace("{targetemail}", emailAddress)
                                .replace("{targetFolder}", targetFolder),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String emailAccounts(Optional<MailAuthorization> mailAuthorization) {
        String emailAccounts = "/{cid}/session/accounts";

        // Uses the cid from the given authorization when present, otherwise the provider's cid.
        return prependHost(
                Uri.encode(emailAccounts
                                .replace("{cid}", mailAuthorization.isPresent() ? mailAuthorization.get().cid : fetchCid()),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String folderList(Optional<MailAuthorization> mailAuthorization, String emailAddress) {
        String folderList = "/{cid}/mail/{email}/folders";

        return prependHost(
                Uri.encode(folderList
                                .replace("{cid}", mailAuthorization.isPresent() ? mailAuthorization.get().cid : fetchCid())
                                .replace("{email}", emailAddress),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String logError() {
        String logError = "/{cid}/log/error";
        return prependHost(
                Uri.encode(logError.replace("{cid}", fetchCid()),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String quota(String emailAddress) {
        // Passing an empty custom cid makes the two-argument overload fall back to fetchCid.
        return quota("", emailAddress);
    }

    public String quota(String customCid, String emailAddress) {
        String quota = "/{cid}/mail/{email}/quota";
        return prependHost(
                Uri.encode(quota
                                .replace("{cid}", StringUtils.isEmpty(customCid) ? fetchCid() : customCid)
                                .replace("{email}", emailAddress),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String providers(String customCid) {
        // The filter query is kept intact because '?' and '=' are in the allowed set.
        String providers = "/{cid}/externalAccounts?filter=android-postfach-liste";
        return prependHost(
                Uri.encode(providers.replace("{cid}", StringUtils.isEmpty(customCid) ? fetchCid() : customCid),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String emptyFolder(String emailAddress, String folderId) {
        // This builds the same URL as getMessageCount for equal arguments.
        String deleteFolder = "/{cid}/mail/{email}/{folderId}/messages";
        return prependHost(
                Uri.encode(deleteFolder
                                .replace("{cid}", fetchCid())
                                .replace("{email}", emailAddress)
                                .replace("{folderId}", folderId),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String createExternalAccount(String customCid) {
        String createEa = "/{cid}/externalAccounts";
        return prependHost(
                Uri.encode(createEa.replace("{cid}",
                                StringUtils.isEmpty(customCid) ? fetchCid() : customCid),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String deleteExternalAccount(String externalAccountEmail) {
        String deleteEA = "/{cid}/externalAccounts/{externalAccountEmail}";
        // The external account address is inserted verbatim, and '@' stays literal.
        return prependHost(
                Uri.encode(deleteEA.replace("{cid}", fetchCid())
                                .replace("{externalAccountEmail}", externalAccountEmail),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    private String fetchCid() {
        // The cid is read fresh on each call, so an account switch takes effect in the next URL
        // built.
        return cidProvider.getOrDefault().value;
    }

    private String prependHost(String apiPath) {
        // Every builder goes through here, so the host's getAbsoluteUri decides the scheme, host
        // and any base path.
        return mailHostProvider.getOrDefault().getAbsoluteUri(apiPath);
    }

    public String sessionInfo() {
        return prependHost(
                Uri.encode("/{cid}/session/info".replace("{cid}", fetchCid()),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    /**
     * This path has no cid segment. After prefixing, every "v1.1" in the full URL becomes "v2.0",
     * so a host yielding ".../v1.1/mail/ads/inbox" results in ".../v2.0/mail/ads/inbox"; without
     * "v1.1" the URL is unchanged.
     */
    public String mailAds() {
        return prependHost(
                Uri.encode("/mail/ads/inbox",
                        "@#&=*+-_.,:!?()/~'%")
        ).replace("v1.1", "v2.0");
    }

    public String createFolder(final String emailAddress, String parentFolderId, String folderName) {
        String createFolderString = "/{cid}/mail/{email}/{parentFolderId}/create/{name}";
        return prependHost(
                Uri.encode(createFolderString
                                .replace("{cid}", fetchCid())
                                .replace("{email}", emailAddress)
                                .replace("{parentFolderId}", parentFolderId)
                                .replace("{name}", Uri.encode(folderName)),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String deleteFolder(final String emailAddress, String folderId) {
        String deleteFolder = "/{cid}/mail/{email}/{folderId}";
        return prependHost(
                Uri.encode(deleteFolder
                                .replace("{cid}", fetchCid())
                                .replace("{email}", emailAddress)
                                .replace("{folderId}", folderId),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    public String renameFolder(String emailAddress, String currentFolderId, String newFolderName) {
        String rename = "/{cid}/mail/{email}/{folderId}/rename/{name}";
        return prependHost(
                Uri.encode(rename
                                .replace("{cid}", fetchCid())
                                .replace("{email}", emailAddress)
                                .replace("{folderId}", currentFolderId)
                                .replace("{name}", Uri.encode(newFolderName)),
                        "@#&=*+-_.,:!?()/~'%"));
    }

    /**
     * Lowercased names of the non-spam values become the {value} segment in
     * buildUriToFlagMessages; SPAM and NO_SPAM select their own paths.
     */
    public enum MessageFlag {NONE, UNSEEN, SEEN, ANSWERED, FORWARDED, SPAM, NO_SPAM}
}
