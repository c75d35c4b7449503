/*
 * Handles the ticket-token reply requested by BuyTicketsClickListener. On success it reads the
 * device location, stores the returned token string in the purchase fragment, and opens
 * BoleteraWebActivity with a query string holding the token, the user's jid and the coordinates. A
 * null result or a failure closes the progress dialog and shows a toast instead.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.content.Intent
import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.services.LocationTracker
import com.belreto.en.RallaVikToDo.tigres.tienda.BoleteraWebActivity
import com.belreto.qbitsapp.todo.cams.R

class BoleteraUrlCallback(val owner: BuyTicketsClickListener):CloudApi.ResultCallback
{
    override fun onFailed(message: String?)
    {
        owner.fragment.barProgress.dialog.dismiss()
        Toast.makeText(owner.fragment.context,message, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(`object`: Any?)
    {
        val locationTracker = LocationTracker(owner.fragment.context);
        val location = locationTracker.getLocation()

        // Both coordinates stay 0.0 when no location is returned, so the query then ends with
        // &lat=0.0&lon=0.0.
        var latitude = 0.0
        var longitude = 0.0

        if(location != null)
        {
            latitude = location.getLatitude()
            longitude = location.getLongitude()
        }

        // Example: latitude 19.5 and longitude -99.1 give "&lat=19.5&lon=-99.1", which is appended
        // after the jid at the end of postUrl.
        val coordinates = "&lat=${latitude.toString()}&lon=${longitude.toString()}"

        if(`object` != null)
        {
            owner.fragment.barProgress.dialog.dismiss()
            // The token is kept in selectedSection before the activity starts, and a non-String
            // result throws here.
            owner.fragment.selectedSection = `object` as String
            val intent = Intent(owner.fragment.context, BoleteraWebActivity::class.java)
            intent.putExtra("titulo", owner.fragment.context!!.getString(R.string.buy_tickets))
            intent.putExtra("postUrl", "?viewmode=app&complejo=0&token=${owner.fragment.selectedSection}&jid=${ProfileManager.getInstance().user.jid!!.asEntityBareJidString()}$coordinates")
            owner.fragment.context!!.startActivity(intent)
        }
        else
        {
            owner.fragment.barProgress.dialog.dismiss()
            Toast.makeText(owner.fragment.context,"No se pudo generar el token, intenta nuevamente por favor.", Toast.LENGTH_SHORT).show()
        }
    }
}
