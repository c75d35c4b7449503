/*
 * Background thread that sends the purchase request through the cloud API's saveCartWine call,
 * with a PaymentCallback that can reach the activity through this thread to end it after success.
 */
package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.data.PurchaseRequest;

class PaymentRequestThread extends Thread
{
    final PurchaseRequest request;
    final PagoReaderActivity activity;

    @Override
    public void run()
    {
        CloudApi.getInstance().saveCartWine(request, new PaymentCallback(this));
    }

    PaymentRequestThread(PagoReaderActivity pagoreaderactivity, PurchaseRequest purchaserequest)
    {
        super();
        activity = pagoreaderactivity;
        request = purchaserequest;
    }
}
