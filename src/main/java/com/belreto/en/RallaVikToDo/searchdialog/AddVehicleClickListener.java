/*
 * Forwards a tap on the add-vehicle image to the screen, which then opens the dialog where one
 * vehicle's details are entered.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import android.view.View;

class AddVehicleClickListener implements View.OnClickListener {

    final ResultSearchActivity activity;

    AddVehicleClickListener(ResultSearchActivity act){
        activity=act;
    }
    @Override
    public void onClick(View view) {
        activity.showAddVehicleDialog();
    }
}
