package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

/**
 * Button that opens the font dialog.
 */
class DecorationQuinaryClickListener implements View.OnClickListener {
    final DecorationCardActivity activity;

     DecorationQuinaryClickListener(DecorationCardActivity activity) {
        this.activity = activity;
    }

     public void onClick(View v) {
        this.activity.showFontDialog();
    }
}
