/*
 * Reads one entity class's annotations once, in the constructor, and keeps the results as final
 * values: table name, id column, content URI parts and MIME parts. MatcherController builds one
 * per class. The content provider uses them for SQL table names, ITEM id conditions, the URIs of
 * inserted rows and getType.
 */
package com.minerix.ormlite.android.framework;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.minerix.ormlite.android.annotation.AdditionalAnnotation.DefaultContentMimeTypeVnd;
import com.minerix.ormlite.android.annotation.AdditionalAnnotation.DefaultContentUri;

import java.lang.reflect.Field;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * What the content provider needs to know about one entity class, read from its ORMLite and
 * AdditionalAnnotation annotations: table name, id column, default content URI and MIME type.
 */
public class TableInfo {

	private final Class<?> tableClass;
	private final String name;
	private final String idColumnName;
	private final ContentUriInfo defaultContentUriInfo;
	private final String defaultContentMimeTypeVndName;
	private final String defaultContentMimeTypeVndType;

	/**
	 * The table name is DatabaseTable's tableName, or the lower-case class name as ORMLite uses it.
	 * A missing or empty path or MIME type falls back to the table name; a missing authority is
	 * left empty and then stands for the provider's own authority (see MatcherController).
	 */
	public TableInfo(Class<?> tableClass) {
		this.tableClass = tableClass;

		DatabaseTable table = tableClass.getAnnotation(DatabaseTable.class);
		if (table != null && StringUtils.isNotEmpty(table.tableName())) {
			this.name = table.tableName();
		} else {
			// For example, a class Message without tableName gives the table "message".
			// Locale.ENGLISH keeps the lowering the same whatever the device's locale is.
			this.name = tableClass.getSimpleName().toLowerCase(Locale.ENGLISH);
		}

		this.idColumnName = findIdColumnName(tableClass);

		DefaultContentUri contentUri = tableClass.getAnnotation(DefaultContentUri.class);
		String authority = contentUri != null ? contentUri.authority() : "";
		// For example, a class without DefaultContentUri whose table is "message" gets authority
		// "" and path "message".
		String path = contentUri != null && StringUtils.isNotEmpty(contentUri.path()) ? contentUri.path() : name;
		this.defaultContentUriInfo = new ContentUriInfo(authority, path);

		DefaultContentMimeTypeVnd mimeType = tableClass.getAnnotation(DefaultContentMimeTypeVnd.class);
		// The MIME name falls back to the annotation's authority, and the MIME type falls back to
		// the table name. For example, authority a.b and table message give vnd.a.b.message.
		this.defaultContentMimeTypeVndName = mimeType != null && StringUtils.isNotEmpty(mimeType.name())
				? mimeType.name() : authority;
		this.defaultContentMimeTypeVndType = mimeType != null && StringUtils.isNotEmpty(mimeType.type())
				? mimeType.type() : name;
	}

	/**
	 * The column of the field marked id or generatedId, searched up the class hierarchy; "_id"
	 * when there is none.
	 */
	private static String findIdColumnName(Class<?> tableClass) {
		// Fields of the class itself are searched before those of its superclasses, and the first
		// id or generatedId field found wins.
		for (Class<?> clazz = tableClass; clazz != null; clazz = clazz.getSuperclass()) {
			for (Field field : clazz.getDeclaredFields()) {
				DatabaseField databaseField = field.getAnnotation(DatabaseField.class);
				if (databaseField != null && (databaseField.id() || databaseField.generatedId())) {
					// ORMLite names the column after the field when columnName is empty, so this
					// matches the column the table was created with.
					return StringUtils.isNotEmpty(databaseField.columnName())
							? databaseField.columnName() : field.getName();
				}
			}
		}
		return "_id";
	}

	public Class<?> getTableClass() {
		return tableClass;
	}

	public String getName() {
		return name;
	}

	public String getIdColumnName() {
		return idColumnName;
	}

	public ContentUriInfo getDefaultContentUriInfo() {
		return defaultContentUriInfo;
	}

	public MimeTypeVnd getDefaultContentMimeTypeVnd(MimeTypeVnd.SubType subType) {
		return new MimeTypeVnd(subType, defaultContentMimeTypeVndName, defaultContentMimeTypeVndType);
	}
}
