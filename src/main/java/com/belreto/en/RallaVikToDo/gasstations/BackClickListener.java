/*
 * Behaves like ActivityClickListener: every click calls onBackPressed on the BusinessActivity
 * passed to the constructor.
 */
package com.belreto.en.RallaVikToDo.gasstations;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final BusinessActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }

    BackClickListener(BusinessActivity activity) {
        super();

        this.activity = activity;
    }
}
