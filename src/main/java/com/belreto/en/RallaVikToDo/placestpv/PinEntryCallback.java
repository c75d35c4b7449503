/*
 * Takes the activity id entered in the PIN dialog and shows a progress dialog that outside touches
 * cannot cancel. It then logs in with that PIN for the fragment's place, and DiscountLoadCallback
 * handles the result.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.app.ProgressDialog;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest;

import org.jetbrains.annotations.NotNull;

class PinEntryCallback implements UtilActivity.ActivityIdListener {
    final TipMethodClickListener parent;
    PinEntryCallback(TipMethodClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onActivityId(@NotNull String activityId) {
        PinRequest request = new PinRequest(activityId);
        // The progress dialog is stored on the fragment because DiscountLoadCallback dismisses it
        // on both success and failure.
        parent.fragment.progressDialog = new ProgressDialog(parent.fragment.getContext());
        parent.fragment.progressDialog.setMessage("Espere ...");
        parent.fragment.progressDialog.setCanceledOnTouchOutside(false);
        parent.fragment.progressDialog.show();
        CloudApi.getInstance().loginWithPin(parent.fragment.placeId, request, new DiscountLoadCallback(this));
    }
}
