package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.network.CloudApi;

/**
 * Discards both the result and the failure of the group payment request, so no outcome reaches the
 * UI.
 */
class GroupPaymentEmptyCallback implements CloudApi.ResultCallback{
    final GroupPaymentResultDialogCallback parent;
    GroupPaymentEmptyCallback(GroupPaymentResultDialogCallback parent){
        this.parent = parent;
    }
    @Override
    public void onFinished(Object result) {
    }

    @Override
    public void onFailed(String error) {
    }
}
