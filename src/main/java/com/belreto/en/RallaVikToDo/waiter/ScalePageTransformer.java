/*
 * Scales each ViewPager page by its offset. The centered page (0) is full size and a page one
 * position away (±1) is half size; for example, an offset of 0.5 gives a scale of 0.75.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class ScalePageTransformer implements ViewPager.PageTransformer {

    final PagoReservacion reservation;

    @Override
    public void transformPage(View view, float f) {
        float f1 = Math.abs(Math.abs(f) - 1.0F) / 2.0F + 0.5F;
        view.setScaleX(f1);
        view.setScaleY(f1);
    }

    ScalePageTransformer(PagoReservacion pagoreservacion) {
        reservation = pagoreservacion;
    }
}
