/*
 * Handles a CloudApi result for the activity. A success is cast to MatchResult, kept in equipos
 * and drawn by initData. A failure falls back to the stored match row when stored alignment rows
 * exist for resultadoPartidoId. With no stored rows, or when the cast or initData throws,
 * layoutdtvi and cambiolocal are hidden and dtlocal shows nodisponible.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.view.View
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.data.TigresDatabaseHelper
import com.belreto.en.RallaVikToDo.tigres.model.MatchResult
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.qbitsapp.todo.cams.R

class AlineacionCallback(private val activity: AlineacionActivity) : CloudApi.ResultCallback {

    override fun onFailed(s: String?) {
        // hasData is cleared even when the fallback below draws stored data.
        activity.hasData = false
        activity.cancelProgress()
        if (TigresDatabaseHelper.sectionAlineacionTable.getAllbyIdPartidoCount(activity.resultadoPartidoId.toString()) > 0) {
            val item = TigresDatabaseHelper.sectionPartidosTable.get(activity.resultadoPartidoId.toString())
            activity.initData(TigresDialogs.toMatchResult(item!!))
        } else {
            activity.layoutdtvi!!.visibility = View.GONE
            activity.dtlocal!!.text = activity.resources.getString(R.string.nodisponible)
            activity.cambiolocal!!.visibility = View.GONE
        }
    }

    override fun onFinished(o: Any?) {
        try {
            activity.cancelProgress()
            // A result of any other type throws ClassCastException here, and the catch turns that
            // into the not-available state.
            activity.equipos = o as MatchResult
            activity.initData(activity.equipos!!)
        } catch (e: Exception) {
            activity.cancelProgress()
            activity.hasData = false
            activity.dtlocal!!.text = activity.resources.getString(R.string.nodisponible)
            activity.layoutdtvi!!.visibility = View.GONE
            activity.cambiolocal!!.visibility = View.GONE
            e.printStackTrace()
        }
    }
}
