/*
 * Relays a view click to decreaseTextSize on the decoration activity; it adds no bound or check of
 * its own.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class DecorationTextSizeDecreaseClickListener implements View.OnClickListener {
    final DecorationCardActivity activity;

     DecorationTextSizeDecreaseClickListener(DecorationCardActivity activity) {
        this.activity = activity;
    }

     public void onClick(View v) {
        this.activity.decreaseTextSize();
    }
}
