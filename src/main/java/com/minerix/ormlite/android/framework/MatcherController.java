/*
 * Keeps the URI patterns registered for entity tables and resolves a content URI to one of them.
 * add works before or after initialize. Patterns are kept in a list, so initialize can register
 * them all once the default authority is known. They are also kept in a code-keyed SparseArray, so
 * a match code leads back to its pattern. All patterns of one entity class share a single
 * TableInfo.
 */
package com.minerix.ormlite.android.framework;

import android.content.UriMatcher;
import android.net.Uri;
import android.util.SparseArray;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps content URIs to entity tables for OrmLiteSimpleContentProvider. Each add registers the
 * entity's default content path plus a UriMatcher pattern ("" for the table itself, "#" for a
 * numeric id, "*" for any id) under its own code. The UriMatcher is built in initialize, when the
 * provider's authority is known.
 */
public class MatcherController {

	/**
	 * One TableInfo per class means the annotations are read once, however many patterns the class
	 * gets.
	 */
	private final Map<Class<?>, TableInfo> tables = new HashMap<>();
	private final List<MatcherPattern> patterns = new ArrayList<>();
	private final SparseArray<MatcherPattern> patternsByCode = new SparseArray<>();
	private UriMatcher uriMatcher;
	private String defaultAuthority;

	/**
	 * Registers one pattern of an entity class. Codes must be unique and positive.
	 *
	 * @throws IllegalArgumentException when the code is already taken
	 */
	public MatcherController add(Class<?> tableClassType, MimeTypeVnd.SubType subType, String pattern,
			int patternCode) {
		// The duplicate check runs before anything is stored, so a rejected add leaves the
		// controller unchanged.
		if (patternsByCode.get(patternCode) != null) {
			throw new IllegalArgumentException("pattern code " + patternCode + " is already registered");
		}
		TableInfo tableInfo = tables.get(tableClassType);
		if (tableInfo == null) {
			tableInfo = new TableInfo(tableClassType);
			tables.put(tableClassType, tableInfo);
		}
		MatcherPattern matcherPattern = new MatcherPattern(tableInfo, subType, pattern, patternCode);
		patterns.add(matcherPattern);
		patternsByCode.put(patternCode, matcherPattern);
		// A pattern added after initialize is matched too.
		if (uriMatcher != null) {
			matcherPattern.addTo(uriMatcher, defaultAuthority);
		}
		return this;
	}

	/**
	 * Builds the UriMatcher. Entities whose DefaultContentUri names no authority are registered
	 * under defaultAuthority.
	 */
	public void initialize(String defaultAuthority) {
		this.defaultAuthority = defaultAuthority;
		// A new matcher replaces any earlier one, so a second initialize registers every pattern
		// again under the new default authority.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		for (MatcherPattern pattern : patterns) {
			pattern.addTo(uriMatcher, defaultAuthority);
		}
	}

	public boolean isInitialized() {
		return uriMatcher != null;
	}

	/**
	 * The pattern the URI matches, or null when it matches none.
	 */
	public MatcherPattern findMatcherPattern(Uri uri) {
		if (uriMatcher == null) {
			throw new IllegalStateException("MatcherController is not initialized");
		}
		// UriMatcher gives NO_MATCH, which is -1, for an unknown URI. While codes are positive
		// nothing is stored under -1, so get returns null.
		return patternsByCode.get(uriMatcher.match(uri));
	}

	/**
	 * One registered pattern: its table, whether it addresses a directory or one row, and its code.
	 */
	public static class MatcherPattern {
		private final TableInfo tableInfo;
		private final MimeTypeVnd.SubType subType;
		private final String pattern;
		private final int patternCode;

		MatcherPattern(TableInfo tableInfo, MimeTypeVnd.SubType subType, String pattern, int patternCode) {
			this.tableInfo = tableInfo;
			this.subType = subType;
			this.pattern = pattern;
			this.patternCode = patternCode;
		}

		private void addTo(UriMatcher matcher, String defaultAuthority) {
			ContentUriInfo contentUriInfo = tableInfo.getDefaultContentUriInfo();
			// The entity's own authority wins; the default is used only when the annotation named
			// none.
			String authority = StringUtils.isNotEmpty(contentUriInfo.getAuthority())
					? contentUriInfo.getAuthority() : defaultAuthority;
			String path = StringUtils.isEmpty(pattern)
					? contentUriInfo.getPath() : contentUriInfo.getPath() + "/" + pattern;
			matcher.addURI(authority, path, patternCode);
		}

		public TableInfo getTableInfo() {
			return tableInfo;
		}

		public MimeTypeVnd.SubType getSubType() {
			return subType;
		}

		public String getPattern() {
			return pattern;
		}

		public int getPatternCode() {
			return patternCode;
		}

		public String getMimeTypeVndString() {
			return tableInfo.getDefaultContentMimeTypeVnd(subType).getMimeTypeString();
		}
	}
}
