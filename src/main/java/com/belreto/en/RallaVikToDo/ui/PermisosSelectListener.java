/*
 * Closes the device-selection dialog, then appends each available device whose row is selected to
 * the screen's devices list and updates the badge count and the device list.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;

class PermisosSelectListener implements View.OnClickListener {

    final PermisosActivity activity;
    final Dialog dialog;

    PermisosSelectListener(PermisosActivity permisosActivity, Dialog dialog){
        this.activity = permisosActivity;
        this.dialog   = dialog;

    }


    @Override
    public void onClick(View v) {

        dialog.dismiss();
        // Devices are appended without clearing the list first; isSelected is asked about index i
        // with 0L as its second argument.
        for (int i = 0; i < activity.availableDevices.size(); i++) {
            if (activity.permissionsDialogHelper.isSelected(i, 0L)) {
                activity.devices.add(activity.availableDevices.get(i));
            }
        }
        // When devices is empty, the badge and adapter are left untouched.
        if (activity.devices.size() > 0) {
            activity.badgeTextView.setText(String.valueOf(activity.devices.size()));
            activity.deviceAdapter.notifyDataSetChanged();
        }
    }
}
