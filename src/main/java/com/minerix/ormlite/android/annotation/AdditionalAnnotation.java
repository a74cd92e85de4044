package com.minerix.ormlite.android.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Holds annotations that describe content URI, MIME type, sort order and projection for entity
 * classes.
 */
public class AdditionalAnnotation {
	/**
	 * Annotation for a ContentUri on a database entity.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface DefaultContentUri {
		/**
		 * Namespace for the content provider
		 */
		String authority() default "";

		/**
		 * Path for the content provider
		 */
		String path() default "";
	}

	/**
	 * Annotation for a ContentType on a database entity.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface DefaultContentMimeTypeVnd {
		/**
		 * Name part of the vendor MIME type
		 */
		String name() default "";

		/**
		 * Type part of the vendor MIME type
		 */
		String type() default "";
	}

	/**
	 * Annotation for a DefaultSortOrder on a database entity.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface DefaultSortOrder {
		/**
		 * Weight
		 */
		int weight() default 0;

		/**
		 * SortOrder
		 */
		SortOrder order() default SortOrder.DEFAULT;
	}

	/**
	 * Weight in DefaultSortOrder decides column order, and this value supplies the direction
	 * keyword.
	 */
	public enum SortOrder {
		/**
		 * None
		 */
		DEFAULT() {
			@Override
			public String toString() {
				// Empty text adds no direction keyword. ASC and DESC fall back to their constant
				// names.
				return "";
			}
		},

		/**
		 * ASC
		 */
		ASC,

		/**
		 * DESC
		 */
		DESC,
	}

	/**
	 * Annotation for a projection map on a database entity.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface ProjectionMap {
		/**
		 * Projection target columns
		 */
		String value();
	}
}
