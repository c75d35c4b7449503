/*
 * Builds the plain-text receipt for a group payment from the accounting entry the cloud returns,
 * then passes it to the fragment's printTicket. The sections come in this order: payment methods,
 * a column header, one block per sub-account with its lines, the totals with the amount in words,
 * the group and folio numbers, and an optional billing block. Columns are fixed-width to fit a
 * 32-character ticket.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.waiter.NumberToWords;
import com.belreto.en.RallaVikToDo.waiter.model.AccountingEntry;

class TicketPrintCallback implements CloudApi.ResultCallback {
    final PagoGrupalFragmentLand fragment;

    TicketPrintCallback(PagoGrupalFragmentLand pagoGrupalFragmentLand) {
        this.fragment = pagoGrupalFragmentLand;
    }

    /**
     * A failed request prints nothing.
     */
    @Override // com.belreto.en.RallaVikToDo.network.CloudApi.ResultCallback
    public void onFailed(String error) {
    }

    @Override // com.belreto.en.RallaVikToDo.network.CloudApi.ResultCallback
    public void onFinished(Object result) {
        AccountingEntry accountingEntry = (AccountingEntry) result;
        String str = "";
        String lines = "";
        // Each sub-account opens with a dashed rule, then its name padded to 20 characters and its
        // total, then another rule; names longer than 20 characters are not cut.
        for (AccountingEntry.SubAccount subAccount : accountingEntry.getAccounts()) {
            String header = lines + "--------------------------------\n" + String.format("%1$-20s", subAccount.getSubAccount()) + "$ "
                    + this.fragment.moneyFormat.format(subAccount.getTotal()) + "\n";
            lines = header + "--------------------------------\n";
            for (AccountingEntry.AccountLine accountLine : subAccount.getLines()) {
                // Descriptions are cut to 9 characters to fit the ticket width
                String description = accountLine.getDescription().length() > 9 ? accountLine.getDescription().substring(0, 9) : accountLine.getDescription();
                // A line is the quantity right-aligned in 2, a space, the description in 9, then
                // the price and the line total each right-aligned in 8 after " $", which makes 32
                // characters when the amounts fit; with quantity 3 and "Hamburguesa" the
                // description prints as "Hamburgue".
                lines = lines + String.format("%1$2s", String.valueOf(accountLine.getQty())) + " " + String.format("%1$-9s", description) + " $"
                        + String.format("%1$8s", this.fragment.moneyFormat.format(accountLine.getPrice())) + " $"
                        + String.format("%1$8s", this.fragment.moneyFormat.format(accountLine.getTotal())) + "\n";
            }
        }
        // With no payment methods the section, heading included, is empty, and only a blank line
        // comes before the column header.
        if (accountingEntry.getPaymentMethods().size() > 0) {
            str = "" + "          FORMAS DE PAGO\n";
        }
        for (AccountingEntry.PaymentSummary paymentSummary : accountingEntry.getPaymentMethods()) {
            str = str + String.format("%1$-14s", paymentSummary.getDescription()) + "$"
                    + String.format("%1$14s", this.fragment.moneyFormat.format(paymentSummary.getTotal())) + "\n";
        }
        String payments = str + "\n";
        String subTotal = "\n\n********************************\n" + String.format("%1$-10s", "SubTotal") + "$ "
                + this.fragment.moneyFormat.format(accountingEntry.getSubTotal()) + "\n";
        String tax = subTotal + String.format("%1$-10s", "Iva") + "$ " + this.fragment.moneyFormat.format(accountingEntry.getTax()) + "\n";
        String total = tax + String.format("%1$-10s", "Total") + "$ " + this.fragment.moneyFormat.format(accountingEntry.getTotal()) + "\n";
        String debt = total + String.format("%1$-10s", "Por pagar") + "$ " + this.fragment.moneyFormat.format(accountingEntry.getDebt()) + "\n";
        // The amount in words comes from the text shown in the fragment's total view, not from the
        // entry's total.
        String inWords = debt + "(" + new NumberToWords().convert(this.fragment.totalText.getText().toString(), false);
        String totals = inWords + " M.N. )\n";
        String footer = totals + "********************************\n\n";
        String body = payments + String.format("%1$-15s", "Cant") + "Precio    Importe\n" + lines + footer;
        String sb = body + "\n\nGRUP0: " + accountingEntry.getOrderGroupId() + "\nFolio: " + this.fragment.payment.getTransNum();
        // The billing block is added only when the payment has a purchase id and both the binding
        // info and its billing text are non-null.
        String sb2 = this.fragment.payment.getPurchaseId() != null && this.fragment.bindingInfo != null && this.fragment.bindingInfo.getBindFacturationText() != null
                ? sb + "\n\n" + this.fragment.bindingInfo.getBindFacturationText() + "\n Empresa: " + this.fragment.bindingInfo.getBindCompanyId()
                        + "\n Folio-Ticket-TPV: " + this.fragment.payment.getPurchaseId()
                : sb;
        this.fragment.printTicket(sb2);
    }
}
