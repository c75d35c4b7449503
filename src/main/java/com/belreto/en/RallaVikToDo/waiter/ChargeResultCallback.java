/*
 * Handles the server's answer to a card charge started by ChargeRequester. Success is recognised
 * only by the exact message "Cargo exitoso"; any other message, or onFailed, dismisses the
 * progress dialog and shows a short toast. On success it loads the stored card by the fragment's
 * cardKey and uses the card status to choose the payment form and receipt prefix. It then records
 * an activity entry, renders a receipt for ecommerce cards and passes the payment to the
 * fragment's sendPaymentAndTip.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.CardTypeLabels;
import com.belreto.en.RallaVikToDo.application.ReceiptFormatter;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.BovedaCard;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.Transaction;
import com.belreto.en.RallaVikToDo.pagos.model.VaultConfig;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderIdHolder;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import java.util.ArrayList;

class ChargeResultCallback implements CloudApi.ResultCallback {
    final ChargeRequester owner;

    ChargeResultCallback(ChargeRequester requester) {
        owner = requester;
    }

    @Override
    public void onFailed(String msg) {
        // The progress dialog created by ChargeRequester is dismissed on every outcome, including
        // this failure path.
        owner.fragment.progressDialog.dismiss();
        Toast.makeText(owner.fragment.getContext(), msg, 0).show();
    }

    @Override
    public void onFinished(Object result) {
        String paymentForm;
        Transaction transaction = (Transaction) result;
        // The match is exact and case-sensitive, so any other wording counts as a declined charge.
        if (transaction.getMessage().equals("Cargo exitoso")) {
            owner.fragment.progressDialog.dismiss();
            // The card comes from the local table, keyed by the alias that ChargeRequester saved.
            // A status of 1 or more is treated as a coin purse card and anything lower as
            // ecommerce.
            BovedaCard activity5 = DatabaseHelper.getBovedaCardTable().get(owner.fragment.cardKey);
            if (activity5.getStatus() >= 1) {
                paymentForm = "COIN_PURSE";
            } else {
                paymentForm = "ECOMMERCE";
            }
            String traceNumber = transaction.getMessageObject().getTraceNumber();
            String authorizationCode = transaction.getMessageObject().getAuthorizationCode();
            String cardDigits = transaction.getMessageObject().getCardDigits();
            String transactionIdentifier = transaction.getTransactionIdentifier();
            // The card's group name is parsed as the integer payment type, so a non-numeric value
            // throws NumberFormatException here.
            int paymentType = Integer.parseInt(activity5.getGroupName());
            // The adjusted amount is divided by 100, so it is read as cents; for example, if
            // ajustaMoneda returns "12550", amount becomes 125.5.
            double amount = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(transaction.getMessageObject().getAmount())) / 100.0d;
            owner.fragment.amount = owner.fragment.moneyFormat.format(amount);
            // amount is formatted and then adjusted again, and this second form is what
            // sendPaymentAndTip receives.
            owner.fragment.amount = UtilActivity.INSTANCE.ajustaMoneda(owner.fragment.amount);
            String userName = ProfileManager.getInstance().getUserName();
            String receiptTraceNumber = transaction.getMessageObject().getTraceNumber();
            String receiptAuthorizationCode = transaction.getMessageObject().getAuthorizationCode();
            // String.valueOf(amount) prints the raw double, such as 125.5, not the moneyFormat
            // form.
            String description = "Monto: $" + String.valueOf(amount) + "\nAuthorization code: " + transaction.getMessageObject().getAuthorizationCode() + "\nTrace number: " + transaction.getMessageObject().getTraceNumber();
            VaultConfig paymentInfo = ProfileManager.getInstance().getPaymentInfo();
            // This repeats the status rule: below 1 gives "Voucher: " and 1 or more gives "Ticket:
            // ".
            String prefix = activity5.getStatus() < 1 ? "Voucher: " : "Ticket: ";
            // The same uid goes to createActivityGeneric and to textAsBitmap, which ties the
            // activity entry to its rendered receipt.
            String uid = AppUtils.randomUuid();
            UtilActivity.INSTANCE.createActivityGeneric(prefix + owner.fragment.activity.getTitle(), String.valueOf("47934E47-52AD-4B49-AB3F-CF7005837782"), uid, String.valueOf("ECE2AC46E-6B29-11E8-ADC0-FA7AE01BBEBC"), String.valueOf("4C9BE826-CA09-4E48-B046-C0E3D46DBA6F"), false, description);
            // Builds "type name/brand/bank", which is uppercased when it is placed on the receipt.
            String cardDescription = CardTypeLabels.getCardTypeName(transaction.getCard().getType()) + "/" + transaction.getCard().getBrand() + "/" + transaction.getCard().getBank();
            // Only ecommerce cards get a rendered receipt.
            if (activity5.getStatus() < 1) {
                // The receipt text is built from the trace and authorization codes read above, the
                // raw message amount and the affiliation data, then drawn at size 12 under the
                // shared uid.
                UtilActivity.INSTANCE.textAsBitmap(ReceiptFormatter.buildReceiptText(userName, transaction.getMessageObject().getAmount(), receiptTraceNumber, receiptAuthorizationCode, transaction.getAffiliation().getNumber(), transaction.getAffiliation().getMerchantName(), transaction.getAffiliation().getAddress(), transaction.getAffiliation().getCity(), transaction.getMessageObject().getCardDigits(), cardDescription.toUpperCase()), 12.0f, -16777216, owner.fragment.getContext(), uid, false);
            } else if (transaction.getFiscalDataResponse() != null) {
                transaction.getMessageObject().getAmount();
                transaction.getFiscalDataResponse().getValue();
            }
            // For concept 4 the payment is registered only once payList exists; arrayList is
            // built but never passed on.
            if (owner.fragment.conceptId != 4) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(new OrderIdHolder(owner.fragment.orderId));
                PagoGrupalFragment pagoGrupalFragment = owner.fragment;
                // tipAmount and amount are read from the fragment at call time; amount holds the
                // value set just above.
                pagoGrupalFragment.sendPaymentAndTip(paymentForm, cardDigits, authorizationCode, transactionIdentifier, traceNumber, paymentType, paymentInfo.getVaultValue7(), activity5.getStartTime(), pagoGrupalFragment.tipAmount, pagoGrupalFragment.amount, "");
            } else if (owner.fragment.payList != null) {
                PagoGrupalFragment pagoGrupalFragment = owner.fragment;
                pagoGrupalFragment.sendPaymentAndTip(paymentForm, cardDigits, authorizationCode, transactionIdentifier, traceNumber, paymentType, paymentInfo.getVaultValue7(), activity5.getStartTime(), pagoGrupalFragment.tipAmount, pagoGrupalFragment.amount, "");
            }
        } else {
            // A declined charge shows the server's own message as the toast text.
            owner.fragment.progressDialog.dismiss();
            Toast.makeText(owner.fragment.getContext(), transaction.getMessage(), 0).show();
        }
    }
}
