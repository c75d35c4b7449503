/*
 * Opens HistoryReservasActivity with the gallery list, logo and placeId as extras. PlaceLoader
 * sets this listener only after it stores placeAux, so the !! calls hold on that path.
 */
package com.belreto.en.RallaVikToDo.placestpv

import android.content.Intent
import android.view.View
import com.belreto.en.RallaVikToDo.rallavik.HistoryReservasActivity

internal class HistoryClickListener(private val callback: PlaceLoader) : View.OnClickListener {
    override fun onClick(view: View) {
        val i = Intent(this.callback.activity, HistoryReservasActivity::class.java)
        i.putParcelableArrayListExtra("galery", this.callback.activity.galeryList)
        i.putExtra("logo", this.callback.activity.placeAux!!.logo)
        i.putExtra("placeId", this.callback.activity.placeAux!!.placeId)
        this.callback.activity.startActivity(i)
    }
}
