/*
 * Asks the activity to show its confirmation for option 0.
 */
package com.belreto.en.RallaVikToDo.school;

import android.view.View;

class OptionZeroClickListener implements View.OnClickListener {
    final AsignarStudent activity;

    OptionZeroClickListener(AsignarStudent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showConfirmation(0);
    }
}
