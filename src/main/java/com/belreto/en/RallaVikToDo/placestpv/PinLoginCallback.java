/*
 * Receives the outcome of the PIN login started by PinProgressCallback. In both cases it first
 * closes the fragment's progress dialog. Failure then shows the reason as a toast, while success
 * calls collapseFunction with the group and index carried in the PayGroupEvent.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class PinLoginCallback
        implements CloudApi.ResultCallback
{
    final PinProgressCallback pinCallback;

    PinLoginCallback(PinProgressCallback pinCallback)
    {
        this.pinCallback = pinCallback;
    }

    @Override
    public void onFailed(String reason)
    {
        pinCallback.land.progressDialog.dismiss();
        Toast.makeText(pinCallback.land.getContext(), reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object result)
    {
        pinCallback.land.progressDialog.dismiss();
        pinCallback.land.showDeleteProductDialog(pinCallback.waiterArgs.group, pinCallback.waiterArgs.index);
    }
}
