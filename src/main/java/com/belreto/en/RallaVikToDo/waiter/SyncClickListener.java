/*
 * Click handler that opens the sync screen from the waiter actions screen with an intent carrying
 * no extras.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.wallet.SyncActivity;

final class SyncClickListener implements View.OnClickListener {
    final ActionsWaiter waiter;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.waiter, SyncActivity.class);
        this.waiter.startActivity(intent);
    }

    SyncClickListener(ActionsWaiter actionsWaiter) {
        this.waiter = actionsWaiter;
    }
}
