/*
 * Refreshes the activity's group-count badge. It is hidden when groupCount is 0 and otherwise
 * shown with the count, so 3 shows "3". Because it touches views, it must run on the UI thread.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

class TicketCountUpdater implements Runnable {
    final TicketActivity activity;

    TicketCountUpdater(TicketActivity ticketActivity) {
        this.activity = ticketActivity;
    }

    @Override
    public void run() {
        if (activity.groupCount == 0) {
            activity.countView.setVisibility(View.GONE);
        } else {
            activity.countView.setVisibility(View.VISIBLE);
            activity.countView.setText(Integer.toString(activity.groupCount));
        }
    }
}
