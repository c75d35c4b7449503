/*
 * On a list click, marks that position in the zone adapter and copies it into a one-element array
 * shared with whoever created the listener. It then redraws the whole list.
 */
package com.belreto.en.RallaVikToDo.calendar;

import android.view.View;
import android.widget.AdapterView;

import com.belreto.en.RallaVikToDo.rallavik.adapters.ZoneAdapter;

final class SelectionListener implements AdapterView.OnItemClickListener {
    final ZoneAdapter adapter;
    /**
     * Shared one-element array; only index 0 is written, so its owner can read the latest selected
     * position.
     */
    final int[] selection;

    // Marks the clicked position as selected, remembers it and refreshes the list.
    @Override
    public final void onItemClick(AdapterView<?> parent, final View view,
                                  final int selected, long id) {
        adapter.setSelectedPosition(selected);

        selection[0] = selected;

        adapter.notifyDataSetChanged();

    }

    SelectionListener(ZoneAdapter zoneAdapt, int[] selectedDay) {
        this.adapter = zoneAdapt;
        this.selection = selectedDay;
    }
}
