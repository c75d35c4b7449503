/*
 * Row-click listener for the option list: it highlights the tapped row in the adapter and records
 * its position in slot 0 of the array shared with DeliveryOptionClickListener, which reads it when
 * the dialog is confirmed.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.view.View;
import android.widget.AdapterView;

import com.belreto.en.RallaVikToDo.rallavik.adapters.ServiceTypeAdapter;

class VehicleItemClickListener implements AdapterView.OnItemClickListener {
    final TicketActivityLand activity;
    final ServiceTypeAdapter adapter;
    final int[] selection;

    VehicleItemClickListener(TicketActivityLand activity, ServiceTypeAdapter serviceTypeAdapter, int[] iArr) {
        this.activity = activity;
        this.adapter = serviceTypeAdapter;
        this.selection = iArr;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.adapter.setSelectedPosition(i);
        this.selection[0] = i;
        this.adapter.notifyDataSetChanged();
    }
}
