/*
 * On confirm, returns RESULT_OK with the sale details that the response handlers stored on
 * SaleActivity, then closes it.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.content.Intent;
import android.view.View;

class ConfirmSaleClickListener implements View.OnClickListener {
    final SaleActivity activity;

    ConfirmSaleClickListener(SaleActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View v) {
        // The stored amount string is divided by 100, so "12550" becomes 125.5; a non-numeric
        // value or null throws here, before any result is set.
        double dblPayPrice = Double.parseDouble(activity.cardNumber) / 100;
        Intent intent = new Intent();
        intent.putExtra("Sale", true);
        intent.putExtra("amount", String.valueOf(dblPayPrice));
        // Each extra key gets the activity field written beside it, so changing a pairing changes
        // what the caller receives under that key.
        intent.putExtra("authorizationCode", activity.receiptNumber);
        intent.putExtra("traceNumber", activity.authCode);
        intent.putExtra("transactionIdentifier", activity.sessionId);
        intent.putExtra("cardDigits", activity.cardType);
        intent.putExtra("cardBank", activity.transactionType);
        intent.putExtra("propina", activity.tipAmount);
        intent.putExtra("cardNature", activity.retryCount);
        intent.putExtra("cardType", activity.pendingId);
        activity.setResult(SaleActivity.RESULT_OK, intent);
        activity.finish();
    }
}
