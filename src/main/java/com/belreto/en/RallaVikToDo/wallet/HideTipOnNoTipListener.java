/*
 * Click listener on the no-tip radio that hides the activity's custom tip input, leaving the tip
 * at zero when the sale is built.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.view.View;

class HideTipOnNoTipListener implements View.OnClickListener {
    final SaleActivity activity;
    HideTipOnNoTipListener(SaleActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.tipInput.setVisibility(View.GONE);
    }
}
