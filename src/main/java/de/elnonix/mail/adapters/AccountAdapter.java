/*
 * Cursor adapter for the account list. Each row shows the address from the "_id" column, a
 * provider label derived from "name", and either an unseen count or an error state.
 * selectLayoutIndex picks the normal or the error layout from "last_failed_connect", and bindView
 * repeats the same test so its handling of text2 matches the inflated layout. A row is checked
 * when its address equals the provider's current selected address, and setSelectedEmailAddress
 * swaps the provider and rebinds all rows.
 */
package de.elnonix.mail.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.elnonix.mail.R;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.utils.EmailUtils;
import de.elnonix.mail.utils.ViewHolder;
import de.elnonix.mail.widget.CheckableLinearLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountAdapter extends ConditionalCursorAdapter {
    private final static Logger LOG = LoggerFactory.getLogger("adapter_emailaccount");

    /**
     * Read on every bind rather than cached, so replacing it and notifying re-evaluates the
     * checked state of each row.
     */
    private Provider<SelectedEmailAddress> selectedEmailAddressProvider;

    public AccountAdapter(Context context, Provider<SelectedEmailAddress> selectedEmailAddressProvider,
                          Cursor c) {
        super(context, c, false);

        this.selectedEmailAddressProvider = selectedEmailAddressProvider;
    }

    public void setSelectedEmailAddress(Provider<SelectedEmailAddress> selectedEmailAddressProvider) {
        this.selectedEmailAddressProvider = selectedEmailAddressProvider;
        // Forces visible rows to rebind so the check mark follows the new selection.
        notifyDataSetChanged();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // The "_id" column carries the email address, which is also the key compared with the
        // selected address below.
        final String emailAddress = cursor.getString(cursor.getColumnIndex("_id"));

        holder.get(android.R.id.text1, TextView.class).setText(emailAddress);
        String provider = cursor.getString(cursor.getColumnIndex("name"));
        provider = EmailUtils.getProvider(provider);
        holder.get(android.R.id.title, TextView.class).setText(provider);

        final int unseen = cursor.getInt(cursor.getColumnIndex("unseen"));
        final long lastFailedConnection = cursor.getLong
                                              (cursor.getColumnIndex(
                                                  "last_failed_connect"));

        CheckableLinearLayout chkView = (CheckableLinearLayout) view;
        // The layout root must be a CheckableLinearLayout for this cast to succeed.
        chkView.setChecked(emailAddress.equals(selectedEmailAddressProvider.getOrDefault().value));

        LOG.info("{} -> {}", emailAddress, unseen);
        TextView txtText2 = holder.get(android.R.id.text2, TextView.class);

        // Same test as selectLayoutIndex, so a row with unseen count 3 and last_failed_connect 0
        // shows "3", and count 0 hides text2; error rows only make text2 visible and set no text
        // here.
        if (lastFailedConnection <= 0 || cursor.getPosition() == 0) {
            if (unseen > 0) {
                txtText2.setVisibility(View.VISIBLE);
                txtText2.setText(String.valueOf(unseen));
            } else {
                txtText2.setVisibility(View.GONE);
            }
        } else {
            txtText2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int selectLayoutIndex(int position) {
        Cursor cursor = getCursor();

        if (cursor == null) return 0;

        // Repositions the adapter's shared cursor as a side effect.
        cursor.moveToPosition(position);
        final long lastFailedConnection = cursor.getLong
                                              (cursor.getColumnIndex(
                                                  "last_failed_connect"));
        // Position 0 always uses the normal layout even after a failure, while any later row with
        // a positive timestamp gets index 1, the error layout.
        if (lastFailedConnection <= 0 || position == 0) {
            return 0;
        }

        return 1;
    }

    @Override
    public int[] getLayouts() {
        // The array order must match selectLayoutIndex (0 normal, 1 error); its length of 2
        // becomes the view type count.
        return new int[] {
            R.layout.account_list_item_normal,
            R.layout.account_list_item_errorrous
        };
    }

    @Override
    protected View newViewForPosition(Context context, int position, ViewGroup parent) {
        View base = super.newViewForPosition(context, position, parent);
        // Both layouts must contain these three ids, because bindView looks them up through this
        // holder.
        base.setTag(new ViewHolder(base,
                                   android.R.id.title,
                                   android.R.id.text1,
                                   android.R.id.text2));
        return base;
    }
}
