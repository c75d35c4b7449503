/*
 * Ends the chain that starts in GroupCancelClickListener's PIN path. A failed delete shows the
 * server message as a toast. A successful delete reloads the fragment's order groups for its place
 * and group ids.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class PagoGroupRefreshCallback implements CloudApi.ResultCallback {
    final DialogCancelGroupResultCallback owner;

    PagoGroupRefreshCallback(DialogCancelGroupResultCallback dialogCancelGroupResultCallback) {
        this.owner = dialogCancelGroupResultCallback;
    }

    @Override
    public void onFailed(String message) {
        // owner.owner.owner.owner walks back through DialogCancelGroupResultCallback,
        // CancelGroupPinCallback, PinEntryCallback and GroupCancelClickListener to reach the
        // fragment.
        Toast.makeText(owner.owner.owner.owner.fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object data) {
        owner.owner.owner.owner.fragment.loadOrderGroups(owner.owner.owner.owner.fragment.placeId, owner.owner.owner.owner.fragment.orderGroupId);
    }
}
