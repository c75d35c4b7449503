/*
 * Copies a check box into the activity's debugEnabled field. While the box is checked, both the
 * start and end layouts are hidden; when it is unchecked, they are shown again.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.view.View;
import android.widget.CompoundButton;

class CleanDataCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsCleanDataActivity activity;

    CleanDataCheckListener(SettingsCleanDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        activity.debugEnabled = isChecked;
        if (isChecked) {
            activity.layoutEnd.setVisibility(View.GONE);
            activity.layoutStart.setVisibility(View.GONE);

        } else {
            activity.layoutEnd.setVisibility(View.VISIBLE);
            activity.layoutStart.setVisibility(View.VISIBLE);

        }
    }

}
