/*
 * Click handler that hides the dialog given at construction. Dialog.hide() keeps the dialog
 * object, so it can be shown again later.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;

class AddEquipmentCancelListener implements View.OnClickListener {
    final Dialog dialog;
    final AddEquipmentVisitAdapter adapter;

    AddEquipmentCancelListener(AddEquipmentVisitAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.hide();
    }
}
