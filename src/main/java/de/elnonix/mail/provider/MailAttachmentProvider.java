/*
 * Exposes one mail's attachments as an Observable. Each subscription runs a fresh DAO query on an
 * io thread for attachments whose mail column equals the mail's hash id, and the list is delivered
 * on the given scheduler.
 */
package de.elnonix.mail.provider;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.content.entities.ImmutableMail;
import de.elnonix.mail.content.entities.MailInterface;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailAttachmentProvider extends Observable<List<Attachment>> {

	private static final Logger LOG = LoggerFactory.getLogger(MailAttachmentProvider.class.getSimpleName());

	private final MailDatabase db;
	private final Scheduler scheduler;
	private final MailInterface mail;

	public MailAttachmentProvider(MailDatabase mailDatabase, Scheduler scheduler, ImmutableMail mail) {
		this.db = mailDatabase;
		this.scheduler = scheduler;
		this.mail = mail;
	}

	private Observable<List<Attachment>> getAttachments() {
		return Observable.fromCallable(() ->
				this.db.aquireDao(Attachment.class).queryForEq("mail", mail.getHashId())
		);
	}

	@Override
	protected void subscribeActual(Observer<? super List<Attachment>> observer) {
		// Nothing is cached, so every subscriber causes its own query; a SQLException from the DAO
		// arrives as onError.
		getAttachments()
				.observeOn(scheduler)
				.subscribeOn(Schedulers.io())
				.subscribeWith(observer);
	}
}
