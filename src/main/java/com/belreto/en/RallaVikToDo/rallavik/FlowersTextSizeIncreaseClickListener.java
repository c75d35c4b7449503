/*
 * Relays a view click to increaseTextSize on the flowers card activity; it adds no bound or check
 * of its own.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class FlowersTextSizeIncreaseClickListener implements View.OnClickListener {
    final FlowersCardActivity activity;

     FlowersTextSizeIncreaseClickListener(FlowersCardActivity activity) {
        this.activity = activity;
    }

     public void onClick(View v) {
        this.activity.increaseTextSize();
    }
}
