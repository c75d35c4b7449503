/*
 * Handles the reply to a token request for the ticket view and works like
 * ActivationsTokenCallback. It closes the progress dialog, reads the location and opens
 * BoleteraWebActivity with the token, jid and coordinates appended to a URL. That URL is the News
 * item's url when it is set, otherwise the relative SeasonTickets/sellmatch path.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.content.Intent
import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.services.LocationTracker
import com.belreto.en.RallaVikToDo.tigres.model.News
import com.belreto.en.RallaVikToDo.tigres.tienda.BoleteraWebActivity

class BoleteraTokenCallback(private val fragment: HomeTigresFragment, private val news: News) : CloudApi.ResultCallback {
    override fun onFailed(errorMessage: String?) {
        fragment.barProgress.dialog.dismiss()
        Toast.makeText(fragment.context, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any?) {
        try {
            fragment.barProgress.dialog.dismiss()
            //boleteraWeb
            val tracker = LocationTracker(fragment.context)
            var latitude = 0.0
            var longitude = 0.0

            val location = tracker.location
            // Without a fix both coordinates stay 0.0 and are still sent.
            if (location != null) {
                latitude = location.latitude
                longitude = location.longitude
            }
            var queryCoord = ""
            queryCoord = "&lat=" + latitude.toString() + "&lon=" + longitude.toString()

            if (result != null) {
                // A non-String result or a user with no jid throws, and the catch shows its toast
                // instead.
                val token = result as String
                val intent = Intent(fragment.context, BoleteraWebActivity::class.java)
                intent.putExtra("titulo", news.header)
                if (news.url != null) {
                    // Only "&" separators are added, so the url must already hold a query string.
                    // E.g. "...?id=7" with token "t" becomes "...?id=7&token=t&jid=" followed by
                    // the jid and the lat/lon pair.
                    intent.putExtra("postUrl", news.url + "&token=" + token + "&jid=" + ProfileManager.getInstance().user.jid!!.asEntityBareJidString() + queryCoord)

                    fragment.startActivity(intent)
                    // Stops the fallback postUrl below from replacing this one.
                    return
                }
                //temporada
                intent.putExtra("postUrl", "SeasonTickets/sellmatch?viewmode=app&complejo=0&token=" + token + "&jid=" + ProfileManager.getInstance().user.jid!!.asEntityBareJidString() + queryCoord)
                fragment.startActivity(intent)
            } else {
                // A null token opens nothing and only shows this message.
                Toast.makeText(fragment.context, "No se pudo generar el token, intenta nuevamente por favor.", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(fragment.context, "No se pudo abrir la boletera, intenta nuevamente por favor.", Toast.LENGTH_SHORT).show()
        }

    }
}
