/*
 * Cloud API callback for a place ticket request: a non-null PlaceTicketEntity result goes to the
 * debug log, while a null result and any failure are ignored. The stored activity is never read.
 */
package com.belreto.en.RallaVikToDo.pagos;

import app.parking.dto.PlaceTicketEntity;
import com.belreto.en.RallaVikToDo.network.CloudApi;

class PlaceTicketCallback implements CloudApi.ResultCallback
{
    @Override
    public void onFailed(String error)
    {
    }

    @Override
    public void onFinished(Object obj)
    {
        PlaceTicketEntity placeticketentity = (PlaceTicketEntity)obj;
        if(placeticketentity != null)
            com.orhanobut.logger.Logger.d((new StringBuilder()).append("PlaceTicketEntity: ").append(placeticketentity.toString()).toString());
    }

    final PagoReaderActivity activity;

    PlaceTicketCallback(PagoReaderActivity pagoreaderactivity)
    {
        activity = pagoreaderactivity;
    }
}
