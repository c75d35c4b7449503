/*
 * Handles the wallet's reply to a sale by parsing it as JSON and taking one of three paths. An
 * approved reply without card digits, or with one of two reversal messages, prints a cancellation
 * ticket. Any other approved reply copies card and transaction data onto SaleActivity, prints a
 * sale or tip ticket, sends a CardTransaction through CloudApi and, when printEnabled is set,
 * posts a PayPinEvent. A refused reply prints a failure ticket. Results appear in dialogs on
 * SaleActivity.instance, and accepting the approval alert sets TicketPrinter.printerReady to true
 * again.
 */
package com.belreto.en.RallaVikToDo.wallet;

import com.belreto.en.RallaVikToDo.utils.DialogUtils;
import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;
import com.belreto.bsdn900wallet.util.Utils;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.events.PayPinEvent;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.wallet.model.CardTransaction;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class SaleResponseHandler implements BSDn900Wallet.AsyncResponse {
    /**
     * The screen whose sale fields this handler fills; ConfirmSaleClickListener later returns
     * those same fields.
     */
    final SaleActivity activity;

    SaleResponseHandler(SaleActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void processError(String message) {
        // Shows the wallet's message and leaves buttons, fields and the printer flag untouched.
        DialogUtils.showMessage(SaleActivity.instance, "RallavikPay", message);
    }

    @Override
    public void processFinish(String output) {
        try {
            // The messageObject lookup comes before responseCode is read, so a refusal without
            // messageObject also ends in the catch.
            JSONObject serverRsp = new JSONObject(output);
            JSONObject messageObject = serverRsp.getJSONObject("messageObject");
            // A JSON error anywhere here, such as a missing key, stops processing of the reply
            // and shows the error to the user.
            boolean responseCode = serverRsp.getBoolean("responseCode");
            if (responseCode) {
                // Check if response is a cancel response...
                String message = serverRsp.getString("message");

                if (!messageObject.has("cardDigits") || message.equals("Movimiento de tarjeta antes de tiempo, cargo reversado.") || message.equals("Cargo reversado")) {
                    // The approval flag is true only when prosaCode is "00", and optString gives
                    // an empty string when the key is missing; a missing authorizationCode falls
                    // back to the saved last_authorization preference.
                    TicketPrinter.printRefund(false, messageObject.getString("traceNumber"),
                            messageObject.has("authorizationCode") ? messageObject.getString("authorizationCode") : DialogUtils.getPreference(SaleActivity.instance, "last_authorization"),
                            serverRsp.optString("prosaCode").equals("00"), messageObject.getString("amount"), serverRsp.getString("message"),
                            "CANCELACION", DialogUtils.getPreference(SaleActivity.instance, "last_arqc"),
                            DialogUtils.getPreference(SaleActivity.instance, "last_aid"), DialogUtils.getPreference(SaleActivity.instance, "last_tc"));
                } else {
                    // Printing flag...
                    TicketPrinter.printerReady = false;

                    // The button change is posted to the UI thread, while the field writes below
                    // run on this callback's thread.
                    activity.runOnUiThread(new EnableSaleButtonsRunnable(this));
                    // ConfirmSaleClickListener reads these fields: the amount goes into
                    // cardNumber, the trace number into authCode and the authorization code into
                    // receiptNumber.
                    activity.cardNumber = messageObject.getString("amount");
                    activity.authCode = messageObject.getString("traceNumber");
                    activity.receiptNumber = messageObject.getString("authorizationCode");
                    activity.cardType = messageObject.getString("cardDigits");
                    activity.transactionType = serverRsp.getString("cardBank");
                    // A cardNature of "D" stores 1 in retryCount and any other value stores 2; a
                    // missing key throws into the catch.
                    if (serverRsp.getString("cardNature").equals("D"))
                        activity.retryCount = 1;
                    else
                        activity.retryCount = 2;
                    activity.cardHolder = serverRsp.getString("cardHolderName");
                    // For example, cardBank "B1" and cardType "C1" give cardLabel "B1/C1", which
                    // both ticket variants print.
                    activity.cardLabel = serverRsp.getString("cardBank") + "/" + serverRsp.getString("cardType");
                    activity.pendingId = serverRsp.getString("cardType");
                    activity.contactless = messageObject.getBoolean("pin");

                    // hasTip picks the tip ticket, which also prints tip and total formatted with
                    // the activity's decimalFormat; both variants take arqc and aid from the reply
                    // but the tc from the saved last_tc preference.
                    if (activity.hasTip)
                        TicketPrinter.printTipSale(false, messageObject.getString("amount"),
                                messageObject.getString("traceNumber"), messageObject.getString("authorizationCode"),
                                messageObject.getBoolean("pin"), messageObject.getString("cardDigits"),
                                serverRsp.getString("arqc"), serverRsp.getString("aid"), DialogUtils.getPreference(SaleActivity.instance, "last_tc"),
                                activity.cardHolder, activity.cardLabel, activity.decimalFormat.format(activity.tipAmount), activity.decimalFormat.format(activity.totalAmount),
                                serverRsp.getString("transactionDate"), serverRsp.getString("transactionTime"));
                    else
                        TicketPrinter.printSale(false, messageObject.getString("amount"),
                                messageObject.getString("traceNumber"), messageObject.getString("authorizationCode"),
                                messageObject.getBoolean("pin"), messageObject.getString("cardDigits"),
                                serverRsp.getString("arqc"), serverRsp.getString("aid"), DialogUtils.getPreference(SaleActivity.instance, "last_tc"),
                                activity.cardHolder, activity.cardLabel, serverRsp.getString("transactionDate"), serverRsp.getString("transactionTime"));


                    // Built from the values just stored on the activity, plus the saved last_arqc
                    // preference, today's date as yyyyMMdd, the current time in milliseconds and
                    // the device serial number, with the fixed status "1" and "Aceptada"; it is
                    // sent for the activity's placeId.
                    CardTransaction cardTransaction = new CardTransaction(Utils.getValue("AFILIATION_NUMBER"), activity.cardNumber,
                            DialogUtils.getPreference(SaleActivity.instance, "last_arqc"), activity.receiptNumber, "",
                            activity.cardType, Utils.getDateWithFormat("yyyyMMdd"), String.valueOf(AppUtils.currentTimeMillis()), "", AppUtils.getSerialNumber(), activity.placeId,
                            "", "", "1", "Aceptada", activity.authCode, activity.sessionId);
                    CloudApi.getInstance().setPinpad(activity.placeId, cardTransaction);

                    // Clearing printEnabled right after this check means at most one PayPinEvent
                    // goes out until something sets the flag again.
                    if (activity.printEnabled) {
                        // The same division as ConfirmSaleClickListener, so "12550" gives 125.5; a
                        // non-numeric amount throws NumberFormatException, which the JSONException
                        // catch below does not handle.
                        double dblPayPrice = Double.parseDouble(activity.cardNumber) / 100;
                        PayPinEvent event = new PayPinEvent(true, String.valueOf(dblPayPrice), activity.receiptNumber, activity.authCode, activity.sessionId,
                                activity.cardType, activity.transactionType, activity.tipAmount, activity.retryCount, activity.paymentType);
                        event.setLabel(activity.pendingId);
                        EventBus.getDefault().post(event);
                    }

                    activity.printEnabled = false;
                }
                // Shown on both approved paths. The text adds prosaCode in parentheses, so message
                // "M" with code "00" reads "M (00). Corte el ticket…", and without the key the
                // parentheses are empty.
                DialogUtils.showAlertWithAction(SaleActivity.instance, "Transaccion de venta",
                        serverRsp.getString("message") + " (" + (serverRsp.has("prosaCode") ? serverRsp.getString("prosaCode") : "") + "). Corte el ticket y de click en Aceptar.",
                        new PrinterFlagCallback(this));
            } else {
                // A refusal that carries prosaCode gets a new sessionId from randomUuid, so the
                // next attempt does not reuse it; without prosaCode the old id stays.
                if (serverRsp.has("prosaCode"))
                    activity.sessionId = DialogUtils.randomUuid();
                // The failure ticket prints before the dialog, using the reply's message and the
                // fixed "VENTA" label.
                TicketPrinter.printCashBox("OPERACION NO EXITOSA", serverRsp.getString("message"), "VENTA");
                DialogUtils.showMessage(SaleActivity.instance, "Transaccion de venta", serverRsp.getString("message") + " (" + (serverRsp.has("prosaCode") ? serverRsp.getString("prosaCode") : "") + ")");
            }
        } catch (JSONException e) {
            // Fields already written to the activity stay as they are, and this catch leaves
            // TicketPrinter.printerReady unchanged.
            e.printStackTrace();
            DialogUtils.showMessage(SaleActivity.instance, "Transaccion de venta", "Respuesta incompleta del servidor (" + e.getMessage() + ")");
        }
    }

    @Override
    public void dukptResponse(DukptResponse dukptResponse) {
    }

    @Override
    public void writeLog(String s) {
    }
}
