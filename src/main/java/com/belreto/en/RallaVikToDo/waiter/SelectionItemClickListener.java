/*
 * Item click handler for a zone list that marks the clicked position in the adapter and stores it
 * in a shared array.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;
import android.widget.AdapterView;

import com.belreto.en.RallaVikToDo.rallavik.adapters.ZoneAdapter;

final class SelectionItemClickListener implements AdapterView.OnItemClickListener {
    final ZoneAdapter adapter;
    final int[] selectedIndex;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        adapter.setSelectedPosition(pos);
        // Only index 0 of the array is written; the code that created the listener reads the
        // latest choice from it.
        selectedIndex[0] = pos;
        // The list is redrawn so the row highlight moves to the new position.
        adapter.notifyDataSetChanged();
    }

    SelectionItemClickListener(ZoneAdapter zoneAdapter, int[] iArr) {
        adapter = zoneAdapter;
        selectedIndex = iArr;
    }
}
