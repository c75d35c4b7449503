/*
 * Animator listener that sets the payment screen's tabLayout background to the animator's current
 * value on every frame. The animator must produce Integer values, or the cast throws
 * ClassCastException.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.animation.ValueAnimator;

class PagoBackgroundColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final PagoReservacionLand pagoActivity;

    PagoBackgroundColorUpdater(PagoReservacionLand pagoReservacionLand) {
        this.pagoActivity = pagoReservacionLand;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.pagoActivity.tabLayout.setBackgroundColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
