/*
 * Records the tapped zone row: it marks the row in the adapter and stores its position in slot 0
 * of the array shared with ZoneDialogClickListener, which reads it when the dialog is confirmed.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;
import android.widget.AdapterView;

import com.belreto.en.RallaVikToDo.rallavik.adapters.ZoneAdapter;

class ZoneItemClickListener implements AdapterView.OnItemClickListener {

    final DecorationCardActivity activity;
    final int[] selectedHolder;
    final ZoneAdapter adapter;

    ZoneItemClickListener(DecorationCardActivity _a, ZoneAdapter a, int[] selected) {
        activity = _a;
        adapter = a;
        selectedHolder = selected;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        selectedHolder[0] = position;
        // Refreshes the list so that the adapter's new selected position is drawn.
        adapter.notifyDataSetChanged();
    }
}
