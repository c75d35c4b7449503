/*
 * Acts on a card scan on the UI thread, using the second field of the split track. In entry/exit
 * mode it asks the activity to generate a ticket with an id from AppUtils.randomIdLower. Otherwise
 * it looks the field up in the activity extra data table; if a match is found it calls
 * setCheckInOut with 1 and toasts the activity's title, and if not it toasts that the activity
 * doesn't exist.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.ActivityExtraData;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

class CardScanRunnable implements Runnable {
    final CardResponseHandler parent;
    final String[] args;

    CardScanRunnable(CardResponseHandler parent, String[] args) {
        this.parent = parent;
        this.args = args;
    }

    @Override
    public void run() {
        // With fewer than two fields there is no args[1], so the scan is ignored.
        if (args == null || args.length < 2) {
            return;
        }
        String parto = AppUtils.randomIdLower();
        if (AppPreferences.isEntryExit()) {
            parent.activity.generateTicket(parto, args[1], "");
        } else {
            ActivityExtraData extraData = DatabaseHelper.getActivityExtraDataTable().getByExtrada2(args[1]);
            if (extraData != null) {
                UtilActivity.INSTANCE.setCheckInOut(parent.activity, extraData.getActivityId(), 1);
                Activity actividad = DatabaseHelper.getActivityTable().get(extraData.getActivityId());
                Toast.makeText(parent.activity, "Voy por el carro: " + actividad.getTitle(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(parent.activity, "La actividad no existe", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
