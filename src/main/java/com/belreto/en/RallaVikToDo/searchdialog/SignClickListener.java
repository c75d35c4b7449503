/*
 * Sends a tap on the sign button to openSign, which starts the signature screen for this visit.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import android.view.View;

class SignClickListener implements View.OnClickListener {

    final ResultSearchActivity activity;

    SignClickListener(ResultSearchActivity act){
        activity=act;
    }

    @Override
    public void onClick(View v) {
        activity.openSign();
    }
}
