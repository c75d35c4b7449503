/*
 * ActionListener that, when the confirm dialog's button is pressed, sets the shared
 * PrintVoucher.printNext flag to true.
 */
package com.belreto.en.RallaVikToDo.wallet;

import com.belreto.bsdn900wallet.printer.PrintVoucher;

class MappingSpinnerAdapter implements UiHelper.ActionListener {

    final DevolutionTransactionCallback task;

    MappingSpinnerAdapter(DevolutionTransactionCallback task) {
        this.task = task;
    }

    @Override
    public void onAction() {
        PrintVoucher.printNext = true;
    }
}
