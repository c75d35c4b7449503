/*
 * Handles the server's answer to the PIN check made before cancelling group items. Both outcomes
 * close the wait dialog that PinEntryCallback opened. A failure shows the message as a short
 * toast. Success opens the cancel-group dialog with the fragment's place, group and item lists,
 * and passes its result to DialogCancelGroupResultCallback.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

class CancelGroupPinCallback implements CloudApi.ResultCallback {
    /**
     * The fragment is reached through owner.owner, which is PinEntryCallback and then
     * GroupCancelClickListener.
     */
    final PinEntryCallback owner;

    CancelGroupPinCallback(PinEntryCallback pinEntryCallback) {
        this.owner = pinEntryCallback;
    }

    @Override
    public void onFailed(String message) {
        owner.owner.fragment.progressDialog.dismiss();
        Toast.makeText(owner.owner.fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object data) {
        owner.owner.fragment.progressDialog.dismiss();
        UtilActivity.INSTANCE.dialogCancelGroup(owner.owner.fragment.getContext(),
                owner.owner.fragment.placeId, owner.owner.fragment.orderGroupId,
                owner.owner.fragment.itemsResult, owner.owner.fragment.listResult,
                new DialogCancelGroupResultCallback(this));
    }
}
