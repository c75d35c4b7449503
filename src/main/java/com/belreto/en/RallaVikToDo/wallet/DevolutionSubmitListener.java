/*
 * On click, sends a cancellation or devolution request for the sale selected in the activity's
 * transaction spinner, after pointing the wallet at the endpoint saved in preferences. The
 * progress dialog it opens is stored on the activity. The DevolutionTransactionCallback that
 * receives the reply dismisses it.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.view.View;

import com.belreto.bsdn900wallet.BSDn900Wallet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DevolutionSubmitListener implements View.OnClickListener {
    @Override
    public void onClick(android.view.View view) {

        activity.logMessage("Solicitud " + activity.typeSpinner.getSelectedItem().toString().trim().toUpperCase());
        String point = UiHelper.getPreference(DevolutionActivity.instance, "end_point");
        // A blank or whitespace-only saved endpoint is passed as an empty string rather than as
        // spaces.
        if(point.trim().length() > 0){
            BSDn900Wallet.setEndPoint(point.trim());
        }else{
            BSDn900Wallet.setEndPoint("");
        }
        String order = UiHelper.getSaleId(DevolutionActivity.instance, activity.transactionSpinner.getSelectedItemPosition());
        // getSaleId returns an empty id when no sales are stored; in that case a prompt is shown
        // instead of sending a request.
        if (order.trim().length() > 0) {

            // The request array holds two items in this order: an object with the sale date and
            // request type, then the sale id. Type spinner position 0 sends "cancel"; any other
            // position sends "devolution".
            JSONArray arr = new JSONArray();
            JSONObject obj = new JSONObject();
            try {
                obj.put("date", UiHelper.getSaleDate(DevolutionActivity.instance, activity.transactionSpinner.getSelectedItemPosition()));
                obj.put("type", (activity.typeSpinner.getSelectedItemPosition() == 0)?"cancel":"devolution");
            } catch (JSONException e) {
            }
            arr.put(obj);
            arr.put(order);

            // The dialog must be stored before the request starts, because the callback dismisses
            // activity.progressDialog.
            activity.progressDialog = UiHelper.showProgressDialog(DevolutionActivity.instance, "Procesando", "Procesando transacción...");
            activity.wallet.requestDevolution(arr, new DevolutionTransactionCallback(this));

        }else{
            UiHelper.showMessage(DevolutionActivity.instance, "Mensaje", "Seleccione una transacción");
        }

    }

    final DevolutionActivity activity;



    DevolutionSubmitListener(DevolutionActivity activity)
    {
        
        this.activity = activity;
        
    }

}
