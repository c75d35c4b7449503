/*
 * A dialog button listener that tells LicHomeActivity's presenter the user chose card payment, by
 * passing true to onSelectPayment.
 */
package com.rallavik.license.ui.activity;

import android.content.DialogInterface;

final class SelectCardPaymentClick implements DialogInterface.OnClickListener {


    @Override public final void onClick(DialogInterface dialog, int which) {
        activity.getMPresenter().onSelectPayment(true);
    }

    SelectCardPaymentClick(LicHomeActivity activity) {
        this.activity = activity;
    }

    final LicHomeActivity activity;

}
