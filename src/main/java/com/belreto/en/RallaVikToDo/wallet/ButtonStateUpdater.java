/*
 * Runnable that, when run, sets the sale screen's buttons on the parent handler's activity: the
 * sale-back button on, the sale and back buttons off.
 */
package com.belreto.en.RallaVikToDo.wallet;

class ButtonStateUpdater implements Runnable {
    final SaleRequestResponseHandler parent;

    ButtonStateUpdater(SaleRequestResponseHandler handler) {
        this.parent = handler;
    }

    @Override
    public void run() {
        this.parent.activity.saleBackButton.setEnabled(true);
        this.parent.activity.saleButton.setEnabled(false);
        this.parent.activity.backButton.setEnabled(false);
    }
}
