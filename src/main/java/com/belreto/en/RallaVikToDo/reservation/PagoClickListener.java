/*
 * Click handler that fades in the reservation activity's fecha view and posts a
 * DatePickerOpenEvent on the default EventBus, so any subscriber to that event can show the date
 * picker.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.events.DatePickerOpenEvent;

import org.greenrobot.eventbus.EventBus;

class PagoClickListener implements View.OnClickListener {

    final ReservationActivity activity;

    PagoClickListener(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fechaView.startAnimation(activity.fadeIn);
        EventBus.getDefault().post(new DatePickerOpenEvent());
    }
}
