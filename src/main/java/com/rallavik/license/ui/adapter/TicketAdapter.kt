/*
 * Shows LicenseExpiration entries in a RecyclerView, one ticket_item view each, with the
 * description and the expiration date written as day/month/year. Item ids are the row positions.
 */
package com.rallavik.license.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import com.rallavik.license.ui.model.swaggerModels.LicenseExpiration
import java.text.SimpleDateFormat
import java.util.Date

class TicketAdapter(private val ticketList: List<LicenseExpiration>)
    : RecyclerView.Adapter<TicketAdapter.TicketViewHolder>() {


    override fun getItemCount(): Int {
        return ticketList.size
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        holder.bindTicket(ticketList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.ticket_item, parent, false)
        return TicketViewHolder(view)
    }
    /**
     * The position is used as the id. RecyclerView only uses ids when stable ids are turned on
     * with setHasStableIds.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class TicketViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val description: TextView = itemView.findViewById(ViewIds.tv_description)
        private val expDate: TextView = itemView.findViewById(ViewIds.tv_expDate)

        @SuppressLint("SimpleDateFormat")
        fun bindTicket(orderDetailOut: LicenseExpiration) {
            // A new formatter is built on every bind and uses the default time zone.
            // expirationDate goes to Date(Long), so it is read as epoch milliseconds: 0 shows as
            // 01/01/1970 in UTC.
            var format = SimpleDateFormat("dd/MM/yyyy")
            var dateStr= format.format(Date(orderDetailOut.expirationDate))
            description.text = orderDetailOut.description
            expDate.text = dateStr

        }
    }
}
