package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.waiter.model.AccountingEntry;

/**
 * Same layout as the bill printout, but the folio comes from the entry's account rather than the
 * ticket info.
 */
class PrintSummaryCallback implements CloudApi.ResultCallback {
    final PagoGrupalFragment fragment;

    PrintSummaryCallback(PagoGrupalFragment pagoGrupalFragment) {
        fragment = pagoGrupalFragment;
    }

    @Override
    public void onFailed(String str) {
    }

    @Override
    public void onFinished(Object obj) {
        AccountingEntry accountingEntry = (AccountingEntry) obj;
        String payments = "";
        String str = "";
        for (AccountingEntry.SubAccount subAccount : accountingEntry.getAccounts()) {
            String str2 = str + "--------------------------------\n" + String.format("%1$-20s", new Object[]{subAccount.getSubAccount()}) + "$ " + fragment.moneyFormat.format(subAccount.getTotal()) + "\n";
            str = str2 + "--------------------------------\n";
            for (AccountingEntry.AccountLine accountLine : subAccount.getLines()) {
                String description = accountLine.getDescription();
                // The 9-character cut keeps each line within the 32-column layout.
                if (description.length() > 9) {
                    description = description.substring(0, 9);
                }
                String str3 = str + String.format("%1$2s", new Object[]{String.valueOf(accountLine.getQty())});
                str3 = str3 + " " + String.format("%1$-9s", new Object[]{description}) + " $";
                str3 = str3 + String.format("%1$8s", new Object[]{fragment.moneyFormat.format(accountLine.getPrice())}) + " $";
                str = str3 + String.format("%1$8s", new Object[]{fragment.moneyFormat.format(accountLine.getTotal())}) + "\n";
            }
        }
        if (accountingEntry.getPaymentMethods().size() > 0) {
            payments = "" + "          FORMAS DE PAGO\n";
        }
        for (AccountingEntry.PaymentSummary paymentSummary : accountingEntry.getPaymentMethods()) {
            payments = payments + String.format("%1$-14s", new Object[]{paymentSummary.getDescription()}) + "$" + String.format("%1$14s", new Object[]{fragment.moneyFormat.format(paymentSummary.getTotal())}) + "\n";
        }
        String str4 = payments + "\n";
        String totals = "\n\n********************************\n" + String.format("%1$-10s", new Object[]{"SubTotal"}) + "$ " + fragment.moneyFormat.format(accountingEntry.getSubTotal()) + "\n";
        totals = totals + String.format("%1$-10s", new Object[]{"Iva"}) + "$ " + fragment.moneyFormat.format(accountingEntry.getTax()) + "\n";
        totals = totals + String.format("%1$-10s", new Object[]{"Total"}) + "$ " + fragment.moneyFormat.format(accountingEntry.getTotal()) + "\n";
        totals = totals + String.format("%1$-10s", new Object[]{"Por pagar"}) + "$ " + fragment.moneyFormat.format(accountingEntry.getDebt()) + "\n";
        // The amount in words comes from the displayed total, not from getTotal().
        totals = totals + "(" + new NumberToWords().convert(fragment.totalText.getText().toString(), false);
        totals = totals + " M.N. )\n";
        totals = totals + "********************************\n\n";
        str4 = str4 + String.format("%1$-15s", new Object[]{"Cant"}) + "Precio    Importe" + "\n" + str + totals;
        str4 = str4 + "\n\nGRUP0: " + accountingEntry.getOrderGroupId();
        str4 = str4 + "\nFolio: " + accountingEntry.getAccount();
        String str5;
        if (fragment.payment.getPurchaseId() == null || fragment.bindingInfo == null || fragment.bindingInfo.getBindFacturationText() == null) {
            str5 = str4;
        } else {
            str5 = str4 + "\n\n" + fragment.bindingInfo.getBindFacturationText();
            str5 = str5 + "\n Empresa: " + fragment.bindingInfo.getBindCompanyId();
            str5 = str5 + "\n Folio-Ticket-TPV: " + fragment.payment.getPurchaseId();
        }
        fragment.printTicket(str5);
    }
}
