/*
 * Shows a list of available credits with a spinner, a register button and a send button. Loading
 * runs in two requests. loadSales shows the progress dialog and asks for a ticket token, which
 * SalePartyTokenCallback receives. loadPage requests one page of credits for a token, which
 * AbonosResponseCallback receives. The fields hold view references, paging state and lists shared
 * with those callbacks and the listeners built here.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.tigres.adapter.SalesAbonoAdapter
import com.belreto.en.RallaVikToDo.tigres.model.TicketResponse
import com.belreto.en.RallaVikToDo.tigres.model.TitleListResponse
import com.belreto.qbitsapp.todo.cams.R

class SalePartyFragment : Fragment()
{
    var recyclerView:RecyclerView? = null
    var adapter:SalesAbonoAdapter? = null
    var spinner: Spinner? = null
    var loading: Boolean = false
    var salesButton: Button? = null
    var page: Int = 0
    var token: String = ""
    var entries: ArrayList<TicketResponse.Ticket> = ArrayList()
    var salesList = ArrayList<TitleListResponse.TitleItem>()
    val barProgress = ProgressDialogHelper()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.saleparty_fragment,container, false)

        salesButton = view.findViewById<Button>(R.id.btsales)

        // Declaring spinner and their settings
        spinner = view.findViewById<Spinner>(R.id.spinner)
        spinner!!.onItemSelectedListener = SpinnerItemSelectedListener(this)

        val registerButton = view.findViewById<Button>(R.id.button_register)
        registerButton.setOnClickListener(SalePartyClickListener(this))

        // Declaring recyclerview and their settings
        recyclerView = view.findViewById(R.id.recycle_abono)
        recyclerView!!.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        // Tells the RecyclerView that adapter changes never alter its own size, so it can skip
        // re-measuring itself on each update.
        recyclerView!!.setHasFixedSize(true)

        // The send listener also gets the root view, not just the fragment.
        salesButton!!.setOnClickListener(SendAbonosClickListener(this, view))

        // Loading runs on every view creation, so each return to this screen requests a new token.
        loadSales()
        return view;
    }

    fun loadSales()
    {
        // The dialog shown here is not dismissed anywhere in this class.
        barProgress.show(context,false)
        CloudApi.getInstance().getTokenTicket("",false, ProfileManager.getInstance().user.account.username, SalePartyTokenCallback(this))
    }

    fun loadPage(page: Int, token: String)
    {
        // The page is stored before the request is sent, so it reflects the page last asked for
        // even if that request fails.
        this.page = page
        CloudApi.getInstance().getAvailableCredits("",false, page, token, AbonosResponseCallback(this))
    }

    /** After a registration the list is loaded again. */
    fun onRegistrationSuccess()
    {
        loadSales()
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }
}
