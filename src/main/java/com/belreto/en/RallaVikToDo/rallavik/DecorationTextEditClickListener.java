/*
 * Relays a view click to editSelectedText on the decoration activity it was built with; it adds no
 * checks of its own.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class DecorationTextEditClickListener implements View.OnClickListener {
    final DecorationCardActivity activity;

     DecorationTextEditClickListener(DecorationCardActivity activity) {
        this.activity = activity;
    }

     public void onClick(View v) {
        this.activity.editSelectedText();
    }
}
