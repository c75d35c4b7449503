/*
 * Records the tapped row of the zone list. It marks the row in the adapter for display and writes
 * its position into the shared array that ConfirmClickListener reads when the dialog is confirmed.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.view.View;
import android.widget.AdapterView;

import com.belreto.en.RallaVikToDo.rallavik.adapters.ZoneAdapter;

class ZoneItemClickListener implements AdapterView.OnItemClickListener {
    ZoneItemClickListener(ReservarFragment owner, ZoneAdapter zoneAdapter, int[] selectedIndexRef) {
        this.owner = owner;
        this.zoneAdapter = zoneAdapter;
        this.selectedIndexRef = selectedIndexRef;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        zoneAdapter.setSelectedPosition(position);
        selectedIndexRef[0] = position;
        // Refreshes the list so the highlighted row follows the new selection.
        zoneAdapter.notifyDataSetChanged();
    }

    final ReservarFragment owner;
    final ZoneAdapter zoneAdapter;
    final int[] selectedIndexRef;
}
