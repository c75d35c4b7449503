/*
 * Rebuilds the payment summary when the list of registered payments arrives. It writes a text
 * block of payment lines for the ticket, totals the amounts that count toward the bill, refreshes
 * the payments adapter and shows what is still owed. The paid total is first written to
 * paidOutText and then read back, together with totalText, to compute the pending amount, so those
 * steps must stay in this order. When the payments cover the bill, the payment controls are hidden
 * and the activity is completed.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class PaymentSummaryCallback implements CloudApi.ResultCallback {

    final PagoGrupalLoadCallback callback;

    public void onFinished(Object data) {
        // The ticket text is reset on every response. An empty list leaves it empty, and the
        // header is added only when at least one payment exists.
        callback.fragment.paymentsTicket = "";
        List businesses = (List) data;
        if (businesses.size() > 0) {
            callback.fragment.paymentsTicket = "          FORMAS DE PAGO\n";
        }
        double restaPago = 0.0D;
        Iterator iterator = businesses.iterator();
        do {
            if (!iterator.hasNext())
                break;
            CalculatorBusiness business = (CalculatorBusiness) iterator.next();
            // Only concept ids 1, 4 and 5 count toward the paid total and appear on the ticket;
            // other entries are skipped. The non-short-circuit | evaluates all three comparisons,
            // which gives the same result here.
            if (business.getConceptId() == 1 | (business.getConceptId() == 4) | (business.getConceptId() == 5)) {
                // The amount is adjusted by ajustaMoneda before parsing. If the adjusted string is
                // not numeric, parseDouble throws and the rest of the update is not reached.
                double importe = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(business.getAmount()));
                restaPago += importe;
                if (business.getPaymentFormCode().equals("PROSA")) {
                    String tipo = "Debito";
                    // The label defaults to debit, and any credDeb value other than 1 is labeled
                    // credit.
                    if (business.getCredDeb() != 1) {
                        tipo = "Credito";
                    }
                    // Lines are a 14-character left-aligned label and a 14-character right-aligned
                    // amount, for example "Debito" plus the method and " $" padded to 14, then "
                    // 150.00".
                    callback.fragment.paymentsTicket = (new StringBuilder()).append(callback.fragment.paymentsTicket).append(String.format("%1$-14s", new Object[]{(new StringBuilder()).append(tipo).append(business.getPaymentMethod()).append(" $").toString()})).toString();
                    // Card amounts go through the fragment's moneyFormat, while the cash, coin
                    // purse and other lines print the raw amount string.
                    callback.fragment.paymentsTicket = (new StringBuilder()).append(callback.fragment.paymentsTicket).append(String.format("%1$14s", new Object[]{callback.fragment.moneyFormat.format(Double.parseDouble(business.getAmount()))})).append("\n").toString();
                    callback.fragment.paymentsTicket = (new StringBuilder()).append(callback.fragment.paymentsTicket).append("Aprobacion: ").append(business.getAuthorizationCode()).append("\n").toString();
                } else if (business.getPaymentFormCode().equals("CASH")) {
                    callback.fragment.paymentsTicket = (new StringBuilder()).append(callback.fragment.paymentsTicket).append(String.format("%1$-14s", new Object[]{"Efectivo $"})).append(String.format("%1$14s", new Object[]{business.getAmount()})).append("\n").toString();
                } else if (business.getPaymentFormCode().equals("COIN_PURSE")) {
                    callback.fragment.paymentsTicket = (new StringBuilder()).append(callback.fragment.paymentsTicket).append(String.format("%1$-14s", new Object[]{"Monedero $"})).append(String.format("%1$14s", new Object[]{business.getAmount()})).append("\n").toString();
                } else {
                    // Any other payment form code is printed as its own label followed by " $".
                    callback.fragment.paymentsTicket = (new StringBuilder()).append(callback.fragment.paymentsTicket).append(String.format("%1$-14s", new Object[]{(new StringBuilder()).append(business.getPaymentFormCode()).append(" $").toString()})).append(String.format("%1$14s", new Object[]{business.getAmount()})).append("\n").toString();
                }
            }
        } while (true);
        // Uses two fixed decimals: for example, payments of 150 and 25.5 sum to 175.5 and display
        // as 175.50.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        callback.fragment.paidOutText.setText(decimalFormat.format(restaPago));
        // Old payment views are cleared before the adapter is refilled with the new list.
        callback.fragment.paymentsLayout.removeAllViews();
        callback.fragment.businesses = (List) data;
        // The group items are copied into a fresh list before the adapter is cleared, so update()
        // receives its own list rather than the fragment's.
        List groupItems = new ArrayList();
        groupItems.addAll(callback.fragment.groupItems);
        callback.fragment.pagosGroupAdapter.clear();
        callback.fragment.pagosGroupAdapter.update(groupItems, callback.fragment.businesses);
        callback.fragment.pagosGroupAdapter.notifyDataSetChanged();
        // Both values are read back from the text views: totalText holds the bill and paidOutText
        // holds the total just written. For example, a bill of 500.00 and payments of 175.50 give
        // a pending amount of 324.50.
        double cuenta = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(callback.fragment.totalText.getText().toString()));
        double aPagar = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(callback.fragment.paidOutText.getText().toString()));
        double restaPago2 = cuenta - aPagar;
        // The debit label gets a ":$ " prefix, while pendingAmount keeps the bare formatted
        // number.
        callback.fragment.debitText.setText((new StringBuilder()).append(":$ ").append(decimalFormat.format(restaPago2)).toString());
        callback.fragment.pendingAmount = decimalFormat.format(restaPago2);
        // A paid amount equal to or above the bill, such as 500.00 against 500.00, counts as
        // settled. An overpayment yields a negative pending amount, which is shown as is.
        if (aPagar >= cuenta) {
            callback.fragment.layoutPayData.setVisibility(View.GONE);
            callback.fragment.layoutPayTodo.setVisibility(View.GONE);
            callback.fragment.layoutSplitAccount.setVisibility(View.GONE);
            callback.fragment.completeActivity();
        }

    }

    /**
     * Failures are ignored, so the previous summary stays on screen.
     */
    public void onFailed(String msg) {
    }

    PaymentSummaryCallback(PagoGrupalLoadCallback callback) {
        this.callback = callback;
    }
}
