/*
 * Click listener on the 5% tip radio that hides the activity's custom tip input, because the tip
 * is then computed from the amount.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.view.View;

class HideTipOnFivePercentListener implements View.OnClickListener {
    final SaleActivity activity;
    HideTipOnFivePercentListener(SaleActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.tipInput.setVisibility(View.GONE);
    }
}
