/*
 * Run on the UI thread by SaleVoucherResponseHandler on an approved sale, leaving only
 * saleBackButton enabled, the same states as EnableSaleButtonsRunnable.
 */
package com.belreto.en.RallaVikToDo.wallet;

class EnableVoidButtonsRunnable implements Runnable {

    final SaleVoucherResponseHandler handler;

    EnableVoidButtonsRunnable(SaleVoucherResponseHandler _handler) {
        handler = _handler;
    }

    @Override
    public void run() {
        handler.activity.saleBackButton.setEnabled(true);
        handler.activity.backButton.setEnabled(false);
        handler.activity.saleButton.setEnabled(false);
    }
}
