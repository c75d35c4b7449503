/*
 * Relays a view click to increaseTextSize on the decoration activity; it adds no bound or check of
 * its own.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class DecorationTextSizeIncreaseClickListener implements View.OnClickListener {
    final DecorationCardActivity activity;

     DecorationTextSizeIncreaseClickListener(DecorationCardActivity activity) {
        this.activity = activity;
    }

     public void onClick(View v) {
        this.activity.increaseTextSize();
    }
}
