/*
 * Handles wallet card callbacks for an NFCPagosActivity. On error it closes the activity's
 * progress dialog and toasts the "message" field of the JSON. On success it stores the returned
 * "uuid" on the activity and acknowledges the charge with it.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.widget.Toast
import com.belreto.bsdn900wallet.BSDn900Wallet
import org.json.JSONObject

class RallavikCardResponseHandler(private val activity: NFCPagosActivity) : BSDn900Wallet.RallavikCardResponse {

    override fun onError(s: String?) {

        activity.barProgress.getDialog().dismiss()

        val jsonObject = JSONObject(s)
        Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show()

    }

    override fun onFinish(s: String?) {

       //returns uuid
        val jsonObject = JSONObject(s)
        val uuid = jsonObject.getString("uuid")


        // The uuid is stored on the activity first, and the acknowledge call then reads it back
        // from there.
        activity.uuid = uuid

        activity.chargeAcknowledgeRallavikCard(activity.uuid)


    }


}
