/*
 * Relays a view click to the flowers card activity's showFontDialog, with no state beyond the
 * activity reference.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class FlowersFontClickListener implements View.OnClickListener {
    final FlowersCardActivity activity;

     FlowersFontClickListener(FlowersCardActivity activity) {
        this.activity = activity;
    }

     public void onClick(View v) {
        this.activity.showFontDialog();
    }
}
