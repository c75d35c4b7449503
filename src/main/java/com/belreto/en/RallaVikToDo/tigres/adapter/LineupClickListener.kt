/*
 * Opens the lineup screen for one match section. A section without idpartido ignores the click,
 * and an offline device gets a toast. Otherwise AlineacionActivity starts with the match id and a
 * string form of the section as extras.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.belreto.en.RallaVikToDo.tigres.AlineacionActivity
import com.belreto.en.RallaVikToDo.tigres.model.TigresSectionPartidos
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.qbitsapp.todo.cams.R

internal class LineupClickListener internal constructor(private val section: TigresSectionPartidos, private val context: Context) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (section.idpartido != null) {
            if (AppUtils.isNetworkConnected(context)) {
                if (AppUtils.isNetworkConnected(context)) {
                    val intent: Intent = Intent(context, AlineacionActivity::class.java)
                    // The id goes under "resultadoid" and toStringClass() text under
                    // "partidoEntity"; the receiving activity must read these exact keys.
                    intent.putExtra("resultadoid", section.idpartido!!)
                    intent.putExtra("partidoEntity", section.toStringClass())
                    context.startActivity(intent)
                }
            } else {
                Toast.makeText(context, context.resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            }
        }
    }

}
