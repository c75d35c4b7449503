/*
 * Click handler that fades in the reservation activity's zona view and posts a
 * BottomSheetToggleEvent on the default EventBus, so any subscriber to that event can toggle the
 * bottom sheet.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.events.BottomSheetToggleEvent;

import org.greenrobot.eventbus.EventBus;

class CartClickListener implements View.OnClickListener {

    final ReservationActivity activity;

    CartClickListener(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.zonaView.startAnimation(activity.fadeIn);
        EventBus.getDefault().post(new BottomSheetToggleEvent());
    }
}
