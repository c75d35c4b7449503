package com.belreto.en.RallaVikToDo.wallet;


class WalletRefreshCallback implements UiHelper.ActionListener {
    final SaleResponse2 parent;

    WalletRefreshCallback(SaleResponse2 saleResponse2) {
        this.parent = saleResponse2;
    }

    @Override
    public void onAction() {
        SaleResponse2 saleResponse2 = this.parent;
        saleResponse2.activity.requestSaleDelayed(saleResponse2.array, false);
    }
}
