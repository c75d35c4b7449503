/*
 * Click handler that hands every tap straight to the permissions screen's showDialogCustom, which
 * does the actual work.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

class ShowDialogListener implements View.OnClickListener {

    final PermisosActivity activity;

    ShowDialogListener(PermisosActivity permisosActivity) {
        this.activity = permisosActivity;
    }


    @Override
    public void onClick(View v) {
        activity.showDialogCustom();
    }
}
