/*
 * Handles a tap on the sale screen's cancel control by returning RESULT_CANCELED with an empty
 * intent to the caller and then closing the screen.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.content.Intent;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SaleActivity activity;

    CancelClickListener(SaleActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        activity.setResult(SaleActivity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
