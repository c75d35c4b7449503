/*
 * Second step of the pay button flow: on success, it hands the access token to the activity's
 * submitPayment; on failure, it dismisses the progress dialog opened by PaymentClickListener and
 * shows the error.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.Token;

class TokenCallback implements CloudApi.ResultCallback
{
    @Override
    public void onFailed(String s)
    {
        owner.activity.progressDialog.dismiss();
        Toast.makeText(owner.activity, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object result)
    {
        Token token = (Token)result;
        owner.activity.submitPayment(token.getAccess_token());
    }

    final PaymentClickListener owner;

    TokenCallback(PaymentClickListener paymentclicklistener)
    {
        owner = paymentclicklistener;
    }
}
