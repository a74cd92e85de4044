package de.elnonix.mail.content;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Container for important properties of a mail.
 * Its hashCode solely relies on the hashId.
 * As a side effect its own object identity doesn't matter, which can be
 * used to make it object identical and the internal hash id uniquely
 * identifying the mail even in a collection.
 * </p>
 *
 */
public class MailStat {
    public final String mailHashId;
    public final boolean unseen;
    public final boolean isAdMail;

    public MailStat(final String hashId, final boolean unseen, final boolean isAdMail) {
        this.mailHashId = hashId;
        this.unseen = unseen;
        this.isAdMail = isAdMail;
    }

    /**
     * Equality uses only the hash id; unseen and isAdMail are ignored, so a set holds one entry
     * per mail whatever its flags.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof MailStat) {
            return StringUtils.equals(((MailStat) obj).mailHashId, mailHashId);
        }

        // obj is not a MailStat here, so this identity check always returns false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Throws when the hash id is null, although equals accepts null ids.
        return mailHashId.hashCode();
    }

    @Override
    public String toString() {
        return mailHashId;
    }
}
