/*
 * Handles the charge response in the payment flow. When the message equals Cargo exitoso, it
 * closes the progress dialog and reads the stored card record for the fragment's activityKey. It
 * then derives the payment type and receipt data and calls createActivityGeneric. A voucher image
 * is drawn for records with status below 1, and the payment is sent through the fragment. Any
 * other message, or a failed request, closes the dialog and toasts the text.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.graphics.Color;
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
import java.util.List;

class TransactionResultCallback implements CloudApi.ResultCallback {
    /**
     * Gives access to the fragment that started the charge; every branch reaches it through
     * parent.fragment.
     */
    final PaymentProgressCallback parent;

    TransactionResultCallback(PaymentProgressCallback parent){
        this.parent = parent;
    }

    @Override
    public void onFinished(Object uncast) {
        final Transaction transaction = (Transaction) uncast;
        // Only this exact text counts as success; any other message, including a case difference,
        // goes to the rejection branch.
        if (transaction.getMessage().equals("Cargo exitoso")) {
            parent.fragment.progressDialog.dismiss();
            BovedaCard activity = DatabaseHelper.getBovedaCardTable().get(parent.fragment.activityKey);
            String tipo ="";
            // Status 1 or more gives COIN_PURSE and below 1 gives ECOMMERCE. The same threshold
            // later picks the Ticket or Voucher label and decides whether a voucher image is
            // drawn.
            if(activity.getStatus()>=1){
            tipo = "COIN_PURSE";
            }else{
            tipo = "ECOMMERCE";
            }

            String referencia = transaction.getMessageObject().getTraceNumber();
            String autorizacion = transaction.getMessageObject().getAuthorizationCode();
            String digitos = transaction.getMessageObject().getCardDigits();
            String ide = transaction.getTransactionIdentifier();
            // The record's group name must hold an integer, otherwise parseInt throws
            // NumberFormatException.
            int idgrupo = Integer.parseInt(activity.getGroupName());
            // The response amount is read as cents: a normalized value of 12550 divided by 100
            // gives 125.5.
            double montoEfectivo = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(transaction.getMessageObject().getAmount())) / 100;

            // amountToPay is rebuilt from the charged amount, replacing whatever the fragment held
            // before.
            parent.fragment.amountToPay = parent.fragment.moneyFormat.format(montoEfectivo);
            // The formatted amount is normalised again so that it matches the format
            // sendPayment receives.
            parent.fragment.amountToPay = UtilActivity.INSTANCE.ajustaMoneda(parent.fragment.amountToPay);

            String nombre = ProfileManager.getInstance().getUserName();
            String identificador = transaction.getMessageObject().getTraceNumber();
            String estatus = transaction.getMessageObject().getAuthorizationCode();
            // detalle concatenates the raw double, so 125.5 appears as 125.5, not as a formatted
            // 125.50.
            String detalle = "Monto: $" + montoEfectivo + "\nAuthorization code: " + transaction.getMessageObject().getAuthorizationCode() + "\nTrace number: " + transaction.getMessageObject().getTraceNumber();
            VaultConfig info = ProfileManager.getInstance().getPaymentInfo();
            String label = "";
            if(activity.getStatus()<1){
                label = "Voucher: ";
            }else{
                label = "Ticket: ";
            }
            // The same random id is passed to the activity entry and to the voucher image below.
            String id = AppUtils.randomUuid();
            UtilActivity.INSTANCE.createActivityGeneric(label + parent.fragment.activity.getTitle(), "47934E47-52AD-4B49-AB3F-CF7005837782", id, "ECE2AC46E-6B29-11E8-ADC0-FA7AE01BBEBC", "4C9BE826-CA09-4E48-B046-C0E3D46DBA6F", false, detalle);

            // The label takes the form type name/brand/bank and is upper-cased when placed on the
            // voucher.
            String cardLabel = CardTypeLabels.getCardTypeName(transaction.getCard().getType()) + "/" + transaction.getCard().getBrand() + "/" + transaction.getCard().getBank();
            if(activity.getStatus()<1){
            // Draws the receipt text in black at size 12, using the fragment's context and the
            // shared id.
            UtilActivity.INSTANCE.textAsBitmap(ReceiptFormatter.buildReceiptText(
                    nombre,
                    transaction.getMessageObject().getAmount(),
                    identificador,
                    estatus,
                    transaction.getAffiliation().getBusinessName(),
                    transaction.getAffiliation().getAffiliationNumber(),
                            transaction.getAffiliation().getStreet(),
                            transaction.getAffiliation().getCity(),
                            transaction.getMessageObject().getCardDigits(),
                            cardLabel.toUpperCase()
                    ), 12, Color.BLACK, parent.fragment.getContext(), id, false);
            }else if(transaction.getFiscalDataResponse() != null){
                UtilActivity utilActivity = UtilActivity.INSTANCE;
                transaction.getMessageObject().getAmount();
                transaction.getFiscalDataResponse().getValue();
            }
            // For concept 4 (pay all), the payment is registered only when a pay list exists.
            // Every other concept always registers.
            if(parent.fragment.conceptId != 4) {
                List<OrderIdHolder> ids = new ArrayList();
                ids.add(new OrderIdHolder(parent.fragment.orderId));
                String placeReference = info.getVaultValue7();
                String checkId = activity.getStartTime();
                // placeReference comes from vault value 7 of the payment info and checkId from the
                // card record's start time; the tip and amount are the fragment's current values.
                parent.fragment.sendPayment(tipo, digitos, autorizacion, ide, referencia, idgrupo, placeReference, checkId, parent.fragment.tipAmount, parent.fragment.amountToPay);
            }else{
                if(parent.fragment.payList!=null) {
                    String placeReference = info.getVaultValue7();
                    String checkId = activity.getStartTime();
                    parent.fragment.sendPayment(tipo, digitos, autorizacion, ide, referencia, idgrupo, placeReference, checkId, parent.fragment.tipAmount, parent.fragment.amountToPay);
            }
           }
        } else {
            parent.fragment.progressDialog.dismiss();
            Toast.makeText(parent.fragment.getContext(), transaction.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailed(String error){
        // A failed request mirrors the rejected-charge path: close the progress dialog, then toast
        // the error.
        parent.fragment.progressDialog.dismiss();
        Toast.makeText(parent.fragment.getContext(), error, Toast.LENGTH_SHORT).show();
    }
}
