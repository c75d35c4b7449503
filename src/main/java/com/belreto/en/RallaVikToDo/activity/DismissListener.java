/*
 * Dialog button handler that dismisses its dialog when clicked and holds a reference to the
 * HomeTabActivity it was built for.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final HomeTabActivity homeActivity;

    DismissListener(HomeTabActivity homeTabActivity) {
        this.homeActivity = homeTabActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
