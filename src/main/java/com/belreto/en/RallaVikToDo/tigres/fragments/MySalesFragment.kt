/*
 * Shows the user's sales in a vertical list. onCreateView prepares the RecyclerView, shows a
 * progress dialog and starts a getTokenTicket request for the signed-in account. The request's
 * result goes to a SalesTokenCallback, which holds this fragment. No adapter is set here, so the
 * list stays empty until other code attaches one to recyclerView.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.qbitsapp.todo.cams.R

class MySalesFragment : Fragment() {

    var recyclerView: RecyclerView? = null
    val barProgress = ProgressDialogHelper()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view: View = inflater.inflate(R.layout.mysales_fragment, container, false)
        recyclerView = view.findViewById(R.id.recycleview)

        // The layout manager is attached before the request starts, so whatever sets the adapter
        // later only has to supply the data.
        val recyclerLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView!!.layoutManager = recyclerLayoutManager
        recyclerView!!.setHasFixedSize(true)
        barProgress.show(context, false)

        val api = CloudApi.getInstance()
        val profileManager = ProfileManager.getInstance()
        // The request arguments match the bank account screen; only the callback class differs.
        api.getTokenTicket("", false, profileManager.user.account.id, SalesTokenCallback(this))

        return view
    }
}
