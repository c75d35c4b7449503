/*
 * Relays a view click to decreaseTextSize on the flowers card activity; it adds no bound or check
 * of its own.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class FlowersTextSizeDecreaseClickListener implements View.OnClickListener {
    final FlowersCardActivity activity;

     FlowersTextSizeDecreaseClickListener(FlowersCardActivity activity) {
        this.activity = activity;
    }

     public void onClick(View v) {
        this.activity.decreaseTextSize();
    }
}
