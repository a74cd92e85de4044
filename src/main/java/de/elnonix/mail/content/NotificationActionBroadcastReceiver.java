/*
 * Turns actions from the insufficient-storage notification into database changes on pending MOVE
 * actions for the mails listed in the hash-id extra. Static factories build intents and
 * PendingIntents that carry those ids. onReceive opens an OrmLite helper, dispatches on the intent
 * action, and afterwards releases the helper and dismisses the notification. Delete-instantly
 * rewrites the moves as deletes and triggers a sync, rollback undoes moves into the trash folder,
 * and fallback opens NotificationActionActivity so the user can choose. Each database branch runs
 * in one transaction and notifies observers of the mail content URI only when a mail row changed.
 */
package de.elnonix.mail.content;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.collect.Collections2;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;

import de.elnonix.dagger2.app.DaggerBroadcastReceiver;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.PendingMailAction;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.BroadcastComponent;
import de.elnonix.mail.dagger.component.DaggerBroadcastComponent;
import de.elnonix.mail.push.FirebaseNotificationHelper;
import de.elnonix.mail.sync.Syncronizer;

import java.sql.SQLException;
import java.util.Collection;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receiver for delegating the actions triggered by a notification to the {@link Syncronizer}.
 */
public class NotificationActionBroadcastReceiver extends DaggerBroadcastReceiver<BroadcastComponent, ApplicationComponent> {
	/**
	 * Key of the String[] extra holding mail hash ids. NotificationActionActivity reads it and
	 * passes the whole extras bundle back.
	 */
	public static final String EXTRA_HASH_IDS = "hashIds";
	/**
	 * The action strings are matched in the switch below. Because they differ, each kind of
	 * PendingIntent gets its own slot.
	 */
	private static final String ACTION_DELETE_INSTANTLY = "deleteInstantly";
	private static final String ACTION_ROLLBACK = "rollback";
	private static final String ACTION_FALLBACK = "fallback";
	private static final Logger LOG = LoggerFactory.getLogger("notification_action_receiver");
	/**
	 * Filled in through onInject. Used only after delete-instantly has changed rows, to sync
	 * pending mails.
	 */
	@Inject
	Syncronizer synchronizer;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		super.onReceive(context, intent);

		// A null context, intent or action skips everything, including the notification dismissal.
		if (context != null && intent != null && intent.getAction() != null) {
			// Each getHelper here is paired with the releaseHelper in finally, which also runs
			// when handling throws.
			final MailDatabase db = OpenHelperManager.getHelper(context, MailDatabase.class);

			try {
				onReceive(context, intent, db);
			} catch (SQLException e) {
				// Database failures are logged and not rethrown. callInTransaction has already
				// rolled back the transaction, so no partial updates remain.
				LOG.error(e.getClass().getSimpleName(), e);
			} finally {
				// dismiss the insufficient storage notification
				FirebaseNotificationHelper.dismiss(context, 3);
				OpenHelperManager.releaseHelper();
			}
		}
	}

	private void onReceive(final Context context, final Intent intent, final MailDatabase db) throws SQLException {
		final String[] hashIds = intent.getStringArrayExtra(EXTRA_HASH_IDS);

		// A missing or empty id array ends here without touching the database. The caller still
		// dismisses the notification.
		if (ArrayUtils.isEmpty(hashIds)) {
			return;
		}

		switch (intent.getAction()) {
			case ACTION_DELETE_INSTANTLY:
				handleDeleteInstantly(context, db, hashIds);
				break;
			case ACTION_ROLLBACK:
				handleRollback(context, db, hashIds);
				break;
			case ACTION_FALLBACK:
				handleFallback(context, intent);
				break;
			default:
				// no-op
		}
	}

	/**
	 * Rewrites pending moves as deletes in one transaction and returns how many mail rows were
	 * updated.
	 */
	private void handleDeleteInstantly(final Context context, final MailDatabase db, final String[] hashIds) throws SQLException {
		final int affectedRows = TransactionManager.callInTransaction(db.getConnectionSource(), new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				int result = 0;
				final Dao<PendingMailAction, String> pendingMailActionDao = db.aquireDao(PendingMailAction.class);
				final Dao<Mail, String> mailDao = db.aquireDao(Mail.class);

				final QueryBuilder<PendingMailAction, String> qb = pendingMailActionDao.queryBuilder();
				// Only MOVE actions for the given ids are selected. Actions already rewritten to
				// DELETE are skipped, so a repeated broadcast updates nothing and triggers no
				// sync.
				final CloseableIterator<PendingMailAction> iter = pendingMailActionDao.iterator(
						qb.where()
								.in("mail_hash_id", hashIds)
								.and()
								.eq("pending_action", PendingMailAction.Action.MOVE)
								.prepare());

				try {
					while (iter.hasNext()) {
						final PendingMailAction currentPendingAction = iter.next();
						currentPendingAction.pendingAction = PendingMailAction.Action.DELETE;
						currentPendingAction.folderTo = "";
						// revert changes already processed in the local database
						final Mail affectedMail = mailDao.queryForId(currentPendingAction.hashId);

						if (affectedMail != null) {
							// The local mail goes back to its source folder, flagged as deleted,
							// to match the rewritten action.
							affectedMail.deleted = true;
							affectedMail.folderId = currentPendingAction.folderFrom;
							result += mailDao.update(affectedMail);
						}

						// The pending action is updated even when its mail is missing, but only
						// mail rows count. Two ids with one mail gone give a result of 1.
						pendingMailActionDao.update(currentPendingAction);
					}
				} finally {
					// Closes the underlying cursor even if an update throws mid-loop.
					iter.closeQuietly();
				}

				return result;
			}
		});

		// Sync and change notification happen only when at least one mail row changed.
		if (affectedRows > 0) {
			synchronizer.syncPendingMails();
			context.getContentResolver().notifyChange(ContentUris.contentUri(Mail.class), null);
		}
	}

	private void handleRollback(final Context context, final MailDatabase db, final String[] hashIds) throws SQLException {
		final int affectedRows = TransactionManager.callInTransaction(db.getConnectionSource(), new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				final Dao<PendingMailAction, String> pendingMailActionDao = db.aquireDao(PendingMailAction.class);
				final Dao<Mail, String> mailDao = db.aquireDao(Mail.class);
				final QueryBuilder<PendingMailAction, String> qb = pendingMailActionDao.queryBuilder();
				final CloseableIterator<PendingMailAction> iter = pendingMailActionDao.iterator(
						qb.where()
								.in("mail_hash_id", hashIds)
								.and()
								.eq("pending_action", PendingMailAction.Action.MOVE)
								.prepare());

				int result = 0;
				Folder trashFolder = null;

				try {
					while (iter.hasNext()) {
						final PendingMailAction currentPendingAction = iter.next();

						// The trash folder is looked up once, from the first action's email, and
						// reused for every later action. If none exists the loop stops and nothing
						// is rolled back.
						if (null == trashFolder) {
							Optional<Folder> trashFolderOptional = Folder.findTrashFolderByEmail(currentPendingAction.email, db);

							if (trashFolderOptional.isPresent()) {
								trashFolder = trashFolderOptional.get();
							} else {
								break;
							}
						}

						// Only moves into that trash folder are reverted. Other MOVE actions stay
						// pending and unchanged.
						if  (StringUtils.equals(trashFolder.folderId, currentPendingAction.folderTo)) {
							// revert all changes made to the mail concerning this pending action
							final Mail affectedMail = mailDao.queryForId(currentPendingAction.hashId);
							if (affectedMail != null) {
								affectedMail.deleted = false;
								affectedMail.folderId = currentPendingAction.folderFrom;
								result += mailDao.update(affectedMail);
							}

							// The pending move is removed entirely, unlike delete-instantly, which
							// keeps the action and rewrites it.
							pendingMailActionDao.delete(currentPendingAction);
						}
					}
				} finally {
					iter.closeQuietly();
				}

				return result;
			}
		});

		// Unlike delete-instantly, no sync is triggered here, only the content change
		// notification.
		if (affectedRows > 0) {
			context.getContentResolver().notifyChange(ContentUris.contentUri(Mail.class), null);
		}
	}

	private void handleFallback(final Context context, final Intent intent) {
		// create intent to start the activity in fallback
		final Intent newIntent = new Intent(context, NotificationActionActivity.class);
		// All extras, including the hash ids, are copied so the activity can forward them in its
		// own broadcast.
		newIntent.putExtras(intent);
		// Starting an activity from a receiver's non-activity context requires
		// FLAG_ACTIVITY_NEW_TASK.
		newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(newIntent);
	}

	/**
	 * Used by NotificationActionActivity with its received extras and by the PendingIntent factory
	 * below.
	 */
	public static Intent createDeleteInstantlyIntent(final Context context, final Bundle extras) {
		final Intent intent = new Intent(context, NotificationActionBroadcastReceiver.class);
		intent.setAction(ACTION_DELETE_INSTANTLY);
		intent.putExtras(extras);

		return intent;
	}

	public static Intent createRollbackIntent(final Context context, final Bundle extras) {
		final Intent intent = new Intent(context, NotificationActionBroadcastReceiver.class);
		intent.setAction(ACTION_ROLLBACK);
		intent.putExtras(extras);

		return intent;
	}

	/**
	 * Request code 0 with FLAG_CANCEL_CURRENT means a new PendingIntent cancels the earlier one of
	 * the same action. Extras do not count when PendingIntents are matched, so only the latest id
	 * list stays live.
	 */
	public static PendingIntent createDeleteInstantlyPendingIntent(final Context context, final Collection<PendingMailAction> pendingMailActions) {
		return PendingIntent.getBroadcast(context, 0, createDeleteInstantlyIntent(context, createIntentExtras(pendingMailActions)), PendingIntent.FLAG_CANCEL_CURRENT);
	}

	public static PendingIntent createRollbackPendingIntent(final Context context, final Collection<PendingMailAction> pendingMailActions) {
		return PendingIntent.getBroadcast(context, 0, createRollbackIntent(context, createIntentExtras(pendingMailActions)), PendingIntent.FLAG_CANCEL_CURRENT);
	}

	/**
	 * Builds its intent inline, since there is no public fallback intent factory. Otherwise it
	 * follows the same pattern, with the same cancel-current behaviour.
	 */
	public static PendingIntent createFallbackPendingIntent(final Context context, final Collection<PendingMailAction> pendingMailActions) {
		final Intent intent = new Intent(context, NotificationActionBroadcastReceiver.class);
		intent.setAction(ACTION_FALLBACK);
		intent.putExtras(createIntentExtras(pendingMailActions));

		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	}

	private static Bundle createIntentExtras(final Collection<PendingMailAction> pendingMailActions) {
		// transform returns a lazy view, and toArray below copies it once. The order of the ids
		// follows the collection's iteration order.
		final Collection<String> hashIds = Collections2.transform(pendingMailActions, new Function<PendingMailAction, String>() {
			@Override
			public String apply(final PendingMailAction pendingMailAction) {
				return pendingMailAction.hashId;
			}
		});
		final Bundle extras = new Bundle(1);
		extras.putStringArray(EXTRA_HASH_IDS, hashIds.toArray(new String[hashIds.size()]));

		return extras;
	}

	@Override
	protected void onInject(BroadcastComponent component) {
		component.inject(this);
	}

	/**
	 * Builds the broadcast component from the application component. onInject then uses it to fill
	 * synchronizer.
	 */
	@Override
	protected BroadcastComponent setupComponent(ApplicationComponent component) {
		return DaggerBroadcastComponent.builder().applicationComponent(component).build();
	}
}
