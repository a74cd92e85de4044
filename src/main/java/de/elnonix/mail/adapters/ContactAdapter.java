/*
 * Cursor adapter for the app's own contact list with alphabetical section headers driven by an
 * AlphabetIndexer on "sort_name". Each row shows the first name plus the last name in bold, and
 * shows the photo in a Volley NetworkImageView. The salutation picks the default and error
 * placeholders. Photo URLs without an "https" prefix get one, and rows with no photo receive a
 * synthetic URL built from the position and salutation. changeCursor updates the indexer together
 * with the adapter so section lookups match the rows.
 */
package de.elnonix.mail.adapters;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import de.elnonix.mail.R;
import de.elnonix.mail.utils.ViewHolder;
import de.elnonix.mail.widget.AlphabetIndexer;

import java.util.Locale;

public class ContactAdapter extends CursorAdapter
    implements SectionIndexer {
    private final AlphabetIndexer mIndexer;
    private final ImageLoader mImageLoader;

    public ContactAdapter(Context context, Cursor c, ImageLoader imageLoader) {
        super(context, c, false);
        this.mImageLoader = imageLoader;
        // The cursor passed in must not be null, since its "sort_name" index is read here.
        mIndexer = new AlphabetIndexer(c,
                                       c.getColumnIndex("sort_name"),
                                       "#ABCDEFGHIJKLMNOPQRSTUVWXYZ");
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        int prevSection = -1;
        // section of the previous row, to show a header only on the first row of a section
        if (cursor.getPosition() > 0 && cursor.moveToPrevious()) {
            prevSection = getSectionForPosition(cursor.getPosition());
            // Moves back so the name and photo columns below are read from the current row.
            cursor.moveToNext();
        }

        ViewHolder holder = (ViewHolder) view.getTag();

        // Both name columns are trimmed, so the cursor must return non-null values for them.
        String firstname = cursor.getString(cursor.getColumnIndex
                                                ("firstname")).trim();
        String lastname = cursor.getString(cursor.getColumnIndex
                                               ("lastname")).trim();

        CharSequence name;

        // "Anna" with an empty last name shows "Anna", while "Anna" and "Schmidt" give "Anna
        // <b>Schmidt</b>" with the surname in bold.
        if (TextUtils.isEmpty(lastname)) {
            name = Html.fromHtml(firstname);
        } else {
            name = Html.fromHtml(String.format(Locale.GERMAN,
                                               "%s <b>%s</b>", firstname, lastname).trim());
        }

        holder.get(android.R.id.text1, TextView.class).setText(name);

        int section = getSectionForPosition(cursor.getPosition());

        // A header appears only on the first row of each section, and only when the list has more
        // than 6 rows.
        if (section > prevSection && cursor.getCount() > 6) {
            TextView tvTitle = holder.get(
                android.R.id.title, TextView.class);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(String.valueOf(getSectionLetter(section)).toUpperCase(Locale.GERMANY));

            holder.get(R.id.contact_section_divider).setVisibility(View.VISIBLE);
        } else {
            holder.get(android.R.id.title).setVisibility(View.GONE);
            holder.get(R.id.contact_section_divider).setVisibility(View.GONE);
        }

        String photoUrl = cursor.getString(cursor.getColumnIndex("photo"));

        NetworkImageView networkImageView;
        networkImageView = holder.get(android.R.id.icon1, NetworkImageView.class);

        String salutation = cursor.getString(cursor.getColumnIndex("salutation"));

        // The salutation is lowercased once under German rules, so the checks below ignore case.
        if (!TextUtils.isEmpty(salutation)) {
            salutation = salutation.toLowerCase(Locale.GERMANY);
        }

        // The same drawable serves as the default while loading and as the error image on failure.
        if (!TextUtils.isEmpty(salutation) && salutation.equals("frau")) {
            networkImageView.setDefaultImageResId(R.drawable.contact_placeholder_female);
            networkImageView.setErrorImageResId(R.drawable.contact_placeholder_female);
        } else if (!TextUtils.isEmpty(salutation) && salutation.equals("herr")) {
            networkImageView.setDefaultImageResId(R.drawable.contact_placeholder_male);
            networkImageView.setErrorImageResId(R.drawable.contact_placeholder_male);
        } else if (!TextUtils.isEmpty(salutation) && salutation.equals("firma")) {
            networkImageView.setDefaultImageResId(R.drawable.contact_placeholder_company);
            networkImageView.setErrorImageResId(R.drawable.contact_placeholder_company);
        } else {
            networkImageView.setDefaultImageResId(R.drawable.contact_placeholder);
            networkImageView.setErrorImageResId(R.drawable.contact_placeholder);
        }

        if (!TextUtils.isEmpty(photoUrl)) {
            String resolvedUrl = !photoUrl.startsWith("https") ? String.format(Locale.US,
                                                                                 "https://%s",
                                                                                 photoUrl) : photoUrl;

            networkImageView.setImageUrl(resolvedUrl, mImageLoader);
        } else {
            Uri.Builder builder = Uri.parse("http://fake/").buildUpon();

            Uri fakeUri = builder.appendPath(String.valueOf(cursor.getPosition())).appendEncodedPath
                                                                                      (salutation).build();
            networkImageView.setImageUrl(fakeUri.toString(), mImageLoader);
        }

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View v = inflater.inflate(R.layout.contact_list_item, parent, false);
        v.setTag(new ViewHolder(v,
                                android.R.id.title,
                                R.id.contact_section_divider,
                                android.R.id.text1,
                                android.R.id.text2,
                                android.R.id.icon1));
        return v;
    }

    @Override
    public void changeCursor(Cursor cursor) {
        // The indexer is switched before the superclass rebinds, so section lookups during the
        // rebind use the new cursor.
        mIndexer.setCursor(cursor);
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
