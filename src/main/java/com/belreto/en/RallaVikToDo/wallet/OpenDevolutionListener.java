/*
 * Click listener that starts DevolutionActivity, with the intent built on the static
 * CardActivity.instance and launched from the activity given at construction.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.content.Intent;
import android.view.View;

class OpenDevolutionListener implements View.OnClickListener {

    final CardActivity activity;

    OpenDevolutionListener(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent refund = new Intent(CardActivity.instance, DevolutionActivity.class);
        activity.startActivity(refund);
    }
}
