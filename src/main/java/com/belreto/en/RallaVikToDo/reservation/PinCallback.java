/*
 * Handles the second step of the tablet PIN check. It receives the id entered in the dialog, wraps
 * it in a PinRequest and asks CloudApi to validate it for the static ReservationActivity.placeId,
 * and ScanCallback handles the answer.
 */
package com.belreto.en.RallaVikToDo.reservation;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest;

import org.jetbrains.annotations.NotNull;

class PinCallback implements UtilActivity.ActivityIdListener {
    final PinDialogClickListener parent;

    PinCallback(PinDialogClickListener pinDialogClickListener) {
        this.parent = pinDialogClickListener;
    }

    @Override
    public void onActivityId(@NotNull final String id) {
        PinRequest scanRequest = new PinRequest(id);
        CloudApi.getInstance().validatePin(ReservationActivity.placeId, scanRequest, new ScanCallback(this));
    }
}
