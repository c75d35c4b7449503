/*
 * Opens the record's location as a search query in the Google Maps app.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.content.Intent
import android.net.Uri
import android.view.View
import com.belreto.en.RallaVikToDo.tigres.model.DatedRecord

internal class MapsClickListener(private val activity: CalendarioDetallesActivity, private val record: DatedRecord) : View.OnClickListener {
    override fun onClick(v: View) {
        // E.g. location "Main Stadium" gives "geo:0,0?q=Main%20Stadium"; with 0,0 the query alone
        // decides where the map goes.
        val gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(record.location))
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // With the package pinned, startActivity throws ActivityNotFoundException when that app is
        // absent.
        mapIntent.`package` = "com.google.android.apps.maps"
        activity.startActivity(mapIntent)
    }
}
