/*
 * Spinner adapter over a list of EmailAccount entries. The closed spinner shows only the selected
 * address in a chip layout. Drop-down rows show the address together with either the provider name
 * in capitals or, for accounts of type ALTERNATIVE, a blank icon slot. Both views cache their
 * child lookups in a ViewHolder stored as the row's tag, and reuse it when a row is recycled.
 */
package de.elnonix.mail.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.elnonix.mail.R;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.utils.EmailUtils;
import de.elnonix.mail.utils.ViewHolder;

import java.util.List;
import java.util.Locale;

public class EmailSpinnerAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<EmailAccount> mAccounts;

    public EmailSpinnerAdapter(Context context, List<EmailAccount> accounts) {
        this.mContext = context;
        this.mAccounts = accounts;
    }

    @Override
    public int getCount() {
        return mAccounts.size();
    }

    @Override
    public EmailAccount getItem(int position) {
        return mAccounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the address's hashCode, so it follows the account rather than its
        // place in the list.
        return mAccounts.get(position).email.hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.chip_email, parent, false);
            holder = new ViewHolder(convertView, android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EmailAccount account = getItem(position);
        holder.get(android.R.id.text1, TextView.class).setText(account.email);


        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.chips_list_item, parent, false);
            holder = new ViewHolder(convertView, android.R.id.icon1, android.R.id.text1, android.R.id.text2);
            // 6 dp converted to pixels for the current display, applied to the icon only once,
            // when the row is inflated.
            final int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, mContext.getResources().getDisplayMetrics());
            holder.get(android.R.id.icon1).getLayoutParams().width = width;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EmailAccount account = getItem(position);

        // Both branches set the visibility of text1 and icon1, because a recycled row may come
        // from the other kind of account. ALTERNATIVE uses INVISIBLE so the icon keeps its width;
        // other types use GONE.
        if ("ALTERNATIVE".equals(account.type)) {
            holder.get(android.R.id.text1).setVisibility(View.GONE);
            holder.get(android.R.id.icon1).setVisibility(View.INVISIBLE);
        } else {
            holder.get(android.R.id.icon1).setVisibility(View.GONE);
            holder.get(android.R.id.text1).setVisibility(View.VISIBLE);
            // Locale.GERMAN keeps the upper-casing independent of the device language.
            holder.get(android.R.id.text1, TextView.class).setText(EmailUtils.getProvider(account).toUpperCase(Locale.GERMAN));
        }

        holder.get(android.R.id.text2, TextView.class).setText(account.email);

        return convertView;
    }

}
