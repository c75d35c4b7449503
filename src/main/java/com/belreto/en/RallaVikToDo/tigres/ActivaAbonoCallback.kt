/*
 * Handles the ticket-token reply started by RenovarAbonoClickListener. Both outcomes first dismiss
 * the activity's progress dialog. On success it opens BoleteraWebActivity with a relative
 * activation URL that carries the token, the user's jid and the device coordinates. A failure
 * shows the server's message as a toast.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.content.Intent
import android.widget.Toast

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.services.LocationTracker
import com.belreto.en.RallaVikToDo.tigres.tienda.BoleteraWebActivity
import com.belreto.qbitsapp.todo.cams.R

class ActivaAbonoCallback(val owner: RenovarAbonoClickListener) : CloudApi.ResultCallback {

    override fun onFailed(error: String?) {
        owner.activity.barProgress.getDialog().dismiss()
        Toast.makeText(owner.activity, error, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any?) {
        try {
            owner.activity.barProgress.getDialog().dismiss()
            // The location may be null; both coordinates then default to 0.0, which gives
            // "&lat=0.0&lon=0.0".
            val location = LocationTracker(owner.activity).getLocation()

            val latitude = location?.latitude ?: 0.0
            val longitude = location?.longitude ?: 0.0
            // Appended last, after the jid, in the activation URL.
            val ga = "&lat=$latitude&lon=$longitude"
            // A null token opens nothing and asks the user to try again.
            if (result != null) {
                val token: String = result as String
                val intent = Intent(owner.activity, BoleteraWebActivity::class.java)
                intent.putExtra("titulo", owner.activity.resources.getString(R.string.activateabono))
                intent.putExtra("postUrl", "SeasonTickets/Activations?viewmode=app&complejo=0&token=${token}&jid=${ProfileManager.getInstance().user.jid!!.asEntityBareJidString()}${ga}")
                owner.activity.startActivity(intent)


            } else {
                Toast.makeText(owner.activity.applicationContext, "No se pudo generar el token, intenta nuevamente por favor.", Toast.LENGTH_SHORT).show()
            }
        }catch (exx:Exception){
            exx.printStackTrace()
            Toast.makeText(owner.activity.applicationContext, "No se pudo generar el token, intenta nuevamente por favor.", Toast.LENGTH_SHORT).show()
        }
    }


}
