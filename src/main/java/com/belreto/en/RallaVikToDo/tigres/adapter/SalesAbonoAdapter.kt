/*
 * A RecyclerView adapter that shows ticket rows, each with a checkbox labelled by the ticket key
 * and with section, row and seat texts. The adapter holds the caller's list by reference. add()
 * appends to it and refreshes every row, and getList() hands the same list back. On each bind, the
 * checkbox state is taken from the ticket's isSelected and a CheckBoxClickListener is attached
 * that holds this holder and that ticket.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.tigres.model.TicketResponse

class SalesAbonoAdapter (var listItems: ArrayList<TicketResponse.Ticket>, var context: Context) : RecyclerView.Adapter<SalesAbonoAdapter.SalesAbonoViewHolder>() {

    /**
     * notifyDataSetChanged rebinds every visible row, not only the appended one.
     */
    fun add(saleAbono: TicketResponse.Ticket) {
        listItems.add(saleAbono)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list, not a copy, so edits made through it appear only after the
     * adapter is notified.
     */
    fun getList():ArrayList<TicketResponse.Ticket>    {
        return listItems
    }
    inner class SalesAbonoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootView: View
        @JvmField val checkBox: CheckBox?
        private var seccionText: TextView?
        private var filaText: TextView?
        private var asientoText: TextView?
        init {
            rootView = view
            // findViewById returns null when the inflated row lacks an id. bind() then throws at
            // the matching !! dereference.
            checkBox = itemView.findViewById<CheckBox?>(com.belreto.qbitsapp.todo.cams.R.id.cbFolio)
            seccionText = itemView.findViewById<TextView?>(com.belreto.qbitsapp.todo.cams.R.id.txtSeccion)
            filaText = itemView.findViewById<TextView>(com.belreto.qbitsapp.todo.cams.R.id.txtFila)
            asientoText = itemView.findViewById<TextView>(com.belreto.qbitsapp.todo.cams.R.id.txtAsiento)
        }

        fun getCheckBox(): CheckBox? {
            return checkBox
        }
        fun bind(saleAbono: TicketResponse.Ticket, context: Context, position: Int) {

            // Numeric fields are passed through toString() so setText shows them as text instead
            // of treating an Int as a string resource id.
            checkBox!!.setText(saleAbono.key.toString())
            seccionText!!.setText(saleAbono.section)
            filaText!!.setText(saleAbono.row.toString())
            asientoText!!.setText(saleAbono.seat.toString())

            // The checkbox's checked state is restored here from the ticket it now shows.
            checkBox!!.isChecked = saleAbono.isSelected
            // A new listener is made on each bind, replacing the one left from the ticket this
            // recycled view showed before.
            checkBox!!.setOnClickListener(CheckBoxClickListener(this, saleAbono))


        }
    }
    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: SalesAbonoViewHolder, position: Int) {
        val event = listItems[position]
        holder.bind(event, context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalesAbonoViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        val view = layoutInflater.inflate(com.belreto.qbitsapp.todo.cams.R.layout.item_sale_abono, parent, false)
        return SalesAbonoViewHolder(view)
    }
}
