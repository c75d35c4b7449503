/*
 * Relays a view click to the flowers card activity's showColorDialog, holding only the activity
 * reference.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class FlowersTextColorClickListener implements View.OnClickListener {
    final FlowersCardActivity activity;

     FlowersTextColorClickListener(FlowersCardActivity activity) {
        this.activity = activity;
    }

     public void onClick(View v) {
        this.activity.showColorDialog();
    }
}
