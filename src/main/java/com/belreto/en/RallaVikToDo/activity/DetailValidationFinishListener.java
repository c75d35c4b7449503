/*
 * Click handler that closes the given DetailValidationActivity by calling finish on it whenever
 * the attached view is clicked.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

class DetailValidationFinishListener implements View.OnClickListener {
    final DetailValidationActivity activity;

    DetailValidationFinishListener(DetailValidationActivity detailValidationActivity) {
        this.activity = detailValidationActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
