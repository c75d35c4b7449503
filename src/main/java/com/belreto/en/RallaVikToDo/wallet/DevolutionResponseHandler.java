/*
 * Receives wallet replies on behalf of a SaleButtonListener's activity: errors are logged, close
 * the progress dialog and are shown, while a finished reply updates the end point and then asks
 * for a delayed sale with the stored array and false.
 */
package com.belreto.en.RallaVikToDo.wallet;

import com.belreto.en.RallaVikToDo.utils.DialogUtils;
import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;

import org.json.JSONArray;

class DevolutionResponseHandler implements BSDn900Wallet.AsyncResponse {

    final SaleButtonListener owner;
    final JSONArray array;

    DevolutionResponseHandler(SaleButtonListener _owner, JSONArray _array) {
        owner = _owner;
        array = _array;
    }

    @Override
    public void processError(String message) {
        owner.activity.logMessage(message);
        // The activity's progressDialog must already exist, because it is dismissed without a
        // check.
        owner.activity.progressDialog.dismiss();
        DialogUtils.showMessage(SaleActivity.instance, "Error", message);
    }

    @Override
    public void writeLog(String logMessage) {
        owner.activity.logMessage(logMessage);
    }

    @Override
    public void processFinish(String output) {
        owner.activity.logMessage(output);
        // The end point is updated before the sale is requested, so the request follows the
        // refreshed end point.
        owner.activity.updateEndPoint();
        owner.activity.requestSaleDelayed(array, false);
    }

    @Override
    public void dukptResponse(DukptResponse dukptResponse) {
    }
}
