package com.belreto.en.RallaVikToDo.placestpv;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

/**
 * Result of the group payment request: success reloads the bill, a failure shows its error.
 */
class GroupPaymentEmptyCallback implements CloudApi.ResultCallback{
    final GroupPaymentResultDialogCallback parent;
    GroupPaymentEmptyCallback(GroupPaymentResultDialogCallback parent){
        this.parent = parent;
    }
    @Override
    public void onFinished(Object result) {
        parent.parent.land.refreshOrders();
    }

    @Override
    public void onFailed(String error) {
        Toast.makeText(parent.parent.land.getContext(), error, Toast.LENGTH_SHORT).show();
    }
}
