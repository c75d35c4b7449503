package com.belreto.en.RallaVikToDo.cams.presentation;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Gives a two-column grid a full-width header row.
 */
public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    // The first item spans two columns, every other item one.
    @Override
    public int getSpanSize(int position) {
        // Example: positions 0,1,2 take 2,1,1 spans, so items 1 and 2 share the second row.
        return (position == 0) ? 2 : 1;
    }

    HeaderSpanSizeLookup() {
        super();
    }
}
