/*
 * Click listener on the "other" tip radio that shows the activity's custom tip input so a tip
 * amount can be typed.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.view.View;

class ShowTipOnOtherListener implements View.OnClickListener {
    final SaleActivity activity;
    ShowTipOnOtherListener(SaleActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.tipInput.setVisibility(View.VISIBLE);
    }
}
