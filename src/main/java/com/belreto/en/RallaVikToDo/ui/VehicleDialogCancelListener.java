/*
 * Cancel button of the vehicle dialog, which hides the dialog.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;

class VehicleDialogCancelListener implements View.OnClickListener {
    final AddEquipmentVisitAdapter adapter;
    final Dialog dialog;

    VehicleDialogCancelListener(AddEquipmentVisitAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // hide keeps the dialog object, so it can be shown again without being rebuilt.
        dialog.hide();
    }
}
