/*
 * Records the clicked row of the service type list in the adapter and in slot 0 of the array it
 * was given, then redraws the list so the highlight follows.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;
import android.widget.AdapterView;

import com.belreto.en.RallaVikToDo.rallavik.adapters.ServiceTypeAdapter;

class SelectItemListener implements AdapterView.OnItemClickListener {
    final TicketActivity activity;
    final ServiceTypeAdapter adapter;
    final int[] selection;

    SelectItemListener(TicketActivity ticketActivity, ServiceTypeAdapter serviceTypeAdapter, int[] iArr) {
        this.activity = ticketActivity;
        this.adapter = serviceTypeAdapter;
        this.selection = iArr;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.adapter.setSelectedPosition(i);
        // A one-element array lets the chosen position change after construction even though the
        // field itself is final.
        this.selection[0] = i;
        this.adapter.notifyDataSetChanged();
    }
}
