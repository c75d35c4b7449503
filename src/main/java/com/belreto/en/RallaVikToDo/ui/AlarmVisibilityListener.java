/*
 * Shows or hides AlarmActivity's repeatGroup from a checkable button: checked shows the group,
 * unchecked hides it.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;
import android.widget.CompoundButton;

class AlarmVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final AlarmActivity activity;

    AlarmVisibilityListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.repeatGroup.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden group takes no layout space.
            activity.repeatGroup.setVisibility(View.GONE);
        }
    }
}
