/*
 * Lists waiting entries, one item_waiting row each, showing header, a reformatted date, section,
 * amount and status as text. Items flow from listItems through onBindViewHolder into
 * WaitingHolder.bind. update swaps the contents of that same list and refreshes every row.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.tigres.model.WaitingData
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.qbitsapp.todo.cams.R

class WaitingAdapter (var listItems: ArrayList<WaitingData.WaitingItem>, var context:Context) : RecyclerView.Adapter<WaitingAdapter.WaitingHolder>() {

    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * Empties listItems in place, so a caller holding the same ArrayList sees it cleared. If
     * newItems is that very list, addAll then adds nothing and the adapter ends up empty.
     */
    fun update(newItems: ArrayList<WaitingData.WaitingItem>) {
        listItems.clear()
        notifyDataSetChanged()
        listItems.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: WaitingHolder, position: Int) {
        val waitingItem = listItems[position]
        holder.bind(waitingItem, context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaitingHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_waiting, parent, false)
        return WaitingHolder(view)
    }

    inner class WaitingHolder(private var rootView: View) : RecyclerView.ViewHolder(rootView) {
        private var abono: TextView? = itemView.findViewById<TextView>(R.id.txtAbono)
        private var registro: TextView? = itemView.findViewById<TextView>(R.id.txtFRegistro)
        private var seccion: TextView? = itemView.findViewById<TextView>(R.id.txtSeccion)
        private var cantidad: TextView? = itemView.findViewById<TextView>(R.id.txtCantidad)
        private var status: TextView? = itemView.findViewById<TextView>(R.id.txtStatus)


        fun bind(waiting: WaitingData.WaitingItem,context: Context,position: Int) {
           abono!!.text = waiting.header
           // The two patterns are a weekday-month-day-year form and a yyyy-MM-dd'T'HH:mm:ss
           // timestamp form; DateHelper.reformatDate decides which one parses waiting.date.
           registro!!.text = DateHelper.reformatDate(waiting.date, "EE, MMM dd, yyyy", "yyyy-MM-dd'T'HH:mm:ss")
           seccion!!.text = waiting.section
           // The amount follows a fixed label, so an amount of 3 shows as "Cantidad: 3".
           cantidad!!.text = "Cantidad: ${waiting.amount}"
           status!!.text = waiting.waitStatus
        }
    }
}
