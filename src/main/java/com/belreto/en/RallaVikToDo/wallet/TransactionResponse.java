/*
 * Handles the wallet's asynchronous replies for a card transaction started from CardActivity.
 * writeLog logs each message and turns reversal and connectivity markers into on-screen notices.
 * processFinish skips the init notice, only closes the progress dialog on "TRANSACTION_OK", and
 * otherwise parses a JSON result to print a sale, cancellation or failure voucher. processError
 * handles errors the same way as a failed result. Voucher fields the response lacks are read from
 * the "last_*" preferences of CardActivity.instance, and the approved path clears
 * PrintVoucher.printNext until the user accepts the alert.
 */
package com.belreto.en.RallaVikToDo.wallet;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;
import com.belreto.bsdn900wallet.printer.PrintVoucher;

import org.json.JSONException;
import org.json.JSONObject;

class TransactionResponse implements BSDn900Wallet.AsyncResponse {

    final CardActivity activity;

    TransactionResponse(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void writeLog(String message) {
        activity.logMessage(message);
        // The checks run in this order and only the first match is shown, so a message containing
        // both "PENDING_REVERSE" and "INTERNET_ERROR" shows only the reversal notice.
        if(message.contains("PENDING_REVERSE")) {
            activity.showMessage("Transacción pendiente, realizando reversa automatica.");
        } else if(message.contains("PROCESSING_REVERSE")) {
            activity.showMessage("Realizando reversa automatica.");
        } else if(message.contains("INTERNET_ERROR")) {
            activity.showMessage("Verifique su conexión a internet.");
        }
    }

    @Override
    public void processFinish(String output) {
        // "Init N900 Successful!" matches neither branch and leaves the progress dialog open;
        // "TRANSACTION_OK" only closes it; any other text is treated as a final result.
        if(!output.equals("Init N900 Successful!") && !output.equals("TRANSACTION_OK")) {
            activity.progressDialog.dismiss();
            try {
                // Expected shape: a top-level object with responseCode, message and an optional
                // prosaCode, plus a messageObject holding request fields such as amount and
                // traceNumber. Non-JSON output or a missing required key goes to the catch block.
                JSONObject result = new JSONObject(output);
                JSONObject request = result.getJSONObject("messageObject");

                if (result.getBoolean("responseCode")) {
                    // Cleared before printing; only PrintNextCallback sets it back, when the
                    // alert's button is pressed.
                    PrintVoucher.printNext = false;
                    // A request without cardDigits is printed as a cancellation, and one with
                    // cardDigits as a sale voucher.
                    if(!request.has("cardDigits")) {
                        // authorizationCode falls back to the "last_authorization" preference, and
                        // the approved flag passed is true when prosaCode is absent or equals
                        // "00".
                        PrintVoucher.printCancelVoucher(
                                false,
                                request.getString("traceNumber"),
                                request.has("authorizationCode") ? request.getString("authorizationCode") : UiHelper.getPreference(CardActivity.instance, "last_authorization"),
                                !result.has("prosaCode") || result.getString("prosaCode").equals("00"),
                                request.getString("amount"),
                                result.getString("message"),
                                "CANCELACION",
                                UiHelper.getPreference(CardActivity.instance, "last_arqc"),
                                UiHelper.getPreference(CardActivity.instance, "last_aid"),
                                UiHelper.getPreference(CardActivity.instance, "last_tc")
                        );
                    } else {
                        // Here the request must contain authorizationCode and pin, while the
                        // digits, arqc, aid and tc values come from saved preferences.
                        PrintVoucher.printVoucher(
                                false,
                                request.getString("amount"),
                                request.getString("traceNumber"),
                                request.getString("authorizationCode"),
                                request.getBoolean("pin"),
                                UiHelper.getPreference(CardActivity.instance, "last_digits"),
                                UiHelper.getPreference(CardActivity.instance, "last_arqc"),
                                UiHelper.getPreference(CardActivity.instance, "last_aid"),
                                UiHelper.getPreference(CardActivity.instance, "last_tc")
                        );
                    }
                    // prosaCode is optional in this message, so it is checked before it is read,
                    // here and on the cancellation path above.
                    UiHelper.showAlertWithAction(CardActivity.instance, "Transaccion pendiente", result.getString("message") + " (" + (result.has("prosaCode") ? result.getString("prosaCode") : "") + "). Corte el ticket y de click en Aceptar.", new PrintNextCallback(this));
                } else {
                    // With responseCode false, a sale failure voucher carries the server's
                    // message, and a plain message dialog follows without the PrintNextCallback
                    // step.
                    PrintVoucher.printFailedVoucher("OPERACION NO EXITOSA", result.getString("message"), "VENTA");
                    UiHelper.showMessage(CardActivity.instance, "Transaccion pendiente", result.getString("message") + " (" + (result.has("prosaCode") ? result.getString("prosaCode") : "") + ")");
                }
            } catch (JSONException e) {
                // Parsing failed, so output is raw text: exactly "Transacción rechazada" is
                // replaced by a generic error message on both voucher and dialog, and any other
                // text is shown as is.
                if (output.equals("Transacción rechazada")) {
                    PrintVoucher.printFailedVoucher("OPERACION NO EXITOSA", "Ocurrio un error al intentar procesar la operación.", "VENTA");
                    UiHelper.showMessage(CardActivity.instance, "Transaccion pendiente", "Ocurrio un error al intentar procesar la operación.");
                } else {
                    PrintVoucher.printFailedVoucher("OPERACION NO EXITOSA", output, "VENTA");
                    UiHelper.showMessage(CardActivity.instance, "Transaccion pendiente", output);
                }
            }
        } else if (output.equals("TRANSACTION_OK")) {
            activity.progressDialog.dismiss();
        }
    }

    /**
     * Logs and closes the progress dialog, then applies the same JSON-or-text handling as a failed
     * result; an error object needs a message key, and prosaCode is optional.
     */
    @Override
    public void processError(String reason) {
        activity.logMessage(reason);
        activity.progressDialog.dismiss();
        try {
            JSONObject error = new JSONObject(reason);
            PrintVoucher.printFailedVoucher("OPERACION NO EXITOSA", error.getString("message"), "VENTA");
            UiHelper.showMessage(CardActivity.instance, "Transaccion pendiente", error.getString("message") + " (" + (error.has("prosaCode") ? error.getString("prosaCode") : "") + ")");
        } catch (JSONException e) {
            if (reason.equals("Transacción rechazada")) {
                PrintVoucher.printFailedVoucher("OPERACION NO EXITOSA", "Ocurrio un error al intentar procesar la operación.", "VENTA");
                UiHelper.showMessage(CardActivity.instance, "Transaccion pendiente", "Ocurrio un error al intentar procesar la operación.");
            } else {
                PrintVoucher.printFailedVoucher("OPERACION NO EXITOSA", reason, "VENTA");
                UiHelper.showMessage(CardActivity.instance, "Transaccion pendiente", reason);
            }
        }
    }

    @Override
    public void dukptResponse(DukptResponse response) {

    }
}
