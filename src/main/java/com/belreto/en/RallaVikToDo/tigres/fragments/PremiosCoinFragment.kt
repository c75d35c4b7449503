/*
 * Lists the prizes held in TigreCoinActivity.prizes in a vertical RecyclerView through a
 * PremiosCoinAdapter. It makes no network call. The prizes are read from the activity's shared
 * field each time the view is created, so they must be loaded before this fragment is shown.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.tigres.TigreCoinActivity
import com.belreto.en.RallaVikToDo.tigres.adapter.PremiosCoinAdapter
import com.belreto.qbitsapp.todo.cams.R

class PremiosCoinFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?  {
        val view = inflater.inflate(R.layout.premios_coin_fragment, container, false)
        // The !! makes a missing recyclePremios id in the layout fail at once, not later.
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclePremios)!!
        val recyclerLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = recyclerLayoutManager
        recyclerView.setHasFixedSize(true)
        val premios = TigreCoinActivity.prizes
        // context!! holds here because a fragment is attached to its host before onCreateView
        // runs.
        val adapter = PremiosCoinAdapter(premios, context!!)
        recyclerView.adapter = adapter
        return view
    }
}
