/*
 * Shows SaleReceipt tickets in a RecyclerView, one row per receipt with its name and its total
 * formatted to two decimals. The adapter owns the backing list. add replaces that list outright
 * and addItem appends to it, and both then redraw every row with notifyDataSetChanged. Each bind
 * gives the row new click listeners for its print icon and its select checkbox, built from the
 * holder and that row's receipt.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.waiter.model.SaleReceipt
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat
import java.util.ArrayList

class ListTicketsAdapter(internal var listDetail: ArrayList<SaleReceipt>, var callback: ResponseCallback) : RecyclerView.Adapter<ListTicketsAdapter.TicketViewHolder>() {

    /**
     * Every row shares this one formatter. The "0.00" pattern always prints two decimal places, so
     * 12.5 shows as "12.50".
     */
    var decimales = DecimalFormat("0.00")
    fun add(movements: ArrayList<SaleReceipt>) {
        // Keeps a reference to the caller's list rather than a copy, so later edits the caller
        // makes to it appear after the next notify.
        listDetail = movements
        notifyDataSetChanged()
    }

    fun addItem(movement: SaleReceipt) {
        listDetail.add(movement)
        notifyDataSetChanged()
    }

    val data: ArrayList<SaleReceipt>
        get() = listDetail

    override fun getItemCount(): Int {
        return listDetail.size
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        var detailReport : SaleReceipt = listDetail[position]
        holder.bind(detailReport,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_tickets, parent, false)
        return TicketViewHolder(view)
    }

    inner class TicketViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        private val folioText: TextView = itemView.findViewById(R.id.txtFolioTicket)
        private val amountText: TextView = itemView.findViewById(R.id.txtMontoTicket)
        private val printImage: ImageView = itemView.findViewById(R.id.imgPrint)
        private val selectCheckBox: AppCompatCheckBox = itemView.findViewById(R.id.cboxSelect)

        val selectCheckBox_: AppCompatCheckBox
            get() = selectCheckBox
        /**
         * Listeners are replaced on every bind because RecyclerView reuses holders across
         * positions, and the old listeners would still hold the previous receipt.
         */
        fun bind(detailReport: SaleReceipt,pos : Int) {
            folioText.text =  detailReport.name
            amountText.text = "" + decimales.format(detailReport.total)
            this.printImage.setOnClickListener(TicketItemClickListener(this, detailReport))
            selectCheckBox.setOnClickListener(TicketCheckClickListener(this, detailReport))
        }
    }
}
