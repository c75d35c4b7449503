/*
 * Handles the reply to the payment request started by a PaymentRequestThread, and does all its UI
 * and order work through that thread's fragment. On failure it closes the progress dialog, turns
 * the pay button back on and shows the error message. On a finished call for an order whose status
 * is "Bottom", it only sends the ticket for the stored order id. For any other order, a "Cargo
 * exitoso" reply becomes a single Prepayment: the code creates a summary activity, draws a receipt
 * image for status-below-one cards and submits the order. Any other reply message is shown as a
 * toast.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Activity;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.application.CardTypeLabels;
import com.belreto.en.RallaVikToDo.application.ReceiptFormatter;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.BovedaCard;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.Transaction;
import com.belreto.en.RallaVikToDo.pagos.model.VaultConfig;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.model.Prepayment;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the request thread only to reach its fragment, which owns the progress dialog, pay button,
 * affiliations, card spinner and order methods used below.
 */
class PaymentResultHandler implements CloudApi.ResultCallback {
    final PaymentRequestThread parent;

    PaymentResultHandler(PaymentRequestThread requestThread) {
        this.parent = requestThread;
    }

    @Override
    public void onFailed(String message) {
        // The dialog is dismissed and the button turned back on before the message shows, so the
        // user can try to pay again.
        this.parent.fragment.progressDialog.dismiss();
        this.parent.fragment.payButton.setEnabled(true);
        UtilActivity.INSTANCE.showDialog((Activity) this.parent.fragment.getContext(), message, 1);
    }

    @Override
    public void onFinished(Object result) {
        // "Bottom" orders skip transaction handling entirely, and the result object is never cast
        // or read for them.
        if (this.parent.fragment.orderStatus.equals("Bottom")) {
            this.parent.fragment.sendTicket(AppPreferences.getOrderId());
            return;
        }
        Transaction transaction = (Transaction) result;
        // Only this exact message counts as a successful charge; every other message reaches the
        // toast at the end of the method.
        if (transaction.getMessage().equals("Cargo exitoso")) {
            // The amount arrives as a string of cents: "5000" parses to 5000.0, which divided by
            // 100 gives 50.0.
            double d = Double.parseDouble(transaction.getMessageObject().getAmount()) / 100.0D;
            VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();
            String affiliationType;
            // AMEX cards look for an "ATE" affiliation and every other brand looks for "PTE".
            if (transaction.getCard().getBrand().equals("AMEX")) {
                affiliationType = "ATE";
            } else {
                affiliationType = "PTE";
            }
            String affiliationNumber = "";
            // The loop does not break, so when several affiliations share the type the last one
            // wins; with no match the number stays an empty string.
            for (Iterator<PlaceAffiliation> iterator = this.parent.fragment.affiliations.iterator(); iterator.hasNext(); ) {
                PlaceAffiliation placeAffiliation = iterator.next();
                if (placeAffiliation.getAffiliationType().equals(affiliationType))
                    affiliationNumber = placeAffiliation.getAffiliationNumber();
            }
            // The spinner's shown text must be a key of the activity map, because the status of
            // the entry found decides both the payment channel and the receipt label below.
            BovedaCard selected = DatabaseHelper.getBovedaCardTable().get(this.parent.fragment.cardSpinner.getSelectedItem().toString());
            String str;
            // A status of 1 or more marks the payment as COIN_PURSE and anything lower marks it as
            // ECOMMERCE; the same test later picks "Ticket: " or "Voucher ".
            if (selected.getStatus() >= 1) {
                str = "COIN_PURSE";
            } else {
                str = "ECOMMERCE";
            }
            Prepayment prepayment = new Prepayment(affiliationNumber, String.valueOf(d), transaction.getMessageObject().getAuthorizationCode(), AppUtils.currentTimeMillis(), transaction.getMessageObject().getTraceNumber(), str, transaction.getMessageObject().getCardDigits(), vaultConfig.getVaultValue7(), transaction.getTransactionIdentifier(), "MXN");
            prepayment.setCredDeb(this.parent.fragment.cardTypeCode);
            String summary = this.parent.fragment.getString(R.string.searchpay_amount) + String.format("%.2f", new Object[]{Double.valueOf(d)}) + "\n" + this.parent.fragment.getString(R.string.searchpay_autorization_code) + transaction.getMessageObject().getAuthorizationCode() + "\n" + this.parent.fragment.getString(R.string.searchpay_trace_number) + transaction.getMessageObject().getTraceNumber();
            String str1 = ProfileManager.getInstance().getUserName();
            // The amount is turned back into whole cents for the receipt, rounded: 50.0 gives
            // "5000".
            String[] arrayOfString1 = String.valueOf(Math.round(d * 100.0D)).split("\\.");
            String str2 = transaction.getMessageObject().getTraceNumber();
            String str3 = transaction.getMessageObject().getAuthorizationCode();
            if (selected.getStatus() < 1) {
                str = "Voucher ";
            } else {
                str = "Ticket: ";
            }
            // A fresh note id is stored on the fragment, and both the generic activity and the
            // receipt image receive the same value.
            this.parent.fragment.note = AppUtils.randomUuid();
            UtilActivity.INSTANCE.createActivityGeneric(str, "47934E47-52AD-4B49-AB3F-CF7005837782", this.parent.fragment.note, "ECE2AC46E-6B29-11E8-ADC0-FA7AE01BBEBC", "4C9BE826-CA09-4E48-B046-C0E3D46DBA6F", false, summary);
            String cardLabel = CardTypeLabels.getCardTypeName(transaction.getCard().getType()) + "/" + transaction.getCard().getBank() + "/" + transaction.getCard().getBrand();
            // Status-below-one payments get a receipt built from the transaction's affiliation and
            // card data, with the card label in upper case.
            if (selected.getStatus() < 1) {
                UtilActivity.INSTANCE.textAsBitmap(ReceiptFormatter.buildReceiptText(str1, arrayOfString1[0], str2, str3, transaction.getAffiliation().getName(), transaction.getAffiliation().getAddress(), transaction.getAffiliation().getNumber(), transaction.getAffiliation().getCity(), transaction.getMessageObject().getCardDigits(), cardLabel.toUpperCase()), 12.0F, -16777216, this.parent.fragment.getContext(), this.parent.fragment.note, false);
            } else if (transaction.getFiscalDataResponse() != null) {
                UtilActivity utilActivity = UtilActivity.INSTANCE;
                String str4 = arrayOfString1[0];
                transaction.getFiscalDataResponse().getValue();
            }
            // The order is submitted with a list that holds just this one prepayment.
            List<Prepayment> prepayments = new ArrayList<Prepayment>();
            prepayments.add(prepayment);
            this.parent.fragment.submitOrder(prepayments);
            return;
        }
        // For a declined or otherwise unsuccessful message the UI is restored as in onFailed, but
        // the message is shown as a short toast instead of a dialog.
        this.parent.fragment.progressDialog.dismiss();
        this.parent.fragment.payButton.setEnabled(true);
        Toast.makeText(this.parent.fragment.getContext(), transaction.getMessage(), 0).show();
    }
}
