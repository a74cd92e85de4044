/*
 * Maps between cursor rows and alphabet sections for a list index. getSectionForPosition reads one
 * row's name and files it by its first letter. getPositionForSection scans from the first row to
 * the first row at or beyond the section, then caches the answer. The indexer observes the cursor
 * it holds, and any data change or cursor swap empties the cache, since rows may have moved. Both
 * lookups move the shared cursor and then put it back.
 */
package de.elnonix.mail.widget;

import android.database.Cursor;
import android.database.DataSetObserver;
import android.util.SparseIntArray;
import android.widget.SectionIndexer;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Section indexer over a cursor of names, with the sections given by an alphabet string such as
 * "#ABCDEFGHIJKLMNOPQRSTUVWXYZ". A row belongs to the section of its first letter after accents are
 * dropped, so "Ärger" is filed under A. A name that starts with no letter of the alphabet, or is
 * empty, belongs to the first section ("#").
 */
public class AlphabetIndexer extends DataSetObserver implements SectionIndexer {

    private Cursor mDataCursor;
    private final int mColumnIndex;
    private final String mAlphabet;
    private final String[] mSections;

    /**
     * First row of each section already looked up; cleared whenever the cursor changes.
     */
    private final SparseIntArray mSectionPositions = new SparseIntArray();

    public AlphabetIndexer(Cursor cursor, int sortedColumnIndex, CharSequence alphabet) {
        mColumnIndex = sortedColumnIndex;
        mAlphabet = alphabet.toString();
        mSections = new String[mAlphabet.length()];
        for (int i = 0; i < mSections.length; i++) {
            mSections[i] = Character.toString(mAlphabet.charAt(i));
        }
        setCursor(cursor);
    }

    /**
     * Points the indexer at a new cursor (null for none), for example after the adapter swapped
     * its cursor.
     */
    public void setCursor(Cursor cursor) {
        // Unregistering first means an old cursor's changes no longer clear this cache. It also
        // lets the same cursor be set again without being registered twice.
        if (mDataCursor != null) {
            mDataCursor.unregisterDataSetObserver(this);
        }
        mDataCursor = cursor;
        if (cursor != null) {
            cursor.registerDataSetObserver(this);
        }
        mSectionPositions.clear();
    }

    @Override
    public Object[] getSections() {
        return mSections;
    }

    /**
     * Returns the first row whose section is the given one or, if that section has no rows, the
     * first row of a later section. Without such a row, the row count is returned.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        if (mDataCursor == null || mSections.length == 0) {
            return 0;
        }
        // Section 0 needs no scan, because its position is always row 0.
        if (sectionIndex <= 0) {
            return 0;
        }
        // Indexes past the end are clamped to the last section instead of being rejected.
        if (sectionIndex >= mSections.length) {
            sectionIndex = mSections.length - 1;
        }

        // -1 marks a section that has not been looked up yet, since every stored position is 0 or
        // more.
        int cached = mSectionPositions.get(sectionIndex, -1);
        if (cached >= 0) {
            return cached;
        }

        final int savedPosition = mDataCursor.getPosition();
        final int count = mDataCursor.getCount();
        int position = count;
        for (int i = 0; i < count; i++) {
            // The test is >=, so an empty section falls through to the first row of a later
            // section. This relies on the rows being sorted so that sections only rise. For
            // example, with the alphabet "#ABC" and the rows "Apple" and "Cherry", section 2 (B)
            // gives row 1, which is the first row of C.
            if (mDataCursor.moveToPosition(i) && sectionOf(mDataCursor.getString(mColumnIndex)) >= sectionIndex) {
                position = i;
                break;
            }
        }
        // Restores the cursor position, so other readers of this cursor find it where it was.
        mDataCursor.moveToPosition(savedPosition);

        mSectionPositions.put(sectionIndex, position);
        return position;
    }

    /**
     * Returns the section of the row at position; the cursor is left where it was.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (mDataCursor == null) {
            return 0;
        }
        final int savedPosition = mDataCursor.getPosition();
        if (!mDataCursor.moveToPosition(position)) {
            mDataCursor.moveToPosition(savedPosition);
            return 0;
        }
        final String name = mDataCursor.getString(mColumnIndex);
        mDataCursor.moveToPosition(savedPosition);
        return sectionOf(name);
    }

    private int sectionOf(String name) {
        if (name == null) {
            return 0;
        }
        name = name.trim();
        if (name.isEmpty()) {
            return 0;
        }
        // NFD splits a letter from its accents, so the base letter comes first.
        String first = Normalizer.normalize(name.substring(0, 1), Normalizer.Form.NFD)
                .toUpperCase(Locale.GERMANY);
        // For example, " ärger" trims to "ärger", and NFD turns "ä" into "a" plus a combining
        // mark. Upper-casing then gives 'A', which is index 1 in "#ABC". The letter "ß"
        // upper-cases to "SS" and lands in S.
        int index = mAlphabet.indexOf(first.charAt(0));
        return index < 0 ? 0 : index;
    }

    @Override
    public void onChanged() {
        // Any change to the cursor's data may shift rows, so the cached positions are dropped.
        super.onChanged();
        mSectionPositions.clear();
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
        mSectionPositions.clear();
    }
}
