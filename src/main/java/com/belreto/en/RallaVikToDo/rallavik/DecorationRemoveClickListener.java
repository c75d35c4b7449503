/*
 * On click, asks the decoration activity to remove an item, then hides its textEditPanel with GONE
 * so the panel takes no layout space.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class DecorationRemoveClickListener implements View.OnClickListener {
    final DecorationCardActivity activity;

     DecorationRemoveClickListener(DecorationCardActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.removeItem();
        this.activity.textEditPanel.setVisibility(View.GONE);
    }
}
