/*
 * Click handler that fades in the reservation activity's personas view and posts a
 * BottomSheetToggleEvent on the default EventBus, so any subscriber to that event can toggle the
 * bottom sheet.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.events.BottomSheetToggleEvent;

import org.greenrobot.eventbus.EventBus;

class BackClickListener implements View.OnClickListener {

    final ReservationActivity activity;

    BackClickListener(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.personasView.startAnimation(activity.fadeIn);
        EventBus.getDefault().post(new BottomSheetToggleEvent());
    }
}
