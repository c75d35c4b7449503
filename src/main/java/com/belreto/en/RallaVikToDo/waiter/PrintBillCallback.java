/*
 * Builds a plain-text bill from the AccountingEntry returned by the server and hands it to
 * fragment.printTicket. The sections run in this order: payment methods, column header, subaccount
 * blocks, totals with the amount in words, group id and folio, then an optional billing footer.
 * onFailed is empty, so a failed request prints nothing. It reads the fragment's moneyFormat,
 * totalText, payment and bindingInfo.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.waiter.model.AccountingEntry;

class PrintBillCallback implements CloudApi.ResultCallback {
    final PagoGrupalFragment fragment;

    PrintBillCallback(PagoGrupalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(String msg) {
    }

    @Override
    public void onFinished(Object result) {
        AccountingEntry accountingEntry = (AccountingEntry) result;
        String payments = "";
        String lines = "";
        for (AccountingEntry.SubAccount subAccount : accountingEntry.getAccounts()) {
            // Each subaccount block starts with a 32-dash rule and the name left-aligned in 20
            // columns, followed by its total and a second rule.
            String linesWithHeader = lines + "--------------------------------\n" + String.format("%1$-20s", new Object[]{subAccount.getSubAccount()}) + "$ " + fragment.moneyFormat.format(subAccount.getTotal()) + "\n";
            lines = linesWithHeader + "--------------------------------\n";
            for (AccountingEntry.AccountLine accountLine : subAccount.getLines()) {
                String description = accountLine.getDescription();
                // Descriptions are cut to 9 characters to fit the column; for example,
                // "Hamburguesa" becomes "Hamburgue".
                if (description.length() > 9) {
                    description = description.substring(0, 9);
                }
                // The line layout is quantity right-aligned in 2, a space, the description padded
                // to 9, " $", the price in 8, " $" and the total in 8, which makes 32 columns.
                // These widths are minimums, so a quantity of 100 or more, or a price wider than
                // 8, makes the line longer.
                String line = lines + String.format("%1$2s", new Object[]{String.valueOf(accountLine.getQty())});
                line = line + " " + String.format("%1$-9s", new Object[]{description}) + " $";
                line = line + String.format("%1$8s", new Object[]{fragment.moneyFormat.format(accountLine.getPrice())}) + " $";
                lines = line + String.format("%1$8s", new Object[]{fragment.moneyFormat.format(accountLine.getTotal())}) + "\n";
            }
        }
        // The heading is added only when there is at least one payment method; this block opens
        // the ticket, above the column header.
        if (accountingEntry.getPaymentMethods().size() > 0) {
            payments = "" + "          FORMAS DE PAGO\n";
        }
        for (AccountingEntry.PaymentSummary paymentSummary : accountingEntry.getPaymentMethods()) {
            // Each method line is the description padded to 14, "$", then the amount right-aligned
            // in 14, for 29 columns.
            payments = payments + String.format("%1$-14s", new Object[]{paymentSummary.getDescription()}) + "$" + String.format("%1$14s", new Object[]{fragment.moneyFormat.format(paymentSummary.getTotal())}) + "\n";
        }
        String ticket = payments + "\n";
        String totals = "\n\n********************************\n" + String.format("%1$-10s", new Object[]{"SubTotal"}) + "$ " + fragment.moneyFormat.format(accountingEntry.getSubTotal()) + "\n";
        totals = totals + String.format("%1$-10s", new Object[]{"Iva"}) + "$ " + fragment.moneyFormat.format(accountingEntry.getTax()) + "\n";
        totals = totals + String.format("%1$-10s", new Object[]{"Total"}) + "$ " + fragment.moneyFormat.format(accountingEntry.getTotal()) + "\n";
        totals = totals + String.format("%1$-10s", new Object[]{"Por pagar"}) + "$ " + fragment.moneyFormat.format(accountingEntry.getDebt()) + "\n";
        // The amount in words comes from the fragment's totalText view, not from accountingEntry's
        // total.
        totals = totals + "(" + new NumberToWords().convert(fragment.totalText.getText().toString(), false);
        totals = totals + " M.N. )\n";
        totals = totals + "********************************\n\n";
        // The column header is "Cant" padded to 15, followed by "Precio    Importe".
        ticket = ticket + String.format("%1$-15s", new Object[]{"Cant"}) + "Precio    Importe" + "\n" + lines + totals;
        ticket = ticket + "\n\nGRUP0: " + accountingEntry.getOrderGroupId();
        // Here the folio is the payment's transaction number.
        ticket = ticket + "\nFolio: " + fragment.payment.getTransNum();
        String ticketWithFooter;
        // The footer is added only when purchaseId, bindingInfo and its facturation text are all
        // non-null; a null company id would still print as "null".
        if (fragment.payment.getPurchaseId() == null || fragment.bindingInfo == null || fragment.bindingInfo.getBindFacturationText() == null) {
            ticketWithFooter = ticket;
        } else {
            ticketWithFooter = ticket + "\n\n" + fragment.bindingInfo.getBindFacturationText();
            ticketWithFooter = ticketWithFooter + "\n Empresa: " + fragment.bindingInfo.getBindCompanyId();
            ticketWithFooter = ticketWithFooter + "\n Folio-Ticket-TPV: " + fragment.payment.getPurchaseId();
        }
        // The whole ticket, footer included, is built before it is passed on in a single call.
        fragment.printTicket(ticketWithFooter);
    }
}
