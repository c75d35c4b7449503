/*
 * Click listener that asks the printer library to print its test voucher each time the attached
 * view is clicked.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.view.View;

import com.belreto.bsdn900wallet.printer.PrintVoucher;

class BodyPrintTask implements View.OnClickListener {

    final CardActivity activity;

    BodyPrintTask(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PrintVoucher.printTestVoucher();
    }
}
