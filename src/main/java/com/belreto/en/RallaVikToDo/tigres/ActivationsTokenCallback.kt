/*
 * Handles the reply to a token request for the activations view. On success it closes the progress
 * dialog, reads the device location and opens BoleteraWebActivity on a URL that carries the token,
 * the user's jid and the coordinates. The URL is the News item's own url when it is set, otherwise
 * a fixed relative SeasonTickets/Activations path. A null result or any exception along the way
 * ends in a toast instead.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.content.Intent
import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.services.LocationTracker
import com.belreto.en.RallaVikToDo.tigres.model.News
import com.belreto.en.RallaVikToDo.tigres.tienda.BoleteraWebActivity

class ActivationsTokenCallback(private val fragment: HomeTigresFragment, private val news: News) : CloudApi.ResultCallback {
    override fun onFailed(errorMessage: String?) {
        fragment.barProgress.dialog.dismiss()
        Toast.makeText(fragment.context, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any?) {
        try {
            // Dismissed first, so the dialog closes even when a later step throws into the catch.
            fragment.barProgress.dialog.dismiss()
            //boleteraWeb
            val tracker = LocationTracker(fragment.context)
            // Both stay 0.0 when the tracker has no fix, so the query is then "&lat=0.0&lon=0.0".
            var latitude = 0.0
            var longitude = 0.0

            val location = tracker.location
            if (location != null) {
                latitude = location.latitude
                longitude = location.longitude
            }

            var queryCoord = ""
            // E.g. latitude 25.5 and longitude -100.25 give "&lat=25.5&lon=-100.25", which is
            // appended last to either URL.
            queryCoord = "&lat=" + latitude.toString() + "&lon=" + longitude.toString()

            if (result != null) {
                val token = result as String
                val intent = Intent(fragment.context, BoleteraWebActivity::class.java)
                intent.putExtra("titulo", news.header)
                if (news.url != null) {
                    intent.putExtra("postUrl", news.url + "&token=" + token + "&jid=" + ProfileManager.getInstance().user.jid!!.asEntityBareJidString() + queryCoord)

                    fragment.startActivity(intent)

                    // Returning here keeps the fallback path below from overwriting postUrl.
                    return
                }
                //temporada
                intent.putExtra("postUrl", "SeasonTickets/Activations?viewmode=app&complejo=0&token=" + token + "&jid=" + ProfileManager.getInstance().user.jid!!.asEntityBareJidString() + queryCoord)
                fragment.startActivity(intent)
            } else {
                Toast.makeText(fragment.context, "No se pudo generar el token, intenta nuevamente por favor.", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(fragment.context, "No se pudo abrir la boletera, intenta nuevamente por favor.", Toast.LENGTH_SHORT).show()
        }

    }
}
