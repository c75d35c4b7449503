/*
 * On click, once the terms checkbox is ticked, sends the abono ids of the tickets marked in the
 * adapter, with the fragment's page, to CloudApi.setSale; RegistrationCallback gets the reply.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.CalendarRequest
import com.belreto.en.RallaVikToDo.tigres.model.TicketResponse
import com.belreto.en.RallaVikToDo.utils.CollectionUtils
import com.belreto.en.RallaVikToDo.utils.IUtilList
import com.belreto.qbitsapp.todo.cams.R

internal class SendAbonosClickListener(val fragment: SalePartyFragment, val view: View) : View.OnClickListener {

    override fun onClick(v: View) {
        if (fragment.entries.size > 0) {
            // Looked up in the view given at construction, not in the clicked view v.
            val cbterminos = view.findViewById<AppCompatCheckBox>(R.id.cbterminos)
            if (cbterminos.isChecked) {
                val ls = fragment.adapter!!.listItems
                val sel = ArrayList<TicketResponse.Ticket>()
                // The predicate copies each selected ticket into sel as it runs, so the list that
                // filter returns is not needed.
                CollectionUtils.filter(ls, object : IUtilList<TicketResponse.Ticket> {
                    override fun apply(ticket: TicketResponse.Ticket): Boolean {
                        if (ticket.isSelected) {
                            sel.add(ticket)
                        }
                        return ticket.isSelected
                    }
                })
                val IDs = ArrayList<Int>()
                for (seatInfo in sel) {
                    IDs.add(seatInfo.abonoId)
                }
                // Example: tickets with abonoId 7, 8 and 9 where only 7 and 9 are selected give
                // IDs [7, 9]; with none selected nothing is sent and no message is shown.
                if (IDs.size > 0) {
                    fragment.barProgress.show(fragment.context, false)
                    val pageHeader = CalendarRequest(fragment.page, IDs)

                    CloudApi.getInstance().setSale("", false, pageHeader, fragment.token, RegistrationCallback(this))
                }
            } else {
                Toast.makeText(fragment.context, "Acepte los terminos", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
