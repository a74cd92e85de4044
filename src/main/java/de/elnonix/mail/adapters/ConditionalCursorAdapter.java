package de.elnonix.mail.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

/**
 * Base for adapters that pick one of several layouts per row. Subclasses declare the layouts in
 * getLayouts and choose one with selectLayoutIndex.
 */
public abstract class ConditionalCursorAdapter extends CursorAdapter {
    private final LayoutInflater layoutInflater;

    public ConditionalCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * <p>
     * This adapter is using different set of layouts and needs to declare them beforehand.
     * </p>
     *
     * @return the layout resources used by this adapter
     */
    public abstract int[] getLayouts();

    @Override
    public final int getViewTypeCount() {
        // Final, so the type count always equals the number of declared layouts. ListView requires
        // every view type to be below this count.
        return getLayouts().length;
    }

    @Override
    public final int getItemViewType(int position) {
        // selectLayoutIndex must return a value from 0 to getLayouts().length - 1; two layouts
        // allow only 0 and 1.
        return selectLayoutIndex(position);
    }

    /**
     * <p>
     * Use this method to select what index from {@link #getLayouts()} to base on. If you have
     * just one layout, return always the same layout index.
     * </p>
     *
     * @return the layout index
     */
    public abstract int selectLayoutIndex(int position);

    protected View newViewForPosition(Context context, int position, ViewGroup parent) {
        // The view type doubles as the index into getLayouts, so a recycled view of one type
        // always comes from the same layout.
        int layoutRes = getLayouts()[getItemViewType(position)];
        return layoutInflater.inflate(layoutRes, parent, false);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // CursorAdapter has already moved the cursor to the row being created, so the cursor
        // position is the list position.
        return newViewForPosition(context, cursor.getPosition(), parent);
    }

    /**
     * Cursor-typed version of {@link #getItem(int)}.
     */
    @Override
    public Cursor getItem(int position) {
        return (Cursor) super.getItem(position);
    }
}
