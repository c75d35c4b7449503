/*
 * Click listener on the 15% tip radio that hides the activity's custom tip input, since a fixed
 * percentage needs no typed tip.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.view.View;

class HideTipOnFifteenPercentListener implements View.OnClickListener {
    final SaleActivity activity;
    HideTipOnFifteenPercentListener(SaleActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.tipInput.setVisibility(View.GONE);
    }
}
