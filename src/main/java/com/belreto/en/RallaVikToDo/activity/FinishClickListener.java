/*
 * Click handler that closes the check-in screen by finishing its activity.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final CheckInActivity checkInActivity;

    FinishClickListener(CheckInActivity checkInActivity) {
        this.checkInActivity = checkInActivity;
    }

    @Override
    public void onClick(View v) {
        checkInActivity.finish();
    }
}
