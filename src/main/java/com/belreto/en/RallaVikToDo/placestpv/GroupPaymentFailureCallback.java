/*
 * Result handler for a cloud request made by the group-payment fragment, carrying the item list it
 * was created with. On failure it passes that list back to the fragment's
 * sendCalculatorBusinesses; on success it shares a reservation update for the fragment's
 * activityId and then refreshes the fragment's orders.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.List;

class GroupPaymentFailureCallback implements CloudApi.ResultCallback {
    final PagoGrupalFragmentLand fragment;
    final List items;

    GroupPaymentFailureCallback(PagoGrupalFragmentLand pagoGrupalFragmentLand, List list) {
        this.fragment = pagoGrupalFragmentLand;
        this.items = list;
    }

    @Override // com.belreto.en.RallaVikToDo.network.CloudApi.ResultCallback
    public void onFailed(String error) {
        this.fragment.sendCalculatorBusinesses(this.items);
    }

    @Override // com.belreto.en.RallaVikToDo.network.CloudApi.ResultCallback
    public void onFinished(Object result) {
        ToDoSharing.shareAccountReservationUpdate(this.fragment.activityId);
        this.fragment.refreshOrders();
    }
}
