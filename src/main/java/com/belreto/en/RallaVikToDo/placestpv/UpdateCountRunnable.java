/*
 * Refreshes the ticket screen's count badge from groupCount. Zero hides the badge; any other value
 * shows it with that number, so 3 shows "3". It touches views, so it must run on the UI thread.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.view.View;

class UpdateCountRunnable
        implements Runnable
{
    final TicketActivityLand activity;

    UpdateCountRunnable(TicketActivityLand activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if(activity.groupCount == 0)
        {
            activity.countText.setVisibility(View.GONE);
            return;
        } else
        {
            activity.countText.setVisibility(View.VISIBLE);
            activity.countText.setText(Integer.toString(activity.groupCount));
            return;
        }
    }
}
