/*
 * An immutable pair: the URIs to notify after a mail action, and the string resource for the
 * message to the user.
 */
package de.elnonix.mail.commands;

import android.net.Uri;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Result of a mail action run by a command: the content URIs whose listeners are told about the
 * change, and the string resource of the message shown to the user.
 */
public class MailActionResult {
    /**
     * The iterable is stored as given and not copied, so changes the caller makes to it later show
     * up in the getter.
     */
    private final Iterable<Uri> urisToNotifyAboutChange;
    private final int responseMessageStringRes;

    public MailActionResult(Iterable<Uri> urisToNotifyAboutChange, int responseMessageStringRes) {
        this.urisToNotifyAboutChange = urisToNotifyAboutChange;
        this.responseMessageStringRes = responseMessageStringRes;
    }

    public Iterable<Uri> getUrisToNotifyAboutChange() {
        return urisToNotifyAboutChange;
    }

    public int getResponseMessageStringRes() {
        return responseMessageStringRes;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("urisToNotifyAboutChange", urisToNotifyAboutChange)
                .append("responseMessageStringRes", responseMessageStringRes)
                .toString();
    }
}
