/*
 * Resolves a mail's body as an HTML string for display, trying three sources in order: the body
 * URL itself for MAIL_AD mails, then a stored MailBody row, then the API. Stored and fetched
 * bodies both pass through extractTextFromMailBody, which puts the content into the supplied
 * template. Lookup work is subscribed on an io thread, and the result is delivered on the given
 * scheduler.
 */
package de.elnonix.mail.provider;

import com.j256.ormlite.dao.Dao;

import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.ImmutableMail;
import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.content.entities.MailInterface;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailBodyProvider extends Maybe<String>
{
	private static final Logger LOG = LoggerFactory.getLogger(MailBodyProvider.class.getSimpleName());

	private final MailDatabase db;
	private final ApiClient apiClient;
	private final Scheduler scheduler;
	private final MailInterface mail;
	private final String htmlTemplate;


	public MailBodyProvider(MailDatabase db, Scheduler scheduler, ImmutableMail mail, ApiClient apiClient, String htmlTemplate)
	{
		this.db = db;
		this.scheduler = scheduler;
		this.mail = mail;
		this.apiClient = apiClient;
		this.htmlTemplate = htmlTemplate;
	}

	@Override
	protected void subscribeActual(MaybeObserver<? super String> observer)
	{
		// Each switchIfEmpty runs its source only when the previous one completed empty; the
		// database callable runs only when that fallback is subscribed.
		returnUrlIfMailAd()
				.subscribeOn(Schedulers.io())
				.switchIfEmpty(lookupMailBodyInDatabase(db))
				.switchIfEmpty(this::fetchMailBodyFromApi)
				.observeOn(scheduler)
				.subscribeWith(observer);
	}

	private Maybe<String> returnUrlIfMailAd()
	{
		if ("MAIL_AD".equals(mail.getStore()))
		{
			return Maybe.just(mail.getMailBodyUrl());
		}
		else
		{
			return Maybe.empty();
		}
	}

	private Maybe<String> lookupMailBodyInDatabase(MailDatabase serialMailDatabase)
	{
		// Returning null completes the Maybe empty, which hands off to the API fetch; this happens
		// with no database, no row or an SQLException.
		return Maybe.fromCallable(() -> {
			if (serialMailDatabase != null)
			{
				try
				{
					Dao dao = serialMailDatabase.aquireDao(MailBody.class);
					MailBody mailBody = (MailBody) dao.queryForFirst(dao.queryBuilder().where().eq("mail_hash_id", mail.getHashId()).prepare());
					return extractTextFromMailBody(mailBody);
				}
				catch (SQLException e)
				{
					LOG.error("SQLException occurred during mailBody lookup.");
				}
			}
			return null;
		});
	}

	private void fetchMailBodyFromApi(MaybeObserver<? super String> observer)
	{
		apiClient.fetchMessageBody(
				mail.getEmail(),
				mail.getFolder().folderId,
				mail.getId(),
				mailBody -> observer.onSuccess(extractTextFromMailBody(mailBody)),
				error -> observer.onError(error.getCause() != null ? error.getCause() : error)
		);
	}

	private String extractTextFromMailBody(MailBody mailBody)
	{
		if (mailBody != null)
		{
			String mailContent;

			// Non-blank HTML wins and is used trimmed. Otherwise the plain text is HTML-escaped
			// and newlines become <br /> tags, e.g. "a < b\nc" becomes "a &lt; b<br />c".
			if (StringUtils.isNotEmpty(mailBody.html) && StringUtils.isNotEmpty(mailBody.html.trim()))
			{
				mailContent = mailBody.html.trim();
			}
			else
			{
				mailContent = StringEscapeUtils.escapeHtml4(mailBody.plain.trim());
				mailContent = mailContent.replace("\n", "<br />");
			}

			// Every {{content}} placeholder in the template is replaced.
			return htmlTemplate.replace("{{content}}", mailContent);
		}
		else
		{
			return null;
		}
	}
}
