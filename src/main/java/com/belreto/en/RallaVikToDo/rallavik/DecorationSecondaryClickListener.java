package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

/**
 * Button that shrinks the selected text.
 */
class DecorationSecondaryClickListener implements View.OnClickListener {
    final DecorationCardActivity activity;

     DecorationSecondaryClickListener(DecorationCardActivity activity) {
        this.activity = activity;
    }

     public void onClick(View v) {
        this.activity.decreaseTextSize();
    }
}
