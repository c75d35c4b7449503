/*
 * Handles the wallet's reply to a devolution request started by DevolutionSubmitListener, and
 * reaches the screen through that listener. Both the result path and the error path log the text,
 * dismiss the progress dialog the listener opened, try to read the text as JSON, print a voucher
 * and show a dialog. Only a JSON result with a true responseCode prints a cancel voucher filled
 * from the response and the stored sale; every other outcome prints a failed voucher. Type spinner
 * position 0 labels the voucher CANCELACION and any other position DEVOLUCION, matching the
 * "cancel" or "devolution" type sent in the request.
 */
package com.belreto.en.RallaVikToDo.wallet;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;
import com.belreto.bsdn900wallet.printer.PrintVoucher;

import org.json.JSONException;
import org.json.JSONObject;

class DevolutionTransactionCallback implements BSDn900Wallet.AsyncResponse {
    @Override
    public void dukptResponse(DukptResponse response) {

    }

    @Override
    public void writeLog(String info) {
        
        owner.activity.logMessage(info);
    }

    @Override
    public void processFinish(String output) {
        
        owner.activity.logMessage(output);
        // This is the dialog assigned in DevolutionSubmitListener.onClick before the request was
        // sent.
        owner.activity.progressDialog.dismiss();

        try{
            // A reply that is not JSON, or JSON missing a key read with getBoolean, getString or
            // getJSONObject, ends in the catch block below and is handled as plain text.
            JSONObject respObj = new JSONObject(output);
            if(respObj.getBoolean("responseCode")){
                PrintVoucher.printNext = false;

                // traceNumber and amount come from messageObject, while message and prosaCode are
                // read from the top level of the reply.
                JSONObject transObj = respObj.getJSONObject("messageObject");


                // The authorization code from the response is used first; if it is absent, the
                // code stored with the selected sale is used. The approved flag is false only when
                // "prosaCode" is present and not "00".
                PrintVoucher.printCancelVoucher(false, transObj.getString("traceNumber"),
                        transObj.has("authorizationCode")?transObj.getString("authorizationCode"):
                                UiHelper.getSaleAuthCode(DevolutionActivity.instance,
                                        owner.activity.transactionSpinner.getSelectedItemPosition()),
                        "00".equals(respObj.optString("prosaCode", "00")), transObj.getString("amount"), respObj.getString("message"),
                        (owner.activity.typeSpinner.getSelectedItemPosition() == 0)?"CANCELACION":"DEVOLUCION",
                        UiHelper.getSaleReference(DevolutionActivity.instance, owner.activity.transactionSpinner.getSelectedItemPosition()),
                        UiHelper.getSaleMaskedCard(DevolutionActivity.instance, owner.activity.transactionSpinner.getSelectedItemPosition()),
                        UiHelper.getSaleExtra(DevolutionActivity.instance, owner.activity.transactionSpinner.getSelectedItemPosition()));


                // The alert adds the prosaCode in parentheses, or empty parentheses when it is
                // absent. For message "OK" and prosaCode "00" it reads "OK (00). Corte el ticket y
                // de click en Aceptar.". The MappingSpinnerAdapter built here receives this
                // callback as its action.
                UiHelper.showAlertWithAction(DevolutionActivity.instance, "Respuesta de Transacción",
                        respObj.getString("message") + " (" + (respObj.has("prosaCode")?respObj.getString("prosaCode"):"") + "). Corte el ticket y de click en Aceptar."
                        , new MappingSpinnerAdapter(this));

            }else{
                // A JSON reply whose responseCode is false prints a failed voucher and shows the
                // server message with its prosaCode.
                PrintVoucher.printFailedVoucher("OPERACION NO EXITOSA", respObj.getString("message"),
                        (owner.activity.typeSpinner.getSelectedItemPosition() == 0)?"CANCELACION":"DEVOLUCION");
                UiHelper.showMessage(DevolutionActivity.instance, "Respuesta de Transacción", respObj.getString("message") + " (" + (respObj.has("prosaCode")?respObj.getString("prosaCode"):"") + ")" );
            }

        }catch (JSONException err){

            // The exact text "Transacción rechazada" is replaced by a generic error message on
            // both the voucher and the dialog; any other text is printed and shown as received.
            if(output.equals("Transacción rechazada")){
                PrintVoucher.printFailedVoucher("OPERACION NO EXITOSA", "Ocurrio un error al intentar procesar la operación.",
                        (owner.activity.typeSpinner.getSelectedItemPosition() == 0)?"CANCELACION":"DEVOLUCION");
                UiHelper.showMessage(DevolutionActivity.instance, "Respuesta de Transacción",
                        "Ocurrio un error al intentar procesar la operación.");
            }else{
                PrintVoucher.printFailedVoucher("OPERACION NO EXITOSA", output ,
                        (owner.activity.typeSpinner.getSelectedItemPosition() == 0)?"CANCELACION":"DEVOLUCION");
                UiHelper.showMessage(DevolutionActivity.instance, "Respuesta de Transacción",output);
            }

        }

    }

    @Override
    public void processError(String error) {
        
        owner.activity.logMessage(error);
        owner.activity.progressDialog.dismiss();
        String cancelStr = "CANCELACION";
        try{
            // Unlike processFinish, there is no responseCode check: any JSON error with a message
            // prints a failed voucher showing that message. For example,
            // {"message":"Denegada","prosaCode":"05"} is shown as "Denegada (05)".
            JSONObject respObj = new JSONObject(error);
            PrintVoucher.printFailedVoucher("OPERACION NO EXITOSA", respObj.getString("message"),
                    (owner.activity.typeSpinner.getSelectedItemPosition() == 0)?cancelStr:"DEVOLUCION");
            UiHelper.showMessage(DevolutionActivity.instance, "Respuesta de Transacción",
                    respObj.getString("message") + " (" + (respObj.has("prosaCode")?respObj.getString("prosaCode"):"") + ")" );
        }catch (JSONException err){

            // A non-JSON error gets the same plain-text handling as in processFinish.
            if(error.equals("Transacción rechazada")){
                PrintVoucher.printFailedVoucher("OPERACION NO EXITOSA", "Ocurrio un error al intentar procesar la operación.",
                        (owner.activity.typeSpinner.getSelectedItemPosition() == 0)?cancelStr:"DEVOLUCION");
                UiHelper.showMessage(DevolutionActivity.instance, "Respuesta de Transacción",
                        "Ocurrio un error al intentar procesar la operación.");
            }else{
                PrintVoucher.printFailedVoucher("OPERACION NO EXITOSA", error ,
                        (owner.activity.typeSpinner.getSelectedItemPosition() == 0)?cancelStr:"DEVOLUCION");
                UiHelper.showMessage(DevolutionActivity.instance, "Respuesta de Transacción", error);
            }
        }

    }
    /**
     * This is the listener that sent the request; its activity field is the only route back to the
     * screen here.
     */
    final DevolutionSubmitListener owner;





    DevolutionTransactionCallback(DevolutionSubmitListener param)
    {
        
        owner = param;
        
    }
}
