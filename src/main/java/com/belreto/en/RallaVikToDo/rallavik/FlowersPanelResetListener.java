/*
 * On a dialog button press, shows the flowers activity's main panel, hides its edit panel with
 * GONE and dismisses the dialog.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.DialogInterface;
import android.view.View;

class FlowersPanelResetListener implements DialogInterface.OnClickListener {
    final FlowersCardActivity activity;

     FlowersPanelResetListener(FlowersCardActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        this.activity.mainPanel.setVisibility(View.VISIBLE);
        this.activity.editPanel.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
