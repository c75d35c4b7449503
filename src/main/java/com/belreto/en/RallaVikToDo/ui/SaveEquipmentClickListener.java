package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

/**
 * Save button of the visit equipment screen.
 */
class SaveEquipmentClickListener implements View.OnClickListener {
    final AddEquipmentVisitActivity activity;

    SaveEquipmentClickListener(AddEquipmentVisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveEquipment();
    }
}
