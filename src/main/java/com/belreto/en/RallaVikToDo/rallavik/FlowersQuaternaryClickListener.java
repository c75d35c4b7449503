package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

/**
 * Button that opens the text color dialog.
 */
class FlowersQuaternaryClickListener implements View.OnClickListener {
    final FlowersCardActivity activity;

     FlowersQuaternaryClickListener(FlowersCardActivity activity) {
        this.activity = activity;
    }

     public void onClick(View v) {
        this.activity.showColorDialog();
    }
}
