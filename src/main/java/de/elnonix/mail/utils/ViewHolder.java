/*
 * Caches child views by their view id in a sparse array, filled by looking up resource ids under a
 * root view, so later get calls avoid repeated findViewById searches.
 */
package de.elnonix.mail.utils;

import android.view.View;

import androidx.collection.SparseArrayCompat;

public class ViewHolder {
    private final SparseArrayCompat<View> mViews = new SparseArrayCompat<View>();

    public ViewHolder() {}

    public ViewHolder(final View view, final int firstResId, final int... resIds) {
        add(view, firstResId, resIds);
    }

    public void add(final View view) {
        if (view != null) {
            final int id = view.getId();
            // Keyed by the view's own id; a later view with the same id replaces the earlier one.
            mViews.append(id, view);
        }
    }

    public void add(final View view, final int firstResId, final int... resIds) {
        if(view != null) {
            // An id that is not found yields null, which add(View) ignores; a null root adds
            // nothing.
            View foundView = view.findViewById(firstResId);
            add(foundView);

            for (int id : resIds) {
                foundView = view.findViewById(id);
                add(foundView);
            }
        }
    }

    public View get(final int id) {
        @SuppressWarnings("unchecked")
        final View view = mViews.get(id);
        return view;
    }

    /**
     * This is an unchecked cast. It is all up to the user to make sure this
     * cast is ok.
     */
    @SuppressWarnings({"unchecked", "UnusedDeclaration"})
    public <T> T get(final int id, final Class<T> type) {
        return (T) get(id);
    }
}
