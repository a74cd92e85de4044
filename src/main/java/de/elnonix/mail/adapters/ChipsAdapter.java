/*
 * Cursor adapter for recipient autocomplete, whose rows are contact email entries with name parts,
 * address, salutation, photo and "entry_type". Filtering runs ContactEmailsLoader with the typed
 * text through a FilterQueryProvider, and each cursor swapped in is reported to an optional
 * observer. bindView chooses the avatar source by entry type: -1 loads a photo URL through the
 * Volley ImageLoader, and 0 loads the device contact photo through the executor and bitmap cache.
 * getRecipientEntry and convertToString turn the same row into a RecipientEntry or into
 * "name:address" text.
 */
package de.elnonix.mail.adapters;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FilterQueryProvider;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.android.ex.chips.RecipientEntry;
import com.android.volley.toolbox.ImageLoader;

import de.elnonix.mail.R;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.loaders.ContactEmailsLoader;
import de.elnonix.mail.utils.BitmapLruCache;
import de.elnonix.mail.utils.ViewHolder;
import de.elnonix.mail.widget.ContactUriImageView;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

public class ChipsAdapter extends CursorAdapter {

    private final ImageLoader mImageLoader;

    private final ExecutorService mService;
    private final BitmapLruCache mBitmapCache;
    private EntriesUpdatedObserver mEntriesUpdatedObserver;
    private final Provider<SelectedEmailAddress> selectedEmailAddressProvider;
    /**
     * A null or empty constraint loads with "", and any other text is passed through as the query;
     * mContext is the context held by CursorAdapter.
     */
    private final FilterQueryProvider mFilterQueryProvider = new FilterQueryProvider() {
        @Override
        public Cursor runQuery(CharSequence constraint) {
            if (TextUtils.isEmpty(constraint)) {
                return ContactEmailsLoader.loadCursor(mContext,
                                                      selectedEmailAddressProvider,
                                                      "");
            }
            return ContactEmailsLoader.loadCursor(mContext,
                                                  selectedEmailAddressProvider,
                                                  constraint.toString());
        }
    };

    public ChipsAdapter(Context context,
                        Cursor c,
                        Provider<SelectedEmailAddress> selectedEmailAddressProvider,
                        ImageLoader imageLoader,
                        BitmapLruCache bitmapLruCache,
                        ExecutorService service) {
        super(context, c, false);
        mImageLoader = imageLoader;
        mBitmapCache = bitmapLruCache;
        mService = service;
        this.selectedEmailAddressProvider = selectedEmailAddressProvider;
        // Registering the provider makes filter requests query ContactEmailsLoader instead of the
        // default behaviour.
        setFilterQueryProvider(mFilterQueryProvider);

    }

    /**
     * Interface to notify new search results from {@link #swapCursor(Cursor)}
     *
     * @param observer {@link EntriesUpdatedObserver}
     */
    public void registerUpdateObserver(EntriesUpdatedObserver observer) {
        // Only one observer is kept; registering again replaces it, and null stops notifications.
        mEntriesUpdatedObserver = observer;
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        // The observer is told after the swap and receives the new cursor, which may be null.
        Cursor oldCursor = super.swapCursor(newCursor);

        if (mEntriesUpdatedObserver != null) {
            mEntriesUpdatedObserver.onChanged(newCursor);
        }

        return oldCursor;
    }

    @Override
    @SuppressWarnings("ResourceType")
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();

        String firstname = cursor.getString(cursor.getColumnIndex("firstname"));
        String lastname = cursor.getString(cursor.getColumnIndex("lastname"));
        // Null name parts become "", so firstname "Anna" with a null lastname gives "Anna " and
        // then "Anna" after trim; the result is parsed as HTML.
        String name = String.format(Locale.GERMAN, "%s %s",
                                    firstname == null ? "" : firstname,
                                    lastname == null ? "" : lastname);
        holder.get(android.R.id.text1, TextView.class).setText(Html.fromHtml(name.trim()));

        String emailAddress = cursor.getString(cursor.getColumnIndex("emailaddress"));
        holder.get(android.R.id.text2, TextView.class).setText(emailAddress);

        ContactUriImageView imageView = holder.get(android.R.id.icon1, ContactUriImageView.class);

        String salutation = cursor.getString(cursor.getColumnIndex("salutation"));

        // The fallback is chosen before any image request, so a missing or failed photo uses the
        // salutation's placeholder.
        setFallbackImageResIds(imageView, salutation);


        // Rows with other entry types request no image here.
        int entryType = cursor.getInt(cursor.getColumnIndex("entry_type"));

        if (entryType == -1) {
            String photoUrl = cursor.getString(cursor.getColumnIndex("photo"));
            String resolvedUrl;

            if (!TextUtils.isEmpty(photoUrl)) {
                resolvedUrl = !photoUrl.startsWith("http") ? String.format(Locale.US,
                                                                           "http://%s",
                                                                           photoUrl) : photoUrl;

                imageView.setImageURI(resolvedUrl, mImageLoader);
            } else {
                resolvedUrl = "http://fake/" + cursor.getPosition();
                imageView.setImageURI(resolvedUrl, mImageLoader);
            }

        } else if (entryType == 0) {
            // The "contact" column holds the device contact id, which is appended to the Contacts
            // content URI.
            final long contactId = cursor.getLong(cursor.getColumnIndex("contact"));
            Uri androidContactUri = ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI, contactId);

            imageView.setImageURI(androidContactUri, mService, mBitmapCache);
        }

    }

    /**
     * Matching ignores case under German rules: "Frau" gives female, "Herr" male, "Firma" company,
     * and anything else, including null or empty, the generic placeholder.
     */
    private void setFallbackImageResIds(ContactUriImageView imageView, String salutation) {
        if (!TextUtils.isEmpty(salutation) && salutation.toLowerCase(Locale.GERMANY).equals("frau")) {
            imageView.setFallbackImageId(R.drawable.contact_placeholder_female);
        } else if (!TextUtils.isEmpty(salutation) && salutation.toLowerCase(Locale.GERMANY).equals("herr")) {
            imageView.setFallbackImageId(R.drawable.contact_placeholder_male);
        } else if (!TextUtils.isEmpty(salutation) && salutation.toLowerCase(Locale.GERMANY).equals("firma")) {
            imageView.setFallbackImageId(R.drawable.contact_placeholder_company);
        } else {
            imageView.setFallbackImageId(R.drawable.contact_placeholder);
        }
    }

    /**
     * These getters expose the loader, cache and executor that the rows use.
     */
    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public BitmapLruCache getBitmapLruCache() {
        return mBitmapCache;
    }

    public ExecutorService getExecutorService() {
        return mService;
    }

    public RecipientEntry getRecipientEntry(int position) {
        Cursor cursor = getCursor();
        // Moves the adapter's shared cursor, so the position must be valid and a cursor must be
        // set.
        cursor.moveToPosition(position);

        // falls back to the address when there is no name
        String firstname = cursor.getString(cursor.getColumnIndex("firstname"));
        String lastname = cursor.getString(cursor.getColumnIndex("lastname"));
        // The trim makes two null parts yield "", which then selects the email address as display
        // name.
        String name = String.format(Locale.GERMAN, "%s %s",
                                    firstname == null ? "" : firstname,
                                    lastname == null ? "" : lastname).trim();

        String emailAddress = cursor.getString(cursor.getColumnIndex("emailaddress"));

        String displayName = !TextUtils.isEmpty(name) ? name : emailAddress;
        long contactId = cursor.getLong(cursor.getColumnIndex("contact"));
        long dataId = cursor.getLong(cursor.getColumnIndex("_id"));
        int entryType = cursor.getInt(cursor.getColumnIndex("entry_type"));

        // The row's entry type, contact id and data id ("_id") are passed into the entry alongside
        // the display name and address.
        return RecipientEntry
                           .constructGeneratedEntry(entryType,
                                                    displayName,
                                                    emailAddress,
                                                    contactId,
                                                    dataId);
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        // "name:address", with the address in place of an empty name
        String firstname = cursor.getString(cursor.getColumnIndex("firstname"));
        String lastname = cursor.getString(cursor.getColumnIndex("lastname"));
        String name = String.format(Locale.GERMAN, "%s %s",
                                    firstname == null ? "" : firstname,
                                    lastname == null ? "" : lastname).trim();

        String emailAddress = cursor.getString(cursor.getColumnIndex("emailaddress"));

        if (TextUtils.isEmpty(name)) {
            // Both placeholders refer to the address, so "a@b" becomes "a@b:a@b".
            return String.format("%1$s:%1$s", emailAddress);
        }

        // For example, "Anna Schmidt" with "a@b" gives "Anna Schmidt:a@b".
        return String.format("%s:%s", name, emailAddress);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.chips_list_item, parent, false);
        // The holder caches the three ids that bindView reads.
        v.setTag(new ViewHolder(v, android.R.id.icon1, android.R.id.text1, android.R.id.text2));
        return v;
    }

    /**
     * Observer notified about new content from {@link #swapCursor(Cursor)}
     */
    public static interface EntriesUpdatedObserver {
        /**
         * @param cursor the newly swapped in cursor
         */
        void onChanged(Cursor cursor);
    }
}
