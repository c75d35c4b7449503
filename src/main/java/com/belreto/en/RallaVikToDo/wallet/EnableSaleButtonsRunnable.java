/*
 * Run on the UI thread after an approved sale: enables only saleBackButton and disables backButton
 * and saleButton, so the sale cannot be started again.
 */
package com.belreto.en.RallaVikToDo.wallet;

class EnableSaleButtonsRunnable implements Runnable {

    final SaleResponseHandler handler;

    EnableSaleButtonsRunnable(SaleResponseHandler _handler) {
        handler = _handler;
    }

    @Override
    public void run() {
        handler.activity.saleBackButton.setEnabled(true);
        handler.activity.backButton.setEnabled(false);
        handler.activity.saleButton.setEnabled(false);
    }
}
