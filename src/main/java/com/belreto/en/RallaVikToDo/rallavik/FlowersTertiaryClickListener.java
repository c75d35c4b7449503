package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

/**
 * Button that shrinks the selected text.
 */
class FlowersTertiaryClickListener implements View.OnClickListener {
    final FlowersCardActivity activity;

     FlowersTertiaryClickListener(FlowersCardActivity activity) {
        this.activity = activity;
    }

     public void onClick(View v) {
        this.activity.decreaseTextSize();
    }
}
