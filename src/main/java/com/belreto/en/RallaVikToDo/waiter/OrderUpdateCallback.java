/*
 * Handles the outcome of the cancel request sent by PagoGrupalPayClick. Both paths show the
 * server's message and close the progress dialog; on success it also updates the order in the
 * group adapter and shares the reservation update.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.List;

class OrderUpdateCallback implements CloudApi.ResultCallback {
    final PagoGrupalPayClick owner;

    final List items;

    @Override
    public void onFailed(String message) {
        Toast.makeText(this.owner.fragment.getContext(), message, 0).show();
        this.owner.progressDialog.dismiss();
    }

    @Override
    public void onFinished(Object result) {
        String message = (String) result;
        Toast.makeText(this.owner.fragment.getContext(), message, 0).show();
        // items holds the phone values collected by SelectedItemFilter, and orderIndex chooses
        // which order in the adapter they update.
        this.owner.fragment.pagosGroupAdapter.updateOrder(this.items, this.owner.orderIndex);
        ToDoSharing.shareAccountReservationUpdate(this.owner.fragment.activityId);
        this.owner.progressDialog.dismiss();
    }

    OrderUpdateCallback(PagoGrupalPayClick owner, List items) {
        this.owner = owner;
        this.items = items;
    }
}
