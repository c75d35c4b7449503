/*
 * Click listener on the reservation screen that opens UtilActivity's PIN entry dialog, passing it
 * a PinEntryListener that keeps a reference to this holder and its activity.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

public final class PinEntryHolder
        implements View.OnClickListener
{
    final ReservationActivityLand activity;

    @Override
    public final void onClick(View view)
    {
        UtilActivity.INSTANCE.dialogPIN(activity, new PinEntryListener(this));
    }

    PinEntryHolder(ReservationActivityLand land)
    {
        this.activity = land;
    }
}
