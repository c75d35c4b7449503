/*
 * Offers a plain-text share of the app's store link through the system chooser after logging an
 * "onShare" event. When offline, the click does nothing and shows no message.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.en.RallaVikToDo.utils.AppUtils

internal class ShareClickListener internal constructor(private val context: Context?) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isNetworkConnected(context)) {
            // The event is sent before the chooser opens; the !! throws if this listener was built
            // with a null context.
            TigresDialogs.sendEvent(context!!,"onShare")
            try {
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_SUBJECT, "Deportivo Ejemplo")
                share.putExtra(Intent.EXTRA_TEXT, "\nAplicación inteligente y oficial del Deportivo Ejemplo, equipo de futbol profesional de México.\n\n" +
                        "https://play.google.com/store/apps/details?id=com.example.deportivoejemplo" +
                        "\n\n")
                context.startActivity(Intent.createChooser(share, "Compartir Deportivo Ejemplo a través de"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
