/*
 * Inserts a letter header row before each group of cursor rows that share an initial, using an
 * AlphabetIndexer over the TOORDER column, and maps list positions back to cursor rows. The
 * constructor builds, once, the sorted non-empty sections, each section's count of earlier headers
 * and each header's list position; the other methods work from these. Header rows form a second
 * view type that is not enabled. Cursor rows are delegated to SimpleCursorAdapter at the shifted
 * position.
 */
package it.evlalin.client.android.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.SectionIndexer;
import android.widget.TextView;

import it.evlalin.client.android.R;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class SectionedCursorAdapter extends SimpleCursorAdapter implements SectionIndexer {
    /**
     * Non-empty section numbers in ascending order; the length equals the number of header rows.
     */
    private int[] sectionKeys;

    // section -> number of headers placed before it
    private Map<Integer, Integer> sectionOffsets;
    // section -> list position of its header, headers included
    private Map<Integer, Integer> sectionPositions;

    private AlphabetIndexer indexer;

    private Context context;

    public SectionedCursorAdapter(Context context, Cursor c,
                                  String[] from, int[] to, int flags) {

        super(context, R.layout.exhibitor, c, from, to, flags);

        this.context = context;

        // Requires a TOORDER column and, as AlphabetIndexer does, a cursor sorted on it; section 0
        // is A and section 25 is Z.
        indexer = new AlphabetIndexer(c, c.getColumnIndexOrThrow("TOORDER"), "ABCDEFGHIJKLMNOPQRSTUVWXYZ");

        sectionPositions = new TreeMap<Integer, Integer>();

        sectionOffsets = new HashMap<Integer, Integer>();

        // Walking from the last row down, each put overwrites the section's entry, so the entry
        // ends up holding the section's first row.
        int i = super.getCount() - 1;
        while (i >= 0) {
            sectionPositions.put(indexer.getSectionForPosition(i), i--);
        }

        // Keys come out of the TreeMap sorted, so each section's offset is its rank, which equals
        // the number of headers before it.
        sectionKeys = new int[sectionPositions.keySet().size()];
        i = 0;
        for (int section : sectionPositions.keySet()) {
            sectionOffsets.put(section, i);
            sectionKeys[i] = section;
            i++;
        }

        // Example: rows A, A, C give first rows {A:0, C:2} and offsets {A:0, C:1}, so the headers
        // sit at 0 and 3 and the list reads header A, row 0, row 1, header C, row 2.
        for (int section : sectionPositions.keySet()) {
            int firstRow = sectionPositions.get(section);
            sectionPositions.put(section, firstRow + sectionOffsets.get(section));
        }
    }

    @Override
    public int getCount() {
        // One extra row for each non-empty section; an empty cursor shows nothing, not even
        // headers.
        return super.getCount() == 0 ? 0 : super.getCount() + sectionKeys.length;
    }

    @Override
    public Object getItem(int position) {
        int itemType = getItemViewType(position);
        // Headers return null; a row maps to its position minus the earlier headers minus its own
        // header, so position 4 in the example gives 4 - 1 - 1 = 2.
        return itemType == 0
                ? super.getItem(position - sectionOffsets.get(getSectionForPosition(position)) - 1)
                : null;
    }

    // 1 = section header, 0 = cursor row
    @Override
    public int getItemViewType(int position) {
        // A position is a header exactly when it equals its section's header position; in the
        // example 3 is the C header and 4 is a row.
        return position == getPositionForSection(getSectionForPosition(position))
                ? 1
                : 0;
    }

    @Override
    public int getPositionForSection(int section) {
        int position;
        // A section with no rows resolves to the next non-empty one: with sections A and C, B
        // gives the C header at 3, and any section after C gives getCount().
        if (!sectionOffsets.containsKey(section)) {
            int i = 0;
            int count = sectionKeys.length;
            while (i < count) {
                if (section <= sectionKeys[i]) {
                    break;
                }
                i++;
            }

            if (i == count) {
                return getCount();
            }
            position = indexer.getPositionForSection(sectionKeys[i]);
            position += sectionOffsets.get(sectionKeys[i]);
        } else {
            // The indexer's first row for the section plus the earlier headers equals the
            // section's header position.
            position = indexer.getPositionForSection(section);
            position += sectionOffsets.get(section);
        }

        return position;
    }

    @Override
    public int getSectionForPosition(int position) {
        int i = 0;
        int count = sectionKeys.length;
        while (i < count) {
            // Finds the first header beyond the position and takes the section before it, so
            // position 2 stops at the C header at 3 and returns A. With a sorted cursor the first
            // header is at 0, so an in-range position leaves i at least 1.
            if (position < sectionPositions.get(sectionKeys[i])) {
                break;
            }
            i++;
        }

        return sectionKeys[i-1];
    }

    @Override
    public Object[] getSections() {
        return indexer.getSections();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result;
        int itemType = getItemViewType(position);
        if (itemType == 1) {
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.bio_header, null);
            }
            TextView header = (TextView)convertView.findViewById(R.id.bio_header);
            Object[] sections = getSections();
            // Section numbers index the indexer's letters, so section 2 shows C.
            header.setText((String) sections[getSectionForPosition(position)]);
            result =convertView;
        } else {
            // Same row mapping as getItem; a convertView arriving here is a row view, because
            // headers are a separate view type.
            int adjustedPosition = position - sectionOffsets.get(getSectionForPosition(position)) - 1;
            result = super.getView(adjustedPosition, convertView, parent);
        }
        return result;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers cannot be clicked or selected.
        return getItemViewType(position) != 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list check isEnabled row by row.
        return false;
    }
}
