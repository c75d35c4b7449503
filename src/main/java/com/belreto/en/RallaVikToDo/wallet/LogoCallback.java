/*
 * Click listener that starts SaleActivity; the intent is built on the static
 * CardActivity.instance, and the activity stored at construction launches it.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.content.Intent;
import android.view.View;

class LogoCallback implements View.OnClickListener {

    final CardActivity activity;

    LogoCallback(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(CardActivity.instance, SaleActivity.class);
        activity.startActivity(intent);
    }
}
