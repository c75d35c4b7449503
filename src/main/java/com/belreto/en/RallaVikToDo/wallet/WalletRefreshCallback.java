package com.belreto.en.RallaVikToDo.wallet;

import com.belreto.en.RallaVikToDo.wallet.ActionListener;

class WalletRefreshCallback implements ActionListener {
    final SaleResponse2 parent;

    WalletRefreshCallback(SaleResponse2 saleResponse2) {
        this.parent = saleResponse2;
    }

    @Override
    public void onAction() {
        SaleResponse2 saleResponse2 = this.parent;
        saleResponse2.activity.refreshWallet(saleResponse2.array);
    }
}
