/*
 * On each timed update it reloads the matches for the saved gender and refreshes the fragment's
 * adapter. It then looks only at the first current match, and if that match is live it stores the
 * elapsed minutes, the minutes left in the half and the match id on the fragment before calling
 * isLive.
 */
package com.belreto.en.RallaVikToDo.tigres

import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.tigres.data.TigresDatabaseHelper
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs

class TigresMatchTimeListener internal constructor(val fragment: HomeTigresFragment) :
    TigresDialogs.ProgressListener {

    override fun onProgress(minutes: Int, timeMilis: Long) {
        val newList =  TigresDatabaseHelper.sectionPartidosTable
            .getAllbyGenero(AppPreferences.getTeamTigresGenero())

        fragment.adapterPartidos!!.update(newList)
        for (pa in newList){
            // Comparing to true also skips matches whose current is null.
            if(pa.current == true)
            {
                if (pa.live!!){
                    fragment.islive = true
                    val left: Int
                    val sumarMinutos: Int
                    var minutosPartido = 0
                    // Minutes left in the half, never negative. 30 gives 15, 60 gives 30, and 45
                    // or 95 leave 0.
                    if (minutes <= 45) {
                        left = 45 - minutes
                        if (left >= 1) minutosPartido = left
                    } else {
                        left = 90 - minutes
                        if (left >= 1) minutosPartido = left
                    }
                    sumarMinutos = minutes
                    fragment._sumarMinutos = sumarMinutos
                    val idPartido: Int = pa.idpartido!!
                    fragment.resultadoIdPartido = idPartido
                    fragment.minutosPartido = minutosPartido
                    fragment.isLive()
                }
                // Stops at the first current match whether or not it is live.
                break
            }
        }
    }
}
