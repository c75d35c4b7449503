/*
 * Receives the answer from the confirmation dialog that ClearDataClickListener opens. Only a
 * positive answer creates a new DoInBack on the activity and runs it.
 */
package com.belreto.en.RallaVikToDo.settings;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class ClearConfirmResultListener implements AppUtils2.ResultCallback {
    final ClearDataClickListener host;

    ClearConfirmResultListener(ClearDataClickListener host) {
        this.host = host;
    }

    @Override
    public void resultDialog(boolean success, String error) {
        if (success) {
            host.activity.new DoInBack(host.activity.hostActivity).execute("");
        }
    }

}
