/*
 * Lists EventInfo tickets in a RecyclerView, one item_myticket row each, and update replaces the
 * whole list. Each row shows the event name with its reformatted date, a status label taken from
 * statusId, and the folio number. Its button gets a TicketClickListener built from the holder, the
 * ticket and the context. The response listener is kept as a public property, and each holder
 * exposes its adapter through the adapter field.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.tigres.model.EventInfo
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.qbitsapp.todo.cams.R

class MyTecketAdapter(var listItems: ArrayList<EventInfo>, var context: Context,var response: TigresDialogs.EventInfoListener)
    : RecyclerView.Adapter<MyTecketAdapter.TicketViewHolder>() {

    override fun getItemCount(): Int{
        return listItems.size
    }

    /**
     * Empties listItems and copies the new entries into it, so the adapter keeps its own list
     * object. If _listItems is that same list, clear empties it before addAll, and the result is
     * an empty list.
     */
    fun update(_listItems: ArrayList<EventInfo>) {
        listItems.clear()
        notifyDataSetChanged()
        listItems.addAll(_listItems)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        var item = listItems[position]
        holder?.bind(item, context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_myticket, parent, false)
        return TicketViewHolder(v)
    }

    inner class TicketViewHolder(v: View): RecyclerView.ViewHolder(v) {

        /**
         * Public field, read from Java as a plain field, pointing at the adapter that created this
         * holder.
         */
        @JvmField val adapter: MyTecketAdapter = this@MyTecketAdapter

        private var view: View = v

        private var txtParticipantes: TextView? = itemView.findViewById(R.id.txtAbono) as TextView?
        private var txtSeccion: TextView? = itemView.findViewById(R.id.txtSeccion) as TextView?
        private var txtStatus: TextView? = itemView.findViewById(R.id.txtStatus) as TextView?
        private var btTicket: Button? = itemView.findViewById(R.id.btAceptar) as Button?

        fun bind(ticket: EventInfo, context: Context, position: Int) {
            // Event name, a comma, then the date passed through DateHelper.reformatDate. A null
            // name prints as null.
            val fullName = ticket?.eventName + ", " + DateHelper.reformatDate(ticket?.date, "EE, MMM dd, yyyy", "yyyy-MM-dd'T'HH:mm:ss")
            txtParticipantes!!.text = fullName
            // Only statusId 1, 2 and 3 set a label in txtSeccion. Any other value, or a null one,
            // clears it.
            when(ticket?.statusId){
                1 -> {
                    txtSeccion!!.text = "Pendiente"
                }

                2 -> {
                    txtSeccion!!.text = "Completa"
                }
                3 -> {
                    txtSeccion!!.text = "Cancelada"
                }
                else -> {
                    txtSeccion!!.text = ""
                }
            }
            // For example, number 42 shows as Folio: 42.
            txtStatus!!.text = "Folio: " + ticket?.number
            // A new listener per bind carries this position's ticket, so a recycled button acts on
            // the ticket it currently shows.
            var clickListener = TicketClickListener(this, ticket, context)
            btTicket!!.setOnClickListener(clickListener)

        }
    }
}
