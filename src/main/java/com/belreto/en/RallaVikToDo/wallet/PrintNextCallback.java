/*
 * Action run when the transaction alert is accepted: it sets PrintVoucher.printNext back to true,
 * after TransactionResponse cleared it before printing.
 */
package com.belreto.en.RallaVikToDo.wallet;

import com.belreto.bsdn900wallet.printer.PrintVoucher;

class PrintNextCallback implements UiHelper.ActionListener {

    final TransactionResponse response;

    PrintNextCallback(TransactionResponse response) {
        this.response = response;
    }

    @Override
    public void onAction() {
        PrintVoucher.printNext = true;
    }
}
