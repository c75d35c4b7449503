/*
 * Relays a view click to the flowers card activity's showTextEditDialog, holding only the activity
 * reference.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class FlowersTextEditClickListener implements View.OnClickListener {
    final FlowersCardActivity activity;

     FlowersTextEditClickListener(FlowersCardActivity activity) {
        this.activity = activity;
    }

     public void onClick(View v) {
        this.activity.showTextEditDialog();
    }
}
