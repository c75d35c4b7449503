package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

/**
 * Button that opens the font dialog.
 */
class FlowersQuinaryClickListener implements View.OnClickListener {
    final FlowersCardActivity activity;

     FlowersQuinaryClickListener(FlowersCardActivity activity) {
        this.activity = activity;
    }

     public void onClick(View v) {
        this.activity.showFontDialog();
    }
}
