/*
 * Glide target that receives the downloaded ticket logo and stores a scaled copy on the activity
 * it reaches through the callback.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.graphics.Bitmap;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class TicketLogoTarget extends SimpleTarget<Bitmap> {

    final TicketPrinterCallback callback;

    TicketLogoTarget(TicketPrinterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The scale uses 500 and 350. The bitmap arrives asynchronously, so photo may still be
        // unset right after onFinished returns.
        this.callback.activity.photo = AppUtils2.scaleBitmap(bitmap, 500, 350);
    }
}
