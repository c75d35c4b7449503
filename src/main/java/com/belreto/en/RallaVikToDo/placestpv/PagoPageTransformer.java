/*
 * ViewPager page transformer for the payment screen that scales each page evenly in both axes from
 * its offset to the centre.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class PagoPageTransformer implements ViewPager.PageTransformer {
    final PagoReservacionLand pagoActivity;

    PagoPageTransformer(PagoReservacionLand pagoReservacionLand) {
        this.pagoActivity = pagoReservacionLand;
    }

    // Shrinks pages as they move away from the centre position
    @Override
    public void transformPage(View view, float f) {
        // Worked values: offset 0 gives 0.5, so scale 1.0. Offset ±0.5 gives 0.25, so scale 0.75.
        // Offset ±1 gives 0, so scale 0.5, the smallest.
        float abs = Math.abs(Math.abs(f) - 1.0f) / 2.0f;
        view.setScaleX(abs + 0.5f);
        view.setScaleY(abs + 0.5f);
    }
}
