/*
 * Click handler that opens DurationActivity with startActivityForResult and request code 2. The
 * visit screen's result handling must check that code to receive what DurationActivity returns.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.view.View;

class DurationClickListener implements View.OnClickListener {
    final VisitasActivity activity;

    DurationClickListener(VisitasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, DurationActivity.class);
        activity.startActivityForResult(i, 2);
    }
}
