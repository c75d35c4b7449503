package com.belreto.en.RallaVikToDo.settings;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The delete-all checkbox hides the date range fields, since no range applies when everything is
 * deleted.
 */
class CleanDataCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsCleanDataActivity activity;

    CleanDataCheckListener(SettingsCleanDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        activity.deleteAll = isChecked;
        if (isChecked) {
            activity.endDateLayout.setVisibility(View.GONE);
            activity.startDateLayout.setVisibility(View.GONE);

        } else {
            activity.endDateLayout.setVisibility(View.VISIBLE);
            activity.startDateLayout.setVisibility(View.VISIBLE);

        }
    }

}
