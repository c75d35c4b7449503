/*
 * Builds the header row for one complement group. It shows the group's display name and, unless
 * the current profile session hides selection limits, adds a second line with the minimum and
 * maximum number of ingredients to pick. The name and collapse views are looked up once in init
 * and reused on every bind.
 */
package com.belreto.en.RallaVikToDo.placestpv.adapters

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.ComplementGroupRowHolder
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.Complementos
import com.belreto.qbitsapp.todo.cams.R

class ComplementViewHolder(
    itemView: View
) : ComplementGroupRowHolder(itemView) {


    // ------------------------------------------------------------------
    // Member Variables
    // ------------------------------------------------------------------
    private var collapseButton: ImageButton? = null

    private var nameText: TextView? = null

    init {

        // init the name text view
        nameText = itemView
                .findViewById<View>(R.id.txtnameComplent) as TextView?


        // initialize the collapsable/expandable indicator
        collapseButton = itemView
                .findViewById<View>(R.id.btcollapse) as ImageButton?
    }

    fun getCollapseButton(): ImageButton? {
        return collapseButton
    }

    fun bind(complementos: Complementos) {

        val nameComp = complementos.getDisplayName()
        val min = complementos.minIngredients
        val max = complementos.maxIngredients

        val sessionManager = ProfileManager.getInstance()
        val session = sessionManager.session

        // The shared ProfileManager session is read on every bind, so a changed session shows the
        // next time a row is bound. For example, "Salsas" with min 1 and max 3 shows "Salsas" and,
        // on the next line, "Seleccione  mínimo: 1   máximo: 3".
        if(session.hidesSelectionLimits()){

            nameText!!.text = nameComp

        }else{
            nameText!!.text = "$nameComp \nSeleccione  mínimo: $min   máximo: $max"

        }

        // The collapse button is hidden on each bind whatever the session, so these group rows
        // never show it.
        collapseButton!!.visibility = View.GONE

    }





}
