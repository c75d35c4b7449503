/*
 * Tells a four-column grid how many columns each item of the tolls adapter spans, based on that
 * item's view type.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

import com.belreto.en.RallaVikToDo.cams.presentation.adapters.TollsAdapter;

public final class TollsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    TollsSpanSizeLookup(TollsAdapter adapter) {
        this.adapter = adapter;
    }

    // View type 2 takes a single column, every other type fills the whole row
    @Override
    public int getSpanSize(int position) {
        int viewType = adapter.getItemViewType(position);
        // Case 1 and the default branch both return GRID_COLUMNS for types other than 2. For
        // example, type 2 gives 1, so four type-2 items share one row.
        switch (viewType) {

            default:
                if (viewType != 2) {
                    return GRID_COLUMNS;
                } else {
                    return 1;
                }
            case 1:
                return GRID_COLUMNS;
        }
    }

    final TollsAdapter adapter;

    private static final int GRID_COLUMNS = 4;
}
