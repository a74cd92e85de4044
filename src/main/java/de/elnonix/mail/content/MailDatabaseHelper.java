/*
 * Static helpers that read and write ORMLite entities of MailDatabase, either directly with a
 * database the caller passes in or as RunnableTask jobs submitted to one shared pool of four
 * threads. Each background job obtains the database through OpenHelperManager.getHelper and
 * releases it in a finally block, so each get is paired with a release. An SQL error becomes a
 * null result, which onPostExecute maps to Callback.notFound; an empty list goes to
 * ListCallback.empty, and anything else goes to finished. Writes that change rows notify the
 * content resolver at the entity's URI so that observers reload. The Observable variant runs the
 * same kind of query on the RxJava io scheduler instead of the pool.
 */
package de.elnonix.mail.content;

import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.content.entities.Contact;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.PendingMailAction;
import de.elnonix.mail.content.entities.UnseenPushMail;
import de.elnonix.mail.utils.FileUtilsCompat;
import de.elnonix.mail.utils.RunnableTask;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailDatabaseHelper
{

	private static final Logger LOG = LoggerFactory.getLogger(MailDatabaseHelper.class.getSimpleName());

	/**
	 * Shared by every method below that submits a task, so at most four database jobs run at once;
	 * later submissions wait in the executor's queue.
	 */
	private static final ExecutorService THREAD_POOL = Executors.newFixedThreadPool(4);

	/**
	 * Wraps the single entity in a one-element list and delegates to the collection version.
	 */
	public static <T> DatabaseStats insertOrUpdate(Context context, MailDatabase database, T dao,
			SyncResult syncResult, Class<T> clazz)
	{
		return insertOrUpdate(context, database, Arrays.asList(dao), syncResult, clazz);
	}

	/**
	 * Overload without a SyncResult, so only the returned DatabaseStats record the counts.
	 */
	public static <T> DatabaseStats insertOrUpdate(Context context, MailDatabase database, Collection<T> dao,
			Class<T> clazz)
	{
		return insertOrUpdate(context, database, dao, null, clazz);
	}

	/**
	 * Saves each entry with createOrUpdate inside one DAO batch, counting inserts and effective
	 * updates into the returned stats and also into syncResult when one is given. A failing entry
	 * is logged and skipped so the rest still save. A failure outside the loop, such as acquiring
	 * a DAO or running the batch, is stored in stats.error instead of being thrown.
	 */
	public static <T> DatabaseStats insertOrUpdate(Context context, MailDatabase database, Collection<T> dao,
	                                               final SyncResult syncResult, Class<T> clazz)
	{
		final DatabaseStats stats = new DatabaseStats();
		try
		{
			final Dao<T, ?> aquiredDao = database.aquireDao(clazz);

			// Raw type, so idExists can take a Mail's hashId; it is used only to check whether a
			// mail has a PendingMailAction row.
			final Dao pendingActionDao = database.aquireDao(PendingMailAction.class);

			// The whole loop runs in ORMLite's batch mode rather than as one call per row.
			aquiredDao.callBatchTasks(new Callable<Void>()
			{
				@Override
				public Void call()
				{
					for (T entry : dao)
					{
						try
						{
							// A mail whose hashId has a PendingMailAction row keeps its stored
							// state, so the entry being saved here does not overwrite it.
							if (entry instanceof Mail &&
							    pendingActionDao.idExists(((Mail) entry).hashId))
							{
								//skip save or update for mails, that have a pending action
								continue;
							}

							final Dao.CreateOrUpdateStatus status = aquiredDao.createOrUpdate(entry);
							if (status.isCreated())
							{
								if(syncResult != null)
								{
									syncResult.stats.numInserts++;
								}
								stats.numInserts++;
							}
							else if (status.isUpdated() && status.getNumLinesChanged() > 0)
							{
								if(syncResult != null)
								{
									syncResult.stats.numUpdates++;
								}
								stats.numUpdates++;
							}
						}
						catch (SQLException e)
						{
							// Extracting the id for the log message can itself throw, hence the
							// nested handler.
							try
							{
								LOG.error("exception occurred while saving {} with id {}",
									entry.getClass().getSimpleName(), aquiredDao.extractId(entry));
							}
							catch (SQLException e1)
							{
								LOG.error("exception storing object", e1);
							}
						}
					}
					return null;
				}
			});

			// Observers are notified once per call, and only if something was written. For
			// example, three entries of which two are skipped and one is unchanged trigger no
			// notification.
			if (stats.numInserts > 0 || stats.numUpdates > 0)
			{
				context.getContentResolver().notifyChange(ContentUris.contentUri(clazz), null);
			}
		}
		catch (Exception e)
		{
			LOG.error("exception while saving object", e);
			stats.error = e;
		}
		return stats;
	}

	/**
	 * Runs dao.queryForEq on the pool, with column and value stored as task params, and returns
	 * the task as a handle. With a null callback the result is dropped.
	 */
	public static <T> RunnableTask<Object, List<T>> queryForEq(final Context context, final String column,
			final Object value, final Class<T> clazz, final ListCallback<T> callback)
	{
		RunnableTask<Object, List<T>> task = new RunnableTask<Object, List<T>>(column, value)
		{
			@Override
			public List<T> doInBackground()
			{
				final MailDatabase helper = OpenHelperManager.getHelper(context, MailDatabase.class);
				try
				{
					Dao<T, ?> dao = helper.aquireDao(clazz);
					// Params are read back in constructor order: the column at index 0, then the
					// value at index 1.
					return dao.queryForEq((String) getParams().get(0), getParams().get(1));
				}
				catch (SQLException e)
				{
					return null;
				}
				finally
				{
					OpenHelperManager.releaseHelper();
				}
			}

			@Override
			public void onPostExecute(List<T> result)
			{
				if (callback == null)
				{
					return;
				}
				if (result == null)
				{
					callback.notFound(this);
				}
				else if (result.isEmpty())
				{
					callback.empty(this);
				}
				else
				{
					callback.finished(this, result);
				}
			}
		};
		THREAD_POOL.submit(task);
		return task;
	}

	/**
	 * Loads one entity by primary key on the pool. A missing row and an SQL error both reach
	 * notFound.
	 */
	public static <T> RunnableTask<Object, T> queryForId(final Context context, final Object id,
			final Class<T> clazz, final Callback<T> callback)
	{
		RunnableTask<Object, T> task = new RunnableTask<Object, T>(id)
		{
			@Override
			public T doInBackground()
			{
				final MailDatabase helper = OpenHelperManager.getHelper(context, MailDatabase.class);
				try
				{
					Dao dao = helper.aquireDao(clazz);
					T entry = (T) dao.queryForId(getParams().get(0));
					// Replaces the contact's email collection with a new ArrayList of the same
					// elements before the entity leaves the task.
					if (entry instanceof Contact)
					{
						((Contact) entry).email = new ArrayList<>(((Contact) entry).email);
					}
					return entry;
				}
				catch (SQLException e)
				{
					return null;
				}
				finally
				{
					OpenHelperManager.releaseHelper();
				}
			}

			@Override
			public void onPostExecute(T result)
			{
				// A cancelled task delivers nothing to the callback.
				if (callback == null || isCancelled())
				{
					return;
				}
				if (result == null)
				{
					callback.notFound(this);
				}
				else
				{
					callback.finished(this, result);
				}
			}
		};
		THREAD_POOL.submit(task);
		return task;
	}

	/**
	 * Loads every row of the entity's table on the pool. A null result from an SQL error goes to
	 * notFound, and an empty table goes to empty.
	 */
	public static <T> RunnableTask<?, ?> queryForAll(final Context context, final Class<T> clazz,
			final ListCallback<T> callback)
	{
		RunnableTask<Void, List<T>> task = new RunnableTask<Void, List<T>>()
		{
			@Override
			public List<T> doInBackground()
			{
				final MailDatabase helper = OpenHelperManager.getHelper(context, MailDatabase.class);
				try
				{
					Dao<T, ?> dao = helper.aquireDao(clazz);
					return dao.queryForAll();
				}
				catch (SQLException e)
				{
					return null;
				}
				finally
				{
					OpenHelperManager.releaseHelper();
				}
			}

			@Override
			public void onPostExecute(List<T> result)
			{
				if (result == null)
				{
					callback.notFound(this);
				}
				else if (result.isEmpty())
				{
					callback.empty(this);
				}
				else
				{
					callback.finished(this, result);
				}
			}
		};
		THREAD_POOL.submit(task);
		return task;
	}

	/**
	 * Deferred until subscribed, then runs on the io scheduler. An SQL error yields an empty list,
	 * so subscribers see the same thing for a failure and for an empty table.
	 */
	public static <T> Observable<List<T>> queryForAll(final Context context, final Class<T> clazz)
	{
		return Observable.<List<T>>fromCallable(() -> {
			final MailDatabase helper = OpenHelperManager.getHelper(context, MailDatabase.class);
			try
			{
				return helper.aquireDao(clazz).queryForAll();
			}
			catch (SQLException e)
			{
				return Collections.emptyList();
			}
			finally
			{
				OpenHelperManager.releaseHelper();
			}
		}).subscribeOn(Schedulers.io());
	}

	/**
	 * Fetches rows whose _id is in the given collection with one IN query. No task is returned, so
	 * callers have no handle to this job.
	 */
	public static <T> void queryForIds(Context context, Collection<?> ids, final Class<T> clazz,
			final ListCallback<T> callback)
	{
		RunnableTask<Collection<?>, List<T>> task = new RunnableTask<Collection<?>, List<T>>(ids)
		{
			@Override
			public List<T> doInBackground()
			{
				final MailDatabase helper = OpenHelperManager.getHelper(context, MailDatabase.class);
				try
				{
					final Dao<T, ?> dao = helper.aquireDao(clazz);
					final QueryBuilder<T, ?> queryBuilder = dao.queryBuilder();
					queryBuilder.where().in("_id", getParams().get(0));
					return dao.query(queryBuilder.prepare());
				}
				catch (SQLException e)
				{
					return null;
				}
				finally
				{
					OpenHelperManager.releaseHelper();
				}
			}

			@Override
			public void onPostExecute(List<T> result)
			{
				if (callback == null)
				{
					return;
				}
				if (result == null)
				{
					callback.notFound(this);
				}
				else if (result.isEmpty())
				{
					callback.empty(this);
				}
				else
				{
					callback.finished(this, result);
				}
			}
		};
		THREAD_POOL.submit(task);
	}

	/**
	 * type names a boolean column of Folder; the result is the first folder of the given account
	 * email whose column is true.
	 */
	public static RunnableTask<?, ?> fetchFolderOfType(final Context context, final String email, final String type,
	                                                    final Callback<Folder> callback)
	{
		RunnableTask<Void, Folder> task = new RunnableTask<Void, Folder>()
		{
			@Override
			public Folder doInBackground()
			{
				final MailDatabase helper = OpenHelperManager.getHelper(context, MailDatabase.class);
				try
				{
					final Dao<Folder, ?> dao = helper.aquireDao(Folder.class);
					final QueryBuilder<Folder, ?> queryBuilder = dao.queryBuilder();
					queryBuilder.where().eq("email", email).and().eq(type, true);

					return dao.queryForFirst(queryBuilder.prepare());
				}
				catch (SQLException e)
				{
					return null;
				}
				finally
				{
					OpenHelperManager.releaseHelper();
				}
			}

			@Override
			public void onPostExecute(Folder result)
			{
				if (callback == null)
				{
					return;
				}
				if (result != null)
				{
					callback.finished(this, result);
				}
				else
				{
					callback.notFound(this);
				}
			}
		};
		// The callback receives the task, so it can read this tag to tell apart lookups for
		// different types.
		task.setTag(type);
		THREAD_POOL.submit(task);
		return task;
	}

	/**
	 * Submits a caller-built task to the shared pool and returns it as a handle.
	 */
	public static RunnableTask<?, ?> runDatabaseTask(RunnableTask<?, ?> task)
	{
		THREAD_POOL.submit(task);
		return task;
	}

	/**
	 * Returns the number of deleted rows, or 0 on an SQL error. contentUri only decides whether a
	 * notification is sent; the URI notified is derived from clazz.
	 */
	@Deprecated
	public static <T> int delete(Context context, MailDatabase database, T object, ContentUri contentUri, Class<T> clazz)
	{
		Dao<T, ?> aquiredDao;
		try
		{
			aquiredDao = database.aquireDao(clazz);
			int result = aquiredDao.delete(object);
			if (result > 0 && contentUri != null)
			{
				context.getContentResolver().notifyChange(ContentUris.contentUri(clazz), null);
			}
			return result;
		}
		catch (SQLException e1)
		{
			return 0;
		}
	}

	/**
	 * Same as delete, but matches by primary key.
	 */
	@Deprecated
	public static <T> int deleteById(Context context, MailDatabase database, Object id, ContentUri contentUri,
	     Class<T> clazz)
	{
		Dao aquiredDao;
		try
		{
			aquiredDao = database.aquireDao(clazz);
			int result = aquiredDao.deleteById(id);
			if (result > 0 && contentUri != null)
			{
				context.getContentResolver().notifyChange(ContentUris.contentUri(clazz), null);
			}
			return result;
		}
		catch (SQLException e1)
		{
			return 0;
		}
	}

	/**
	 * Empties the UnseenPushMail table on the pool. Errors are only logged, and nothing is
	 * reported back to the caller.
	 */
	public static void clearUnseenPushMails(final Context context)
	{
		RunnableTask<Void, Void> task = new RunnableTask<Void, Void>()
		{
			@Override
			public Void doInBackground()
			{
				final MailDatabase helper = OpenHelperManager.getHelper(context, MailDatabase.class);
				try
				{
					ConnectionSource connectionSource = helper.getConnectionSource();
					TableUtils.clearTable(connectionSource, UnseenPushMail.class);
				}
				catch (SQLException e)
				{
					LOG.error(e.getClass().getSimpleName(), e);
				}
				finally
				{
					OpenHelperManager.releaseHelper();
				}
				return null;
			}

			@Override
			public void onPostExecute(Void result)
			{
			}
		};
		THREAD_POOL.submit(task);
	}

	// Deletes files in the attachments directory that no stored attachment references
	public static void deleteOrphanLocalFiles(final Context context)
	{
		RunnableTask<Context, Boolean> task = new RunnableTask<Context, Boolean>(context)
		{
			@Override
			public Boolean doInBackground()
			{
				// The context travels as task param 0 and shadows the captured parameter.
				Context context = getParams().get(0);
				File directory = new File(FileUtilsCompat.getDirectory("attachments"));
				if (directory.isDirectory())
				{
					File[] filesInDir = directory.listFiles();
					final MailDatabase helper = OpenHelperManager.getHelper(context, MailDatabase.class);
					try
					{
						Dao<Attachment, ?> dao = helper.aquireDao(Attachment.class);
						for (File file : filesInDir)
						{
							// Names starting with a dot are skipped, so hidden files are never
							// deleted.
							if (file.getName().startsWith("."))
							{
								continue;
							}
							LOG.error("Is " + file.getName() + " an orphan file?");
							QueryBuilder<Attachment, ?> queryBuilder = dao.queryBuilder();
							// A file is kept if at least one attachment row stores exactly its
							// absolute path in local_file_path.
							queryBuilder.setCountOf(true).where()
							    .eq("local_file_path", file.getAbsolutePath());
							long count = dao.countOf(queryBuilder.prepare());
							if (count == 0)
							{
								LOG.error("**** Deleted orphan file!");
								file.delete();
							}
						}
					}
					catch (SQLException e)
					{
						LOG.error("exception while deleting orphan local files", e);
					}
					finally
					{
						OpenHelperManager.releaseHelper();
					}
				}
				// Returns true even when the directory is missing or the query fails.
				return true;
			}

			@Override
			public void onPostExecute(final Boolean success)
			{
			}
		};
		THREAD_POOL.submit(task);
	}

	/**
	 * Reads the column as an int and treats any nonzero value as set, which fits booleans stored
	 * as 0 or 1.
	 */
	public static boolean isFieldSet(Cursor cursor, String fieldName)
	{
		return cursor.getInt(cursor.getColumnIndex(fieldName)) != 0;
	}

	/**
	 * Filled in by insertOrUpdate. error stays null unless the save failed outside the per-entry
	 * loop.
	 */
	public static class DatabaseStats
	{
		public int numInserts = 0;
		public int numUpdates = 0;
		public Throwable error;
	}

	/**
	 * Receives the outcome of a background lookup, with the task that produced it passed back as
	 * the first argument.
	 */
	public interface Callback<T>
	{

		void notFound(RunnableTask<?, ?> callback);

		void finished(RunnableTask<?, ?> callback, T result);

	}

	/**
	 * Adds empty for a list query that succeeded with no rows, keeping it apart from notFound,
	 * which the list queries here use for SQL failure.
	 */
	public interface ListCallback<T> extends Callback<List<T>>
	{

		void empty(RunnableTask<?, ?> callback);

	}

}
