package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

/**
 * Cancel button of the alarm's date and time picker: closes the picker without applying it.
 */
class AlarmTimeCancelClickListener implements View.OnClickListener {
    final AlarmActivity activity;

    AlarmTimeCancelClickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.cancel();
    }
}
