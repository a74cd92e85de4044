/*
 * Cursor adapter for device address book contacts, grouped under alphabetical section headers. An
 * AlphabetIndexer over the sort-name column maps positions to sections, and those sections serve
 * both the SectionIndexer methods and the header logic in bindView. Each row shows the display
 * name with its second word in bold and loads the contact photo asynchronously through the given
 * executor and bitmap cache. Item ids come from "contact_id", and changeCursor keeps the indexer
 * and that id column in step with each new cursor.
 */
package de.elnonix.mail.adapters;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import de.elnonix.mail.R;
import de.elnonix.mail.content.loaders.AndroidAddressBookLoader;
import de.elnonix.mail.utils.BitmapLruCache;
import de.elnonix.mail.utils.ViewHolder;
import de.elnonix.mail.widget.AlphabetIndexer;
import de.elnonix.mail.widget.ContactUriImageView;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

public class AndroidContactAdapter extends CursorAdapter
    implements SectionIndexer {

    private final ExecutorService mService;
    private final BitmapLruCache mBitmapCache;
    /**
     * Bound to the current cursor, so changeCursor must update it before the list rebinds.
     */
    private final AlphabetIndexer mIndexer;

    public AndroidContactAdapter(Context context, Cursor c, BitmapLruCache bitmapLruCache,
                                 ExecutorService service) {
        super(context, c, false);

        // Builds 27 sections with '#' at index 0, then A to Z; the cursor passed in must not be
        // null because its column index is read here.
        mIndexer = new AlphabetIndexer(c, c.getColumnIndex(AndroidAddressBookLoader.COLUMN_SORT_NAME),
                                       "#ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        mBitmapCache = bitmapLruCache;
        mService = service;
        // mRowIDColumn is the CursorAdapter field used for item ids, so getItemId returns the
        // contact id instead of "_id".
        mRowIDColumn = c.getColumnIndex("contact_id");
    }

    @Override
    public void bindView(final View view, Context context, Cursor cursor) {
        int prevSection = -1;
        // section of the previous row, to show a header only on the first row of a section
        if (cursor.getPosition() > 0 && cursor.moveToPrevious()) {
            prevSection = getSectionForPosition(cursor.getPosition());
            // Moves back so the rest of the bind reads the current row.
            cursor.moveToNext();
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        int section = getSectionForPosition(cursor.getPosition());

        // With 10 rows "Anna", "Axel", "Bert": Anna (A > -1) and Bert (B > A) get headers and Axel
        // does not; lists of 6 rows or fewer show no headers at all.
        if (section > prevSection && cursor.getCount() > 6) {
            TextView tvTitle = holder.get(android.R.id.title, TextView.class);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(String.valueOf(getSectionLetter(section)).toUpperCase(Locale.GERMANY));

            holder.get(R.id.contact_section_divider).setVisibility(View.VISIBLE);
        } else {
            holder.get(android.R.id.title).setVisibility(View.GONE);
            holder.get(R.id.contact_section_divider).setVisibility(View.GONE);
        }

        String displayName = cursor.getString(cursor.getColumnIndex(AndroidAddressBookLoader.COLUMN_DISPLAY_NAME));

        TextView firstLine = holder.get(android.R.id.text1, TextView.class);
        firstLine.setText(styleDisplayName(displayName));

        long contactId = cursor.getLong(cursor.getColumnIndex("contact_id"));

        ContactUriImageView contactImageView = holder.get(android.R.id.icon1, ContactUriImageView.class);
        // Views are recycled, so the previous row's image task is cancelled and the placeholder is
        // shown until this contact's photo arrives.
        contactImageView.cancelImageTask();
        contactImageView.setImageResource(R.drawable.contact_placeholder_male);
        contactImageView.setImageURI(ContentUris.withAppendedId(
                                         ContactsContract.Contacts.CONTENT_URI, contactId),
                                     mService,
                                     mBitmapCache);
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View v = inflater.inflate(R.layout.android_contact_list_item, parent, false);
        v.setTag(new ViewHolder(v,
                                android.R.id.title,
                                R.id.contact_section_divider,
                                android.R.id.text1,
                                android.R.id.text2,
                                android.R.id.icon1));
        return v;
    }

    /**
     * Keeps only the first two space-separated words and bolds the second, e.g. "Anna Maria
     * Schmidt" becomes "Anna <b>Maria</b>"; one word is returned as is, and null or empty gives
     * "".
     */
    private CharSequence styleDisplayName(String displayName) {
        if (TextUtils.isEmpty(displayName)) return "";

        String[] split = displayName.trim().split(" ");

        if (split.length > 1) {
            return Html.fromHtml(String.format(Locale.GERMAN,
                                               "%s <b>%s</b>",
                                               split[0],
                                               split[1]).trim());
        }

        return displayName;
    }

    @Override
    public void changeCursor(Cursor cursor) {
        mIndexer.setCursor(cursor);
        // A null cursor leaves no id column (-1).
        mRowIDColumn = cursor != null ? cursor.getColumnIndex("contact_id") : -1;
        super.changeCursor(cursor);
    }

    @Override
    public int getPositionForSection(int section) {
        return mIndexer.getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return mIndexer.getSectionForPosition(position);
    }

    @Override
    public Object[] getSections() {
        return mIndexer.getSections();
    }

    /**
     * @param section Section header position
     *
     * @return Section header
     */
    public String getSectionLetter(int section) {
        // The section must be a valid index into the indexer's sections.
        return (String) getSections()[section];
    }


}
