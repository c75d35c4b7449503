package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

import com.belreto.en.RallaVikToDo.residentialareas.PlatesDialog;

/**
 * Plates button of the floating menu: asks for vehicle plates and looks them up through
 * ResidentialAreaListener.
 */
class HomeTabClickListener2 implements View.OnClickListener {
    final HomeTabActivity activity;

    HomeTabClickListener2(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlatesDialog.INSTANCE.showPlatesDialog(activity, new ResidentialAreaListener(this));
        activity.panicButton.collapse();
    }
}
