/*
 * Opens the share bottom sheet for the activity loaded in onCreate when the share button is
 * tapped.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final ResultSearchActivity activity;

    ShareClickListener(ResultSearchActivity act){
        activity=act;
    }
    @Override
    public void onClick(View v) {
        activity.shareActivity(activity.activity);
    }
}
