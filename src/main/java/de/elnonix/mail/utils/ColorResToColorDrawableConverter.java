/*
 * Holds a weak reference to a Context and nothing else; it declares no methods.
 */
package de.elnonix.mail.utils;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ColorResToColorDrawableConverter {
	private final WeakReference<Context> contextWeakReference;

	public ColorResToColorDrawableConverter(Context context) {
		this.contextWeakReference = new WeakReference<>(context);
	}
}
