/*
 * Relays a view click to the decoration activity's showTextColorDialog, holding only the activity
 * reference given at construction.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class DecorationTextColorClickListener implements View.OnClickListener {
    final DecorationCardActivity activity;

     DecorationTextColorClickListener(DecorationCardActivity activity) {
        this.activity = activity;
    }

     public void onClick(View v) {
        this.activity.showTextColorDialog();
    }
}
