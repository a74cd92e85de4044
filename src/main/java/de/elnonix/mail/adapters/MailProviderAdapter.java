/*
 * Feeds mail providers to a list through CustomizableArrayAdapter, showing each provider's name in
 * a single text row restyled as indented capitals.
 */
package de.elnonix.mail.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import de.elnonix.mail.R;
import de.elnonix.mail.content.entities.MailProvider;

public class MailProviderAdapter extends CustomizableArrayAdapter<MailProvider> {

    public MailProviderAdapter(Context context, MailProvider[] objects) {
        // The same row layout is given both as the main resource and as the only entry in the
        // layout array.
        super(context, R.layout.simple_list_item_1, objects, new int[] { R.layout.simple_list_item_1 });
    }

    @Override
    public String getFromItem(MailProvider item, int position) {
        return item.name;
    }

    @Override
    public boolean overrideViewValueSetting(View viewToBindTo, String value) {
        // Stays false for any view other than text1, reporting that this method did not set its
        // value.
        boolean result = false;
        final int viewId = viewToBindTo.getId();
        if (viewId == android.R.id.text1) {
            TextView textView = TextView.class.cast(viewToBindTo);
            // The left padding of 30 is in pixels, not density-independent units.
            textView.setPadding(30, 0, 0, 0);
            textView.setAllCaps(true);
            textView.setText(value);
            result = true;
        }
        return result;
    }
}
