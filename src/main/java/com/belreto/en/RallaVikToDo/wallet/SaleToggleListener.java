/*
 * Enables the activity's spinners when the toggle becomes checked and disables them when it
 * becomes unchecked, following each change in state.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.widget.CompoundButton;

class SaleToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SaleActivity activity;

    SaleToggleListener(SaleActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            activity.enableSpinners();
        else
            activity.disableSpinners();
    }
}
