/*
 * Applies each animated value, cast to an Integer color, as the background of the reservation
 * screen's tab layout, so a ValueAnimator can animate that color.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.animation.ValueAnimator;

class ReservationColorListener2 implements ValueAnimator.AnimatorUpdateListener {
    final PagoReservacion reservation;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.reservation.tabLayout.setBackgroundColor((Integer) animation.getAnimatedValue());
    }

    ReservationColorListener2(PagoReservacion reservation) {
        this.reservation = reservation;
    }
}
