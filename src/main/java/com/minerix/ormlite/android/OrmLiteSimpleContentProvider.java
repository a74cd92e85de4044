/*
 * Answers content-resolver calls with SQL on ORMLite tables. Each call resolves the URI to a
 * MatcherPattern, borrows the helper from OpenHelperManager and gives it back in finally. For ITEM
 * patterns the id condition is joined to the caller's selection. The authority kept in attachInfo
 * must exist before the subclass calls setMatcherController, because the matcher registers table
 * patterns under it. Queries also take one extra helper reference that only shutdown gives back.
 */
package com.minerix.ormlite.android;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.minerix.ormlite.android.framework.MatcherController;
import com.minerix.ormlite.android.framework.MimeTypeVnd;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Content provider over the tables of an ORMLite helper. The subclass names the helper class and
 * sets a MatcherController in onCreate; each matched URI then addresses one table, either whole
 * (DIRECTORY) or one row by its id column (ITEM, the last path segment). Every call acquires the
 * helper and releases it in finally. Changes are notified on the given URI when rows were
 * written.
 */
public abstract class OrmLiteSimpleContentProvider<T extends OrmLiteSqliteOpenHelper> extends ContentProvider {

	private static final Logger LOG = LoggerFactory.getLogger(OrmLiteSimpleContentProvider.class.getSimpleName());

	private MatcherController matcherController;
	private String authority;
	private T heldHelper;

	protected abstract Class<T> getHelperClass();

	/**
	 * Keeps the provider's first authority before onCreate runs, for entities whose
	 * DefaultContentUri names none.
	 */
	@Override
	public void attachInfo(Context context, ProviderInfo info) {
		if (info != null && info.authority != null) {
			// A provider may declare several authorities separated by semicolons, and only the
			// first is kept. For example, "a.b;a.c" keeps "a.b".
			authority = info.authority.split(";")[0];
		}
		super.attachInfo(context, info);
	}

	protected void setMatcherController(MatcherController matcherController) {
		// The controller is initialized with the authority that attachInfo kept. A controller set
		// before attachInfo ran would register authority-less entities under null.
		matcherController.initialize(authority);
		this.matcherController = matcherController;
	}

	public MatcherController getMatcherController() {
		return matcherController;
	}

	/**
	 * @throws IllegalArgumentException when the URI matches no registered pattern
	 */
	private MatcherController.MatcherPattern findPattern(Uri uri) {
		// Calls made before setMatcherController fail here with a clear message instead of a null
		// pointer.
		if (matcherController == null) {
			throw new IllegalStateException("no MatcherController was set in onCreate");
		}
		MatcherController.MatcherPattern pattern = matcherController.findMatcherPattern(uri);
		if (pattern == null) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return pattern;
	}

	private T acquireHelper() {
		// Each call adds one reference to OpenHelperManager's count, so every acquire is paired
		// with exactly one releaseHelper.
		return OpenHelperManager.getHelper(getContext(), getHelperClass());
	}

	/**
	 * Keeps one helper reference for the provider's life, so cursors returned by query stay
	 * readable after the call releases its own reference.
	 */
	private synchronized void holdHelper() {
		// Only the first query takes this extra reference; later queries find it already set.
		if (heldHelper == null) {
			heldHelper = acquireHelper();
		}
	}

	@Override
	public void shutdown() {
		synchronized (this) {
			if (heldHelper != null) {
				// Gives back the one reference holdHelper took. The per-call references are
				// released in each call's own finally.
				OpenHelperManager.releaseHelper();
				heldHelper = null;
			}
		}
		super.shutdown();
	}

	/**
	 * For an ITEM URI the selection is narrowed to the row whose id column equals the last path
	 * segment, e.g. ".../folder/abc" with selection "unseen > 0" gives
	 * "_id = 'abc' AND (unseen > 0)".
	 */
	private String whereForPattern(MatcherController.MatcherPattern pattern, Uri uri, String selection) {
		// DIRECTORY URIs pass the caller's selection through unchanged, so they may address many
		// rows.
		if (pattern.getSubType() != MimeTypeVnd.SubType.ITEM) {
			return selection;
		}
		String idWhere = pattern.getTableInfo().getIdColumnName() + " = "
				+ DatabaseUtils.sqlEscapeString(uri.getLastPathSegment());
		if (TextUtils.isEmpty(selection)) {
			return idWhere;
		}
		// The caller's selection is put in parentheses so an OR inside it stays bound to the id
		// condition.
		return idWhere + " AND (" + selection + ")";
	}

	@Override
	public String getType(Uri uri) {
		return findPattern(uri).getMimeTypeVndString();
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatcherController.MatcherPattern pattern = findPattern(uri);
		// Taken before the per-call helper, so the database stays open for the returned cursor
		// after finally releases the call's reference.
		holdHelper();
		T helper = acquireHelper();
		try {
			SQLiteDatabase db = helper.getReadableDatabase();
			SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
			builder.setTables(pattern.getTableInfo().getName());
			// The id condition is a literal, so selectionArgs bind only the placeholders in the
			// caller's own selection.
			Cursor cursor = builder.query(db, projection, whereForPattern(pattern, uri, selection), selectionArgs,
					null, null, sortOrder);
			if (cursor != null) {
				// Ties the cursor to this URI, so notifyChange calls for it reach the cursor's
				// observers.
				cursor.setNotificationUri(getContext().getContentResolver(), uri);
			}
			return cursor;
		} finally {
			OpenHelperManager.releaseHelper();
		}
	}

	/**
	 * Returns the URI with the new row id appended, or null when the insert failed.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		MatcherController.MatcherPattern pattern = findPattern(uri);
		T helper = acquireHelper();
		try {
			SQLiteDatabase db = helper.getWritableDatabase();
			long rowId = db.insert(pattern.getTableInfo().getName(), null, values);
			// SQLiteDatabase.insert returns -1 on failure. In that case nothing is notified and
			// the caller gets null.
			if (rowId < 0) {
				LOG.warn("insert into {} failed", pattern.getTableInfo().getName());
				return null;
			}
			// Observers are notified on the URI the caller passed, not on the returned row URI.
			getContext().getContentResolver().notifyChange(uri, null);
			Uri contentUri = pattern.getTableInfo().getDefaultContentUriInfo().getContentUri();
			if (TextUtils.isEmpty(contentUri.getAuthority())) {
				contentUri = contentUri.buildUpon().authority(authority).build();
			}
			return ContentUris.withAppendedId(contentUri, rowId);
		} finally {
			OpenHelperManager.releaseHelper();
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		MatcherController.MatcherPattern pattern = findPattern(uri);
		T helper = acquireHelper();
		try {
			SQLiteDatabase db = helper.getWritableDatabase();
			int count = db.delete(pattern.getTableInfo().getName(), whereForPattern(pattern, uri, selection),
					selectionArgs);
			// Observers are notified only when at least one row was deleted.
			if (count > 0) {
				getContext().getContentResolver().notifyChange(uri, null);
			}
			return count;
		} finally {
			OpenHelperManager.releaseHelper();
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		MatcherController.MatcherPattern pattern = findPattern(uri);
		T helper = acquireHelper();
		try {
			SQLiteDatabase db = helper.getWritableDatabase();
			int count = db.update(pattern.getTableInfo().getName(), values, whereForPattern(pattern, uri, selection),
					selectionArgs);
			if (count > 0) {
				LOG.debug("Updated {}, size: {}", uri, count);
				getContext().getContentResolver().notifyChange(uri, null);
			}
			return count;
		} finally {
			OpenHelperManager.releaseHelper();
		}
	}
}
