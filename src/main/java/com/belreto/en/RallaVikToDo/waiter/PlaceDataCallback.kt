/*
 * Stores the place's ticket header data on the ListPrintTickets screen and, when the ticket has a
 * logo, loads it with Glide as a bitmap in the background. A failed request leaves placeData and
 * bitmapLogo as they were.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.graphics.Bitmap
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.waiter.model.TicketHeader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class PlaceDataCallback internal constructor(private val owner: ListPrintTicketsThread) : CloudApi.ResultCallback {
    override fun onFailed(message: String) {

    }

    override fun onFinished(result: Any) {
        owner.tickets.placeData = result as TicketHeader
        // Both placeData and its ticket must be non-null here, or this line throws.
        val ticket = owner.tickets.placeData!!.ticket!!

        if (ticket.logo != "") {
            Glide.with(owner.tickets)
                .asBitmap()
                .load(ticket.logo)
                .into<SimpleTarget<Bitmap>>(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Until this asynchronous step runs, bitmapLogo keeps its earlier value,
                        // so a receipt printed sooner takes the text-only path.
                        owner.tickets.bitmapLogo = AppUtils2.scaleBitmap(resource, 500, 350)
                    }
                })
        }
    }
}
