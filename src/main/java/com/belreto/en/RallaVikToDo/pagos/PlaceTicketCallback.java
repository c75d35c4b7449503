package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.network.CloudApi;

/**
 * Callback that only logs a non-null result; a failure is ignored.
 */
class PlaceTicketCallback implements CloudApi.ResultCallback
{
    @Override
    public void onFailed(String s)
    {
    }

    @Override
    public void onFinished(Object obj)
    {
        c.b.a.a.g.b.e_2 placeticketentity = (c.b.a.a.g.b.e_2)obj;
        // A null result is skipped, so nothing is logged for it.
        if(placeticketentity != null)
            c.i.a.f_2.a((new StringBuilder()).append("PlaceTicketEntity: ").append(placeticketentity.toString()).toString());
    }

    final PagoReaderActivity activity;

    PlaceTicketCallback(PagoReaderActivity pagoreaderactivity)
    {
        activity = pagoreaderactivity;
    }
}
