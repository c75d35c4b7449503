/*
 * Sends every click, whatever view it came from, to the activity's showRelationDialog.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class DecorationCardClickListener implements View.OnClickListener {
    final DecorationCardActivity activity;

    DecorationCardClickListener(DecorationCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showRelationDialog();
    }
}
