/*
 * Relays a view click to the flowers card activity's showTextEditDialog, keeping only the activity
 * reference it was given.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class FlowersAddTextClickListener implements View.OnClickListener {
    final FlowersCardActivity activity;

     FlowersAddTextClickListener(FlowersCardActivity activity) {
        this.activity = activity;
    }

     public void onClick(View v) {
        this.activity.showTextEditDialog();
    }
}
