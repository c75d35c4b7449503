package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.waiter.model.AccountingEntry;

/**
 * Builds a 32-column text bill, with sub-accounts, lines, payment methods and totals, and prints
 * it; failures are ignored.
 */
class PrintBillCallback implements CloudApi.ResultCallback {
    final PagoGrupalFragment fragment;

    PrintBillCallback(PagoGrupalFragment pagoGrupalFragment) {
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
                // Descriptions are cut to 9 characters so each line fits the columns: qty 2,
                // description 9, price 8, total 8.
                if (description.length() > 9) {
                    description = description.substring(0, 9);
                }
                // For example qty 3, "Hamburguesa", 45.00 and 135.00 produce " 3 Hamburgue $
                // 45.00 $  135.00".
                String str3 = str + String.format("%1$2s", new Object[]{String.valueOf(accountLine.getQty())});
                str3 = str3 + " " + String.format("%1$-9s", new Object[]{description}) + " $";
                str3 = str3 + String.format("%1$8s", new Object[]{fragment.moneyFormat.format(accountLine.getPrice())}) + " $";
                str = str3 + String.format("%1$8s", new Object[]{fragment.moneyFormat.format(accountLine.getTotal())}) + "\n";
            }
        }
        // The header appears only when there is at least one payment method.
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
        // The amount in words comes from the on-screen total, not from the entry's totals.
        totals = totals + "(" + new NumberToWords().convert(fragment.totalText.getText().toString(), false);
        totals = totals + " M.N. )\n";
        totals = totals + "********************************\n\n";
        str4 = str4 + String.format("%1$-15s", new Object[]{"Cant"}) + "Precio    Importe" + "\n" + str + totals;
        // The label is written with a zero, as it stands.
        str4 = str4 + "\n\nGRUP0: " + accountingEntry.getOrderGroupId();
        str4 = str4 + "\nFolio: " + fragment.payment.getTransNum();
        String str5;
        // The fiscal footer is added only when the TPV folio, the fiscal info and its header are
        // all present.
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
