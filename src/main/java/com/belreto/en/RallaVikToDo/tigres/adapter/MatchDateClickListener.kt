/*
 * On click, hands the section's fecha to HomeTabActivity.postTabEvent; the !! throws
 * NullPointerException when the section has no fecha.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.view.View
import com.belreto.en.RallaVikToDo.activity.HomeTabActivity
import com.belreto.en.RallaVikToDo.tigres.model.TigresSectionPartidos

internal class MatchDateClickListener internal constructor(private val section: TigresSectionPartidos) : View.OnClickListener {
    override fun onClick(v: View?) {
        HomeTabActivity.postTabEvent(section.fecha!!)

    }
}
