/*
 * Hides its dialog on any click. It uses hide() rather than dismiss(), so the same Dialog instance
 * stays available to show again.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;

class AddEquipmentDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final AddEquipmentVisitAdapter adapter;

    AddEquipmentDismissListener(AddEquipmentVisitAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.hide();
    }
}
