package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

/**
 * Button that opens the text edit dialog.
 */
class DecorationQuaternaryClickListener implements View.OnClickListener {
    final DecorationCardActivity activity;

     DecorationQuaternaryClickListener(DecorationCardActivity activity) {
        this.activity = activity;
    }

     public void onClick(View v) {
        this.activity.editSelectedText();
    }
}
