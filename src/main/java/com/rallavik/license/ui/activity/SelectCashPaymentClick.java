package com.rallavik.license.ui.activity;

import android.content.DialogInterface;

final class SelectCashPaymentClick implements DialogInterface.OnClickListener {


    @Override public final void onClick(DialogInterface dialog, int which) {
        activity.getMPresenter().onSelectPayment(false);
    }

    SelectCashPaymentClick(LicHomeActivity activity) {
        this.activity = activity;
    }

    final LicHomeActivity activity;
}
