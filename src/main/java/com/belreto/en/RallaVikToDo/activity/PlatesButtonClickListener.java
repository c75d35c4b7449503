package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

import com.belreto.en.RallaVikToDo.residentialareas.PlatesDialog;

/**
 * Plates button of the floating menu: asks for vehicle plates and looks them up through
 * ResidentialAreaListener.
 */
class PlatesButtonClickListener implements View.OnClickListener {
    final HomeTabActivity activity;

    PlatesButtonClickListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlatesDialog.INSTANCE.showPlatesDialog(activity, new ResidentialAreaListener(this));
        activity.panicButton.collapse();
    }
}
