/*
 * Result hook for a dialog from AppUtils2: on success it finishes the permissions screen; on
 * failure it does nothing, and the message is never shown here.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class PermisosResultCallback implements AppUtils2.ResultCallback {

    final PermisosActivity activity;

    PermisosResultCallback(PermisosActivity permisosActivity){
        this.activity = permisosActivity;
    }

    @Override
    public void resultDialog(boolean exito, String message) {
        if (exito){
            activity.finish();
        }
    }
}
