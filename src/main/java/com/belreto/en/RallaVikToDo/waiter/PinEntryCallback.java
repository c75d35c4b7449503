/*
 * Runs after a PIN is entered for cancelling group items. It builds a PinRequest, shows a wait
 * dialog that a touch outside cannot close, and checks the PIN at the fragment's place.
 * CancelGroupPinCallback then closes the dialog and shows either the error or the cancel-group
 * dialog.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.app.ProgressDialog;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest;

import org.jetbrains.annotations.NotNull;

class PinEntryCallback implements UtilActivity.ActivityIdListener {
    final GroupCancelClickListener owner;

    PinEntryCallback(GroupCancelClickListener groupCancelClickListener) {
        this.owner = groupCancelClickListener;
    }

    @Override
    public void onActivityId(@NotNull String s) {
        PinRequest r = new PinRequest(s);

        // The dialog is stored on the fragment so CancelGroupPinCallback can dismiss it on both
        // outcomes, and it is shown before the login call starts.
        owner.fragment.progressDialog = new ProgressDialog(owner.fragment.getContext());
        owner.fragment.progressDialog.setMessage("Espere ...");
        owner.fragment.progressDialog.setCanceledOnTouchOutside(false);
        owner.fragment.progressDialog.show();

        CloudApi.getInstance().loginWithPin(owner.fragment.placeId, r, new CancelGroupPinCallback(this));
    }
}
