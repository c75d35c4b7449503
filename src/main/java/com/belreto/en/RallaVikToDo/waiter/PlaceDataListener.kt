/*
 * Handles the place-data reply used when printing tickets. On success it stores the TicketHeader
 * in PrintTickets.placeData. If the first ticket has a logo, it starts an asynchronous Glide
 * download whose scaled bitmap becomes the shared signature that the print runnables check. On
 * either outcome it dismisses the progress dialog.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.graphics.Bitmap
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.waiter.model.TicketHeader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Callback que recibe los datos del lugar y descarga el logo del ticket.
 */
class PlaceDataListener(private val thread: PrintTicketsThread) : CloudApi.ResultCallback
{
    override fun onFailed(message: String)
    {
        thread.tickets.barProgress.dialog.dismiss()
    }

    override fun onFinished(result: Any)
    {
        // The result must be a TicketHeader with non-null ticket, or the !! checks throw before
        // the dialog is dismissed.
        thread.tickets.placeData = result as TicketHeader?
        if (thread.tickets.placeData!!.ticket!!.logo != "")
        {
            // An empty logo skips the download and leaves any earlier signature in place.
            Glide.with(thread.tickets)
                .asBitmap()
                .load(thread.tickets.placeData!!.ticket!!.logo)
                .into(object : SimpleTarget<Bitmap>()
                {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    )
                    {
                        // Set only when Glide delivers the image, which can be after the dialog
                        // below is dismissed; copies printed before then use the plain ticket
                        // path.
                        PrintTickets.accessors.signature =
                            AppUtils2.scaleBitmap(resource, 500, 350)
                    }
                })
        }
        // Runs right after the download is requested, without waiting for it to finish.
        thread.tickets.barProgress.dialog.dismiss()
    }
}
