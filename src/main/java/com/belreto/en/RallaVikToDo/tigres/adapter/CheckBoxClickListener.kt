/*
 * On each click, copies the row checkbox's checked state into the ticket's isSelected flag, so the
 * selection is held in the ticket data.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.view.View
import com.belreto.en.RallaVikToDo.tigres.model.TicketResponse

class CheckBoxClickListener(val holder: SalesAbonoAdapter.SalesAbonoViewHolder,
                            val listItems: TicketResponse.Ticket)
    : View.OnClickListener {
    override fun onClick(view: View) {
        listItems.isSelected = holder.getCheckBox()!!.isChecked
    }
}
