/*
 * Called with the PIN the user typed. It wraps the PIN in a PinRequest and starts a cloud login
 * for the fragment's place, giving AccountPostCallback this object so the stored value can be used
 * on success.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest;

import org.jetbrains.annotations.NotNull;

class PinOrderCallback
        implements UtilActivity.ActivityIdListener
{
    final PagoGrupalFragmentLand land;
    final int value;

    PinOrderCallback(PagoGrupalFragmentLand land, int value)
    {
        this.land = land;
        this.value = value;
    }

    @Override
    public void onActivityId(@NotNull String pin)
    {
        PinRequest request = new PinRequest(pin);
        CloudApi.getInstance().loginWithPin(land.placeId, request, new AccountPostCallback(this));
    }
}
