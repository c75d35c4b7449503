/*
 * Acts as the AbonoDelegate for a seat dialog: it shows the owner activity's progress dialog and
 * sends the SeatInfo with the activity's token to addPayments, and RegisterSuccessCallback handles
 * the reply.
 */
package com.belreto.en.RallaVikToDo.tigres

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.SeatInfo
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs

class RegistrarAbonoHolder(val owner:RegistrarAbonoClickListener):TigresDialogs.SeatListener{

    override fun onSeatSelected(infoAbono: SeatInfo) {

        // Exceptions thrown while starting the request are caught and ignored.
        try{
            owner.activity.getBarProgress().show(owner.activity, false)
            CloudApi.getInstance().addPayments("", false,infoAbono, owner.activity.getToken(), RegisterSuccessCallback(this))
        }catch (e:Exception){}
    }
}
