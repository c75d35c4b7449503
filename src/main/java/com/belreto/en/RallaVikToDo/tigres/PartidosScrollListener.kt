/*
 * Loads the match list for the team genero saved in preferences into the fragment's horizontal
 * RecyclerView each time a minute-change event arrives. It finds the first match flagged current
 * and scrolls to it. When that match is live, it also stores the match id, the elapsed minute and
 * the minutes left in the half on the fragment, then calls its isLive hook.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.rallavik.GravitySnapHelper
import com.belreto.en.RallaVikToDo.tigres.adapter.PartidosAdapter
import com.belreto.en.RallaVikToDo.tigres.data.TigreSectionPartidosTable
import com.belreto.en.RallaVikToDo.tigres.data.TigresDatabaseHelper
import com.belreto.en.RallaVikToDo.tigres.model.TigresSectionPartidos
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs

class PartidosScrollListener(private val fragment: HomeTigresFragment) : TigresDialogs.ProgressListener {

    /**
     * The layout manager, adapter and snap helper are all rebuilt on every call, so the list
     * always reflects the current table contents for the saved genero.
     */
    override fun onProgress(position: Int, totalTimeMs: Long) {
        fragment.recyclerView!!.layoutManager =
                LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false)
        fragment.recyclerView!!.setHasFixedSize(true)
        val partidosTable: TigreSectionPartidosTable = TigresDatabaseHelper.sectionPartidosTable
        val items: ArrayList<TigresSectionPartidos> =
                partidosTable.getAllbyGenero(AppPreferences.getTeamTigresGenero())
        fragment.adapterPartidos = PartidosAdapter(items, fragment.context!!)
        fragment.recyclerView!!.adapter = fragment.adapterPartidos

        // Position of the first current match, used as the initial scroll position
        var index = 0
        for (pa in items) {
            if (pa.current != true) {
                index++
                continue
            }
            // Only the first current match is examined; the break below stops the loop whether or
            // not it is live.
            if (pa.live!!) {
                fragment.islive = true
                fragment.resultadoIdPartido = pa.idpartido!!
                var minutosFaltantes: Int
                // Minutes left in the current half: position 30 gives 45 - 30 = 15, position 60
                // gives 90 - 60 = 30, and position 95 gives -5, which is clamped to 0.
                if (position <= 45) {
                    minutosFaltantes = 45 - position
                    if (minutosFaltantes < 1) minutosFaltantes = 0
                } else {
                    minutosFaltantes = 90 - position
                    if (minutosFaltantes < 1) minutosFaltantes = 0
                }
                // The elapsed minute and the remaining minutes must be set before isLive runs,
                // because they are handed to the fragment ahead of that call.
                fragment._sumarMinutos = position
                fragment.minutosPartido = minutosFaltantes
                fragment.isLive()
            }
            break
        }
        val snapHelper = GravitySnapHelper(Gravity.START, true, { })
        fragment.recyclerView!!.onFlingListener = null
        snapHelper.attachToRecyclerView(fragment.recyclerView!!)
        // Jumps straight to the first current match without animating.
        fragment.recyclerView!!.scrollToPosition(index)
    }
}
