/*
 * Click listener that opens SyncActivity, building the intent on the static CardActivity.instance
 * and starting it from the stored activity.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.content.Intent;
import android.view.View;

class OpenSyncListener implements View.OnClickListener {

    final CardActivity activity;

    OpenSyncListener(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent sync = new Intent(CardActivity.instance, SyncActivity.class);
        activity.startActivity(sync);
    }
}
