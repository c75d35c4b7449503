/*
 * Receives the result of the PIN login started by PinOrderCallback. Failure shows a toast. Success
 * posts an OrderGroup event on the default EventBus, and that event's number is the value
 * PinOrderCallback was built with, so subscribers receive that number.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.waiter.model.OrderGroup;

import org.greenrobot.eventbus.EventBus;

class AccountPostCallback
        implements CloudApi.ResultCallback
{
    final PinOrderCallback pinCallback;

    AccountPostCallback(PinOrderCallback pinCallback)
    {
        this.pinCallback = pinCallback;
    }

    @Override
    public void onFailed(String reason)
    {
        Toast.makeText(pinCallback.land.getContext(), reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object result)
    {
        OrderGroup xx = new OrderGroup();
        xx.setNumber(pinCallback.value);
        EventBus.getDefault().post(xx);
    }
}
