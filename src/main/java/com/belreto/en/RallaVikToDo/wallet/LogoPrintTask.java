/*
 * Click listener that starts ReaderActivity, building the intent on the static
 * CardActivity.instance and launching it from the activity stored at construction.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.content.Intent;
import android.view.View;

class LogoPrintTask implements View.OnClickListener {

    final CardActivity activity;

    LogoPrintTask(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent reader = new Intent(CardActivity.instance, ReaderActivity.class);
        activity.startActivity(reader);
    }
}
