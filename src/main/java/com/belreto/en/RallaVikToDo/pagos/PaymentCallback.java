/*
 * Handles the result of the purchase request sent by PaymentRequestThread. A failure shows a toast
 * on the payment reader's static instance. A success with the wallet enabled schedules
 * DelayedEndRunnable to end the activity after 1000 ms; with the wallet disabled, a success does
 * nothing.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.os.Handler;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;

class PaymentCallback implements CloudApi.ResultCallback
{
    final PaymentRequestThread thread;

    @Override
    public void onFailed(String error)
    {
        Toast.makeText(PagoReaderActivity.instance, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object result)
    {
        if(ProfileManager.getInstance().getSettings().isWalletEnabled())
            (new Handler()).postDelayed(new DelayedEndRunnable(this), 1000L);
    }

    PaymentCallback(PaymentRequestThread paymentrequestthread)
    {
        thread = paymentrequestthread;
    }
}
