/*
 * Stores the fetched TicketHeader on the audit activity. When its ticket logo is not empty, it
 * loads that logo with Glide as a bitmap and keeps a scaled copy as bitmapLogo. A failure is
 * ignored, so both fields keep their earlier values.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.graphics.Bitmap
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.waiter.model.TicketHeader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class PlaceLogoCallback(val task: PlaceFetchThread) : CloudApi.ResultCallback {

    override fun onFinished(result: Any) {
        task.audit.placeData = result as TicketHeader
        if (task.audit.placeData!!.ticket!!.logo != "") {

            Glide.with(task.audit)
                    .asBitmap()
                    .load(task.audit.placeData!!.ticket!!.logo)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
                            // The bitmap arrives after onFinished returns, so bitmapLogo may still
                            // be unset while placeData is already filled.
                            task.audit.bitmapLogo = AppUtils2.scaleBitmap(resource, 500, 350)
                        }
                    })
        }
    }

    override fun onFailed(message: String) {
    }

}
