package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rebuilds the payments ticket text and the totals from the payment list, and closes the payment
 * input once the paid amount covers the total.
 */
class PaymentSummaryCallback implements CloudApi.ResultCallback {

    final PagoGrupalLoadCallback callback;

    public void onFinished(Object data) {
        // The ticket text is reset first; an empty list leaves it empty, without a header.
        callback.fragment.paymentsTicket = "";
        List calculatorbusiness = (List) data;
        if (calculatorbusiness.size() > 0) {
            callback.fragment.paymentsTicket = "          FORMAS DE PAGO\n";
        }
        double restaPago = 0.0D;
        Object calculatorbusiness1 = calculatorbusiness.iterator();
        do {
            if (!((Iterator) (calculatorbusiness1)).hasNext())
                break;
            CalculatorBusiness calculatorbusiness2 = (CalculatorBusiness) ((Iterator) (calculatorbusiness1)).next();
            // Only concepts 1, 4 and 5 count toward the paid sum and appear in the ticket; the
            // non-short-circuit | still evaluates getConceptId three times.
            if (calculatorbusiness2.getConceptId() == 1 | (calculatorbusiness2.getConceptId() == 4) | (calculatorbusiness2.getConceptId() == 5)) {
                double importe = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(calculatorbusiness2.getAmount()));
                restaPago += importe;
                // equals is called on the form code, so a null code throws NullPointerException.
                if (calculatorbusiness2.getPaymentFormCode().equals("PROSA")) {
                    String tipo = "Debito";
                    // Any credDeb value other than 1 is printed as credit.
                    if (calculatorbusiness2.getCredDeb() != 1) {
                        tipo = "Credito";
                    }
                    // Lines are a 14-character left-aligned label and a 14-character right-aligned
                    // amount, for example "Debito" plus the method and " $" padded to 14, then "
                    // 150.00".
                    callback.fragment.paymentsTicket = (new StringBuilder()).append(callback.fragment.paymentsTicket).append(String.format("%1$-14s", new Object[]{(new StringBuilder()).append(tipo).append(calculatorbusiness2.getPaymentMethod()).append(" $").toString()})).toString();
                    PagoGrupalFragment paygroup = callback.fragment;
                    paygroup.paymentsTicket = (new StringBuilder()).append(paygroup.paymentsTicket).append(String.format("%1$14s", new Object[]{callback.fragment.moneyFormat.format(Double.parseDouble(calculatorbusiness2.getAmount()))})).append("\n").toString();
                    PagoGrupalFragment paygroup1 = callback.fragment;
                    paygroup1.paymentsTicket = (new StringBuilder()).append(paygroup1.paymentsTicket).append("Aprobacion: ").append(calculatorbusiness2.getAuthorizationCode()).append("\n").toString();
                } else if (calculatorbusiness2.getPaymentFormCode().equals("CASH")) {
                    PagoGrupalFragment paygroup2 = callback.fragment;
                    // Cash and coin-purse amounts are printed unformatted, as the raw amount
                    // string.
                    paygroup2.paymentsTicket = (new StringBuilder()).append(paygroup2.paymentsTicket).append(String.format("%1$-14s", new Object[]{"Efectivo $"})).append(String.format("%1$14s", new Object[]{calculatorbusiness2.getAmount()})).append("\n").toString();
                } else if (calculatorbusiness2.getPaymentFormCode().equals("COIN_PURSE")) {
                    PagoGrupalFragment paygroup3 = callback.fragment;
                    paygroup3.paymentsTicket = (new StringBuilder()).append(paygroup3.paymentsTicket).append(String.format("%1$-14s", new Object[]{"Monedero $"})).append(String.format("%1$14s", new Object[]{calculatorbusiness2.getAmount()})).append("\n").toString();
                } else {
                    PagoGrupalFragment paygroup4 = callback.fragment;
                    paygroup4.paymentsTicket = (new StringBuilder()).append(paygroup4.paymentsTicket).append(String.format("%1$-14s", new Object[]{(new StringBuilder()).append(calculatorbusiness2.getPaymentFormCode()).append(" $").toString()})).append(String.format("%1$14s", new Object[]{calculatorbusiness2.getAmount()})).append("\n").toString();
                }
            }
        } while (true);
        DecimalFormat decimalformat = new DecimalFormat("0.00");
        // The paid label is formatted as "0.00", for example 150.5 is shown as "150.50", and is
        // read back below.
        callback.fragment.paidOutText.setText(decimalformat.format(restaPago));
        callback.fragment.paymentsLayout.removeAllViews();
        callback.fragment.businesses = (List) data;
        calculatorbusiness1 = new ArrayList();
        ((List) (calculatorbusiness1)).addAll(callback.fragment.groupItems);
        callback.fragment.pagosGroupAdapter.clear();
        callback.fragment.pagosGroupAdapter.update(((List) (calculatorbusiness1)), callback.fragment.businesses);
        callback.fragment.pagosGroupAdapter.notifyDataSetChanged();
        // Both totals are parsed from the label text, so the label format must stay parseable
        // after ajustaMoneda.
        double cuenta = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(callback.fragment.totalText.getText().toString()));
        double aPagar = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(callback.fragment.paidOutText.getText().toString()));
        // The remaining amount goes negative on overpayment, for example 100 - 120 gives "-20.00".
        double restaPago2 = cuenta - aPagar;
        callback.fragment.debitText.setText((new StringBuilder()).append(":$ ").append(decimalformat.format(restaPago2)).toString());
        callback.fragment.pendingAmount = decimalformat.format(restaPago2);
        // Reaching or exceeding the total hides the payment input and completes the payment.
        if (aPagar >= cuenta) {
            callback.fragment.layoutPayData.setVisibility(View.GONE);
            callback.fragment.layoutPayTodo.setVisibility(View.GONE);
            callback.fragment.layoutSplitAccount.setVisibility(View.GONE);
            callback.fragment.completeActivity();
        }

    }

    public void onFailed(String s) {
    }

    PaymentSummaryCallback(PagoGrupalLoadCallback callback_) {
        callback = callback_;
    }
}
