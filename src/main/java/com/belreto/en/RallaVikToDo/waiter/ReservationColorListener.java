/*
 * Update listener for a color animation that paints each animated value onto the reservation
 * screen's tab layout background.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.animation.ValueAnimator;

class ReservationColorListener implements ValueAnimator.AnimatorUpdateListener {

    final PagoReservacion reservation;

    ReservationColorListener(PagoReservacion reservation) {
        this.reservation = reservation;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator updatedAnimation) {
        // The animator must yield Integer values, since each value is cast to int before use.
        int color = (int) updatedAnimation.getAnimatedValue();
        reservation.tabLayout.setBackgroundColor(color);
    }
}
