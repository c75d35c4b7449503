package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

/**
 * Click handler that closes the DetailValidationActivity it was built with.
 */
class FinishClickListener2 implements View.OnClickListener {
    final DetailValidationActivity activity;

    FinishClickListener2(DetailValidationActivity detailValidationActivity) {
        this.activity = detailValidationActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
