/*
 * Asks the activity to show its confirmation for option 1.
 */
package com.belreto.en.RallaVikToDo.school;

import android.view.View;

class OptionOneClickListener implements View.OnClickListener {
    final AsignarStudent activity;

    OptionOneClickListener(AsignarStudent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showConfirmation(1);
    }
}
