/*
 * Turns a view click into a call to the decoration activity's showFontDialog, keeping only the
 * activity reference it was built with.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class DecorationFontClickListener implements View.OnClickListener {
    final DecorationCardActivity activity;

     DecorationFontClickListener(DecorationCardActivity activity) {
        this.activity = activity;
    }

     public void onClick(View v) {
        this.activity.showFontDialog();
    }
}
