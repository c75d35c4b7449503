/*
 * Lists the coin rules held in TigreCoinActivity.rules in a vertical RecyclerView through a
 * ReglasCoinAdapter, following the same pattern as the prizes screen. It makes no network call.
 * The rules are read from the activity's shared field when the view is created, so they must be
 * loaded before the fragment is shown.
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
import com.belreto.en.RallaVikToDo.tigres.adapter.ReglasCoinAdapter
import com.belreto.qbitsapp.todo.cams.R

class ReglasCoinFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.reglas_coin_fragment, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycleReglas)!!
        val llm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = llm
        recyclerView.setHasFixedSize(true)

        // The rules are read once per view creation, so reopening the fragment picks up whatever
        // rules holds at that moment.
        val reglas = TigreCoinActivity.rules
        val adapter = ReglasCoinAdapter(reglas,context!!)
        recyclerView.adapter = adapter

        return view
    }
}
