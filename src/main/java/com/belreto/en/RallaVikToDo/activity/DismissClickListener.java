/*
 * Click listener that closes the update dialog held by HomeTabActivity.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final HomeTabActivity activity;

    DismissClickListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.updateDialog.dismiss();
    }
}
