/*
 * Item-click handler for the selection list. It writes the tapped position into the adapter and
 * into selection[0], the one-element array that SelectionDialogOkListener reads, then redraws the
 * list. The array serves as a mutable cell shared between the two listeners.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.view.View;
import android.widget.AdapterView;

import com.belreto.en.RallaVikToDo.rallavik.adapters.TagAdapter;

class SpinnerItemClickListener implements AdapterView.OnItemClickListener {

    final ReservarFragment fragment;
    final TagAdapter adapter;
    final int[] selection;

    SpinnerItemClickListener(ReservarFragment fragment,
                             TagAdapter adapter,
                             int[] selection) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.selection = selection;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        adapter.setSelectedPosition(i);
        selection[0] = i;
        // Redraws every row so the newly selected position shows its highlight and the old one
        // loses it.
        adapter.notifyDataSetChanged();
    }
}
