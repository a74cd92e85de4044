/*
 * Supplies a spinner with two fixed entries whose names come from string resources. The closed
 * spinner shows the same title at every position, with the name of the chosen entry below it. The
 * drop-down rows show only the names. Recycled views are reused, and only their texts are set
 * again.
 */
package de.elnonix.mail.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.elnonix.mail.R;

/**
 * Action bar spinner of the contact picker. Position 0 is the mail address book, position 1 the
 * phone's contacts; the positions are the ViewSwitcher children of the picker. The closed spinner
 * shows the screen title above the chosen list, the drop-down only the list names.
 */
public class SelectContactAdapter extends BaseAdapter {

    /**
     * The array order fixes the positions: index 0 and 1 are the spinner positions, and getItemId
     * returns that same index.
     */
    private static final int[] LIST_NAMES = {
            R.string.select_contact_list_address_book,
            R.string.select_contact_list_phone
    };

    private final Context mContext;
    private final CharSequence mTitle;
    private final LayoutInflater mInflater;

    public SelectContactAdapter(Context context, CharSequence title) {
        mContext = context;
        mTitle = title;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return LIST_NAMES.length;
    }

    @Override
    public CharSequence getItem(int position) {
        return mContext.getText(LIST_NAMES[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout must contain text1 and text2. With parent and false, the view gets the
            // parent's layout params but is not attached to it.
            convertView = mInflater.inflate(R.layout.select_contact_spinner_title, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mTitle);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(getItem(position));
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A platform drop-down layout whose only text1 holds the list name.
            convertView = mInflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position));
        return convertView;
    }
}
