package com.belreto.en.RallaVikToDo.wallet;

class ButtonStateUpdater implements Runnable {
    final SaleResponse2 parent;

    ButtonStateUpdater(SaleResponse2 saleResponse2) {
        this.parent = saleResponse2;
    }

    @Override
    public void run() {
        this.parent.activity.saleBackButton.setEnabled(true);
        this.parent.activity.saleButton.setEnabled(false);
        this.parent.activity.backButton.setEnabled(false);
    }
}
