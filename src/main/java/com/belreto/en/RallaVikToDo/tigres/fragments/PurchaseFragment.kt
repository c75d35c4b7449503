/*
 * Shows a menu with four tappable sections: buy tickets, my tickets, my card and pending payments.
 * onCreateView only inflates the layout and gives each section a click listener built with this
 * fragment, so every listener can reach the fragment's public fields. Nothing in this class uses
 * selectedSection or barProgress, and no data is loaded here.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.qbitsapp.todo.cams.R

class PurchaseFragment : Fragment() {

    var selectedSection = ""
    val barProgress = ProgressDialogHelper()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?  {
        val view: View = inflater.inflate(R.layout.purchase_fragment, container, false)

        // The as LinearLayout casts throw if the layout declares any of these ids on another view
        // type.
        val buyTickets: LinearLayout = view.findViewById<View>(R.id.layout_buyTicket) as LinearLayout
        buyTickets.setOnClickListener(BuyTicketsClickListener(this))

        val myTickets: LinearLayout = view.findViewById<View>(R.id.layout_myTickets) as LinearLayout
        myTickets.setOnClickListener(MyTicketsClickListener(this))

        val myCard: LinearLayout = view.findViewById<View>(R.id.layout_myCard) as LinearLayout
        // The "my card" section uses a listener class named for payment, not for a card.
        myCard.setOnClickListener(PurchasePaymentClickListener(this))

        val waitingAbonos: LinearLayout = view.findViewById<View>(R.id.layoutAbono) as LinearLayout
        // The layoutAbono section opens the pending list through PurchaseWaitingListClickListener.
        waitingAbonos.setOnClickListener(PurchaseWaitingListClickListener(this))

        return view
    }
}
