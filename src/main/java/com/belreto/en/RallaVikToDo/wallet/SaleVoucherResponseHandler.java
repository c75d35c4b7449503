/*
 * Handles the wallet's reply to a sale in the same three ways as SaleResponseHandler, with extra
 * bookkeeping. Beyond that handler, it saves the raw reply and the tip and total text through
 * AppPreferences, keeps the transaction date and time on the activity, renews sessionId after a
 * cancellation ticket, and clears TicketPrinter.printerReady on every approved reply. The
 * constructor fixes an error message, voucher card, trace and authorization values and a dialog
 * title. Wallet errors report to Crashlytics and print a failed voucher from those values, and a
 * malformed reply shows the fixed message.
 */
package com.belreto.en.RallaVikToDo.wallet;

import com.belreto.en.RallaVikToDo.utils.DialogUtils;
import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;
import com.belreto.bsdn900wallet.printer.PrintVoucher;
import com.belreto.bsdn900wallet.util.Utils;
import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.events.PayPinEvent;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.wallet.model.CardTransaction;
import com.crashlytics.android.Crashlytics;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class SaleVoucherResponseHandler implements BSDn900Wallet.AsyncResponse {

    final SaleActivity activity;
    /**
     * Shown for wallet errors and malformed replies, and also starts the Crashlytics report text.
     */
    final String errorMessage;
    /**
     * Printed on the failed voucher when processError runs; the approved path does not read it,
     * nor the trace and authorization values below.
     */
    final String voucherCard;
    final String voucherTrace;
    final String voucherAuth;
    /**
     * Dialog title for processError only; the reply dialogs use the fixed "Transaccion de venta"
     * title.
     */
    final String title;

    SaleVoucherResponseHandler(SaleActivity _activity, String _errorMessage, String _card, String _trace, String _auth, String _title) {
        activity = _activity;
        errorMessage = _errorMessage;
        voucherCard = _card;
        voucherTrace = _trace;
        voucherAuth = _auth;
        title = _title;
    }

    @Override
    public void processError(String message) {
        // The report joins errorMessage, Utils.getValue("") and the current date and time from
        // DateHelper.
        String errorDetails = errorMessage + " numCard:" + Utils.getValue("") + "  Fecha:" + DateHelper.currentDisplayDateTime();
        Crashlytics.logException(new ApiException(errorDetails));
        // The voucher and the dialog both use constructor values, so they describe the sale this
        // handler was created for.
        PrintVoucher.printFailedVoucher(voucherCard, voucherTrace, voucherAuth);
        DialogUtils.showMessage(SaleActivity.instance, title, errorMessage);
    }

    @Override
    public void writeLog(String logMessage) {

    }

    @Override
    public void processFinish(String output) {
        try {
            JSONObject serverRsp = new JSONObject(output);
            JSONObject messageObject = serverRsp.getJSONObject("messageObject");

            boolean responseCode = serverRsp.getBoolean("responseCode");

            if (responseCode) {
                // Set false before either ticket prints on an approved reply; it becomes true
                // again when the user accepts the alert through PrinterFlagCallbackVoid, or in the
                // catch below.
                TicketPrinter.printerReady = false;

                String message = serverRsp.getString("message");

                // A missing cardDigits key or either reversal message picks the cancellation
                // ticket. Its approval flag is true only for prosaCode "00", and a missing
                // authorizationCode falls back to the saved last_authorization preference.
                if (!messageObject.has("cardDigits") || message.equals("Movimiento de tarjeta antes de tiempo, cargo reversado.") || message.equals("Cargo reversado")) {
                    TicketPrinter.printRefund(false, messageObject.getString("traceNumber"),
                            messageObject.has("authorizationCode") ? messageObject.getString("authorizationCode") : DialogUtils.getPreference(SaleActivity.instance, "last_authorization"),
                            serverRsp.optString("prosaCode").equals("00"), messageObject.getString("amount"), serverRsp.getString("message"),
                            "CANCELACION", DialogUtils.getPreference(SaleActivity.instance, "last_arqc"),
                            DialogUtils.getPreference(SaleActivity.instance, "last_aid"), DialogUtils.getPreference(SaleActivity.instance, "last_tc"));
                    // Only this handler renews the id after a cancellation ticket, so a following
                    // attempt does not carry this one.
                    activity.sessionId = DialogUtils.randomUuid();
                } else {

                    // The button change is posted to the UI thread; the fields below are written
                    // on this callback's thread before the ticket code reads cardHolder and
                    // cardLabel.
                    activity.runOnUiThread(new EnableVoidButtonsRunnable(this));
                    activity.cardNumber = messageObject.getString("amount");
                    activity.authCode = messageObject.getString("traceNumber");
                    activity.receiptNumber = messageObject.getString("authorizationCode");
                    activity.cardType = messageObject.getString("cardDigits");
                    activity.transactionType = serverRsp.getString("cardBank");
                    // Date and time are kept in cardTrack and cardSequence as well as being
                    // printed, which SaleResponseHandler does not do.
                    activity.cardTrack = serverRsp.getString("transactionDate");
                    activity.cardSequence = serverRsp.getString("transactionTime");

                    // A cardNature of "D" gives 1 and any other value gives 2; a missing key
                    // throws into the catch.
                    if (serverRsp.getString("cardNature").equals("D"))
                        activity.retryCount = 1;
                    else
                        activity.retryCount = 2;
                    activity.cardHolder = serverRsp.getString("cardHolderName");
                    // For example, cardBank "B1" and cardType "C1" give cardLabel "B1/C1".
                    activity.cardLabel = serverRsp.getString("cardBank") + "/" + serverRsp.getString("cardType");
                    activity.pendingId = serverRsp.getString("cardType");
                    activity.contactless = messageObject.getBoolean("pin");

                    // The raw reply is saved before the lookups that follow, so it stays stored
                    // even if a later key is missing and the catch runs.
                    AppPreferences.setTicketPay(output);

                    if (activity.hasTip) {
                        // Tip and total are joined by "|", for instance "10.50|110.50" if
                        // decimalFormat yields two decimals.
                        AppPreferences.setTicketPayPropina(activity.decimalFormat.format(activity.tipAmount) + "|" + activity.decimalFormat.format(activity.totalAmount));
                        TicketPrinter.printTipSale(false, messageObject.getString("amount"),
                                messageObject.getString("traceNumber"), messageObject.getString("authorizationCode"),
                                messageObject.getBoolean("pin"), messageObject.getString("cardDigits"),
                                serverRsp.getString("arqc"), serverRsp.getString("aid"), DialogUtils.getPreference(SaleActivity.instance, "last_tc"),
                                activity.cardHolder, activity.cardLabel, activity.decimalFormat.format(activity.tipAmount), activity.decimalFormat.format(activity.totalAmount),
                                serverRsp.getString("transactionDate"), serverRsp.getString("transactionTime"));
                    } else {
                        // Without a tip an empty string is saved, which overwrites a tip and total
                        // stored by an earlier sale.
                        AppPreferences.setTicketPayPropina("");
                        TicketPrinter.printSale(false, messageObject.getString("amount"),
                                messageObject.getString("traceNumber"), messageObject.getString("authorizationCode"),
                                messageObject.getBoolean("pin"), messageObject.getString("cardDigits"),
                                serverRsp.getString("arqc"), serverRsp.getString("aid"), DialogUtils.getPreference(SaleActivity.instance, "last_tc"),
                                activity.cardHolder, activity.cardLabel, serverRsp.getString("transactionDate"), serverRsp.getString("transactionTime"));
                    }


                    // Built from the activity fields just set, plus the saved last_arqc
                    // preference, today's date as yyyyMMdd, the current time in milliseconds and
                    // the serial number, with the fixed status "1" and "Aceptada", and sent for
                    // placeId.
                    CardTransaction cardTransaction = new CardTransaction(Utils.getValue("AFILIATION_NUMBER"), activity.cardNumber,
                            DialogUtils.getPreference(SaleActivity.instance, "last_arqc"), activity.receiptNumber, "",
                            activity.cardType, Utils.getDateWithFormat("yyyyMMdd"), String.valueOf(AppUtils.currentTimeMillis()), "", AppUtils.getSerialNumber(), activity.placeId,
                            "", "", "1", "Aceptada", activity.authCode, activity.sessionId);
                    CloudApi.getInstance().setPinpad(activity.placeId, cardTransaction);

                    // printEnabled is cleared right after this check, so at most one PayPinEvent
                    // is posted until something sets it again.
                    if (activity.printEnabled) {
                        // "12550" becomes 125.5; a non-numeric amount throws
                        // NumberFormatException, which the JSONException catch does not handle.
                        double dblPayPrice = Double.parseDouble(activity.cardNumber) / 100;
                        PayPinEvent event = new PayPinEvent(true, String.valueOf(dblPayPrice), activity.receiptNumber, activity.authCode, activity.sessionId,
                                activity.cardType, activity.transactionType, activity.tipAmount, activity.retryCount, activity.paymentType);
                        event.setLabel(activity.pendingId);
                        EventBus.getDefault().post(event);
                    }

                    activity.printEnabled = false;
                }
                // Shown on both approved paths, with prosaCode in parentheses, so message "M" with
                // code "00" reads "M (00). Corte el ticket…", and the parentheses are empty when
                // the key is missing.
                DialogUtils.showAlertWithAction(SaleActivity.instance, "Transaccion de venta",
                        serverRsp.getString("message") + " (" + (serverRsp.has("prosaCode") ? serverRsp.getString("prosaCode") : "") + "). Corte el ticket y de click en Aceptar.",
                        new PrinterFlagCallbackVoid(this));
            } else {
                // Only a refusal that carries prosaCode gets a new sessionId; without it the
                // current id is kept.
                if (serverRsp.has("prosaCode"))
                    activity.sessionId = DialogUtils.randomUuid();
                TicketPrinter.printCashBox("OPERACION NO EXITOSA", serverRsp.getString("message"), "VENTA");
                DialogUtils.showMessage(SaleActivity.instance, "Transaccion de venta", serverRsp.getString("message") + " (" + (serverRsp.has("prosaCode") ? serverRsp.getString("prosaCode") : "") + ")");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply frees the printer flag and shows the constructor's errorMessage
            // rather than the parser's text; fields and preferences already written stay as they
            // are.
            TicketPrinter.printerReady = true;
            DialogUtils.showMessage(SaleActivity.instance, "Transaccion de venta", errorMessage);
        }
    }

    @Override
    public void dukptResponse(DukptResponse dukptResponse) {

    }
}
