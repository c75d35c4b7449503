/*
 * Formats the AccountingEntry from the server into a text summary and sends it to
 * fragment.printTicket. It lists payment methods first, then the column header, subaccount blocks,
 * totals and amount in words, group id and folio, and a billing footer when the data is present.
 * onFailed does nothing, so no summary prints on failure. The fragment supplies moneyFormat,
 * totalText, payment and bindingInfo.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.waiter.model.AccountingEntry;

class PrintSummaryCallback implements CloudApi.ResultCallback {
    final PagoGrupalFragment fragment;

    PrintSummaryCallback(PagoGrupalFragment fragment) {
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
            // A block opens with a dashed rule, the subaccount name padded to 20 columns and its
            // formatted total, then a closing rule.
            String linesWithHeader = lines + "--------------------------------\n" + String.format("%1$-20s", new Object[]{subAccount.getSubAccount()}) + "$ " + fragment.moneyFormat.format(subAccount.getTotal()) + "\n";
            lines = linesWithHeader + "--------------------------------\n";
            for (AccountingEntry.AccountLine accountLine : subAccount.getLines()) {
                String description = accountLine.getDescription();
                // The 9-character limit keeps the description column fixed; a shorter text is
                // padded with spaces instead.
                if (description.length() > 9) {
                    description = description.substring(0, 9);
                }
                // Widths here are 2 for quantity, 9 for description and 8 each for price and
                // total, with " $" separators, giving 32 columns when every value fits.
                String line = lines + String.format("%1$2s", new Object[]{String.valueOf(accountLine.getQty())});
                line = line + " " + String.format("%1$-9s", new Object[]{description}) + " $";
                line = line + String.format("%1$8s", new Object[]{fragment.moneyFormat.format(accountLine.getPrice())}) + " $";
                lines = line + String.format("%1$8s", new Object[]{fragment.moneyFormat.format(accountLine.getTotal())}) + "\n";
            }
        }
        // The "FORMAS DE PAGO" heading appears only if the list is non-empty; an empty list leaves
        // just the blank line that follows.
        if (accountingEntry.getPaymentMethods().size() > 0) {
            payments = "" + "          FORMAS DE PAGO\n";
        }
        for (AccountingEntry.PaymentSummary paymentSummary : accountingEntry.getPaymentMethods()) {
            // Each method line is the label left in 14 columns and the amount right in 14, joined
            // by "$".
            payments = payments + String.format("%1$-14s", new Object[]{paymentSummary.getDescription()}) + "$" + String.format("%1$14s", new Object[]{fragment.moneyFormat.format(paymentSummary.getTotal())}) + "\n";
        }
        String ticket = payments + "\n";
        String totals = "\n\n********************************\n" + String.format("%1$-10s", new Object[]{"SubTotal"}) + "$ " + fragment.moneyFormat.format(accountingEntry.getSubTotal()) + "\n";
        totals = totals + String.format("%1$-10s", new Object[]{"Iva"}) + "$ " + fragment.moneyFormat.format(accountingEntry.getTax()) + "\n";
        totals = totals + String.format("%1$-10s", new Object[]{"Total"}) + "$ " + fragment.moneyFormat.format(accountingEntry.getTotal()) + "\n";
        totals = totals + String.format("%1$-10s", new Object[]{"Por pagar"}) + "$ " + fragment.moneyFormat.format(accountingEntry.getDebt()) + "\n";
        // The words are produced from the text in totalText, so they follow the on-screen total,
        // not the entry's values.
        totals = totals + "(" + new NumberToWords().convert(fragment.totalText.getText().toString(), false);
        totals = totals + " M.N. )\n";
        totals = totals + "********************************\n\n";
        // The header line, item lines and totals are appended after the payment block.
        ticket = ticket + String.format("%1$-15s", new Object[]{"Cant"}) + "Precio    Importe" + "\n" + lines + totals;
        ticket = ticket + "\n\nGRUP0: " + accountingEntry.getOrderGroupId();
        // Here the folio is the entry's account value, not the payment's transaction number.
        ticket = ticket + "\nFolio: " + accountingEntry.getAccount();
        String ticketWithFooter;
        // If purchaseId, bindingInfo or its facturation text is null, the summary prints with no
        // footer.
        if (fragment.payment.getPurchaseId() == null || fragment.bindingInfo == null || fragment.bindingInfo.getBindFacturationText() == null) {
            ticketWithFooter = ticket;
        } else {
            ticketWithFooter = ticket + "\n\n" + fragment.bindingInfo.getBindFacturationText();
            ticketWithFooter = ticketWithFooter + "\n Empresa: " + fragment.bindingInfo.getBindCompanyId();
            ticketWithFooter = ticketWithFooter + "\n Folio-Ticket-TPV: " + fragment.payment.getPurchaseId();
        }
        // Printing takes the finished text in one call.
        fragment.printTicket(ticketWithFooter);
    }
}
