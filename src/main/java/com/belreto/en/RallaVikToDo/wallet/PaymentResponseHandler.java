/*
 * Answers the wallet's asynchronous callbacks on behalf of a SaleActivityRunnable owner, reaching
 * the sale screen through owner.activity. An error is logged, the progress dialog is closed and
 * the text is shown in a dialog; a finished step is logged, the endpoint is updated and the sale
 * is requested again with the owner's array.
 */
package com.belreto.en.RallaVikToDo.wallet;

import com.belreto.en.RallaVikToDo.utils.DialogUtils;
import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;

class PaymentResponseHandler implements BSDn900Wallet.AsyncResponse {

    final SaleActivityRunnable owner;

    PaymentResponseHandler(SaleActivityRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void processError(String s) {
        owner.activity.logMessage(s);
        owner.activity.progressDialog.dismiss();

        DialogUtils.showMessage(SaleActivity.instance, "Error", s);
    }

    @Override
    public void processFinish(String s) {
        owner.activity.logMessage(s);

        owner.activity.updateEndPoint();

        owner.activity.requestSaleDelayed(owner.array, true);
    }

    @Override
    public void writeLog(String log) {
        owner.activity.logMessage(log);
    }

    @Override
    public void dukptResponse(DukptResponse dukptResponse) {
    }

}
