package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest;

import org.jetbrains.annotations.NotNull;

/**
 * After a PIN is entered, checks it at the fragment's place; mode is kept so the success
 * callback can post it.
 */
class PagoGrupalPinCallback implements UtilActivity.ActivityIdListener {
    final PagoGrupalFragment fragment;
    final int mode;

    /**
     * mode holds the table action code, 1 to 3, from PagoGrupalChangeOptionListener.
     */
    PagoGrupalPinCallback(PagoGrupalFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onActivityId(@NotNull String id) {
        PinRequest r = new PinRequest(id);
        CloudApi.getInstance().loginWithPin(fragment.placeId, r, new SendEventCallback(this));
    }
}
