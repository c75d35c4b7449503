/*
 * Listener that, on action, asks the parent handler's activity to request the sale again with the
 * handler's array, passing false.
 */
package com.belreto.en.RallaVikToDo.wallet;


class WalletRefreshCallback implements UiHelper.ActionListener {
    final SaleRequestResponseHandler parent;

    WalletRefreshCallback(SaleRequestResponseHandler handler) {
        this.parent = handler;
    }

    @Override
    public void onAction() {
        this.parent.activity.requestSaleDelayed(this.parent.array, false);
    }
}
