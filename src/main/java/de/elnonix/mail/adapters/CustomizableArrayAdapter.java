/*
 * Generic ArrayAdapter base that fills list and drop-down rows by mapping each entry of an int
 * array of view ids to a string that subclasses extract per item and index. getView and
 * getDropDownView reuse a passed row or inflate their own layout, then call bindView with the
 * matching id array. Subclasses supply getFromItem for the value and may take over the binding of
 * any view through overrideViewValueSetting. Otherwise a text view gets the string as text, and an
 * image view gets it as a resource id or URI.
 */
package de.elnonix.mail.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.elnonix.mail.utils.Utils;

import java.util.Arrays;
import java.util.List;

public abstract class CustomizableArrayAdapter<T> extends ArrayAdapter<T> {

	protected LayoutInflater mInflater;
	protected final int mLayout;
	protected int[] mLayoutTo;
	protected final int mDropDownLayout;
	protected int[] mDropDownLayoutTo;
	
	/**
	 * Arrays.asList gives a fixed-size list backed by the array, so ArrayAdapter add and remove
	 * calls on it throw UnsupportedOperationException.
	 */
	public CustomizableArrayAdapter(Context context, int textViewResourceId, T[] objects, int[] layoutTo) {
		this(context, textViewResourceId, Arrays.asList(objects), layoutTo);
	}

	/**
	 * Uses the same layout and id mapping for drop-down rows as for normal rows.
	 */
	public CustomizableArrayAdapter(Context context, int textViewResourceId, List<T> objects, int[] layoutTo) {
		this(context, textViewResourceId, textViewResourceId, objects, layoutTo, layoutTo);
	}

	public CustomizableArrayAdapter(Context context, int textViewResourceId, int dropDownResourceId, List<T> objects, int[] layoutTo, int[] dropDownLayoutTo) {
		super(context, textViewResourceId, objects);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mLayout = textViewResourceId;
		mLayoutTo = layoutTo;
		mDropDownLayout = dropDownResourceId;
		mDropDownLayoutTo = dropDownLayoutTo;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = newView(position, parent);
		}
		bindView(convertView, getItem(position), mLayoutTo);
		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = newDropDownView(position, parent);
		}
		bindView(convertView, getItem(position), mDropDownLayoutTo);
		return convertView;
	}

	public View newView(int position, ViewGroup parent) {
		return mInflater.inflate(mLayout, parent, false);
	}

	public View newDropDownView(int position, ViewGroup parent) {
		return mInflater.inflate(mDropDownLayout, parent, false);
	}
	
	/**
	 * The index n into to is also the layoutPosition given to getFromItem, so the order of the ids
	 * decides which value lands in which view. When the override returns false, getFromItem runs a
	 * second time for the same index.
	 */
	public void bindView(View view, T object, int[] to) {
		for (int n = 0; n < to.length; n++) {
			final View v = Utils.nvl(view.findViewById(to[n]), view);
			if (v != null) {
				boolean bound = overrideViewValueSetting(v, getFromItem(object, n));

				if (!bound) {
					String text = Utils.nvl(getFromItem(object, n), "");
					// TextView is checked first, so TextView subclasses such as buttons are given
					// text. Any other view type stops binding with IllegalStateException.
					if (v instanceof TextView) {
						setViewText((TextView) v, text);
					} else if (v instanceof ImageView) {
						setViewImage((ImageView) v, text);
					} else {
						throw new IllegalStateException(v.getClass().getName() + " is not a " +
								" view that can be bounds by this SimpleCursorAdapter");
					}
				}
			}
		}
	}

	public void setViewImage(ImageView v, String value) {
		// A value that parses as an int, such as "42", is used as a drawable resource id; anything
		// else is parsed as a URI.
		try {
			v.setImageResource(Integer.parseInt(value));
		} catch (NumberFormatException nfe) {
			v.setImageURI(Uri.parse(value));
		}
	}

	public void setViewText(TextView v, String text) {
		v.setText(text);
	}

	/**
	 * Reads Value from Item for current layout position
	 */
	public abstract String getFromItem(T item, int layoutPosition);

	/**
	 * Override setting value for View
	 */
	public abstract boolean overrideViewValueSetting(View view, String value);

}
