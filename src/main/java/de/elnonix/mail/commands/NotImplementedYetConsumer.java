/*
 * A MailActionResult that ignores its constructor arguments. It always reports the not-implemented
 * text and null URIs, so NotifyAndSyncConsumer sends no change notifications for it.
 */
package de.elnonix.mail.commands;

import android.net.Uri;

import de.elnonix.mail.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotImplementedYetConsumer extends MailActionResult {

    private static final Logger LOG = LoggerFactory.getLogger(NotImplementedYetConsumer.class.getSimpleName());

    public NotImplementedYetConsumer(Iterable<Uri> urisToNotifyAboutChange, int responseMessageStringRes) {
        super(urisToNotifyAboutChange, responseMessageStringRes);
    }

    @Override
    public int getResponseMessageStringRes() {
        return R.string.not_implemented_yet;
    }

    @Override
    public Iterable<Uri> getUrisToNotifyAboutChange() {
        return null;
    }
}
