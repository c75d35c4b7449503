/*
 * Shows TicketInfo records as cards, one item_mis_abonos row each. onBindViewHolder hands the item
 * at a position to BonoViewHolder.bind. bind writes the header, the package and the labelled
 * ticket fields, formats the renewal dates through DateHelper and attaches a BonoClickListener to
 * the delete icon. The TicketListener given to the constructor stays on the adapter, and each
 * holder exposes that adapter through its adapter field.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.tigres.model.TicketListResponse.TicketInfo
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.qbitsapp.todo.cams.R

class MisABonosAdapter(var listItems: ArrayList<TicketInfo>, var context: Context, var respose: TigresDialogs.TicketListener) : RecyclerView.Adapter<MisABonosAdapter.BonoViewHolder>() {

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: BonoViewHolder, position: Int) {
        val child = listItems[position]
        holder.bind(child, context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mis_abonos, parent, false)
        return BonoViewHolder(view)
    }

    inner class BonoViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val adapter: MisABonosAdapter = this@MisABonosAdapter


        /**
         * All ten views are looked up once in init and reused on every bind. bind dereferences
         * each one with !!, so a layout missing any of these ids fails on the first bind.
         */
        private val name: TextView?
        private val code: TextView?
        private val owner: TextView?
        private val section: TextView?
        private val row: TextView?
        private val seat: TextView?
        private val startDate: TextView?
        private val endDate: TextView?
        private val packageName: TextView?
        private val deleteButton: ImageView?

        init {
            name = itemView.findViewById(R.id.txtName)
            code = itemView.findViewById(R.id.txtCodigoAbono)
            owner = itemView.findViewById(R.id.txtPropietario)
            section = itemView.findViewById(R.id.txtSeccion)
            row = itemView.findViewById(R.id.txtFila)
            seat = itemView.findViewById(R.id.txtAsiento)
            startDate = itemView.findViewById(R.id.txtFInicio)
            endDate = itemView.findViewById(R.id.txtFFin)
            packageName = itemView.findViewById(R.id.txtPaquete)
            deleteButton = itemView.findViewById(R.id.imgDelete)
        }

        fun bind(misDatos: TicketInfo, context: Context, position: Int) {
            name!!.text = misDatos.headerName
            packageName!!.text = misDatos.packageName
            // Each label is joined to its value by a string template, so a null value appears as
            // the text null.
            code!!.text = "Abono: ${misDatos.activationCode}"
            owner!!.text = "Nombre: ${misDatos.ownerName}"
            section!!.text = "Seccion: ${misDatos.section}"
            row!!.text = "Fila: ${misDatos.row}"
            seat!!.text = "Asiento: ${misDatos.seat}"
            // Both dates are filled only when a renewal period exists and are cleared otherwise.
            if(misDatos.renewalPeriod != null) {
                // The same two patterns are used for both dates: one with weekday and month names,
                // the other a timestamp with a literal T and seconds.
                startDate!!.text = DateHelper.reformatDate(misDatos.renewalPeriod!!.startDate, "EE, MMM dd, yyyy", "yyyy-MM-dd'T'HH:mm:ss")
                endDate!!.text = DateHelper.reformatDate(misDatos.renewalPeriod!!.endDate, "EE, MMM dd, yyyy", "yyyy-MM-dd'T'HH:mm:ss")
            } else {
                // Clearing matters because holders are recycled. Without it, a ticket with no
                // renewal period would show the dates of the row bound before it.
                startDate!!.text = ""
                endDate!!.text = ""
            }

            // The listener gets the holder and the ticket itself rather than the position, and it
            // replaces the one set on the last bind.
            deleteButton!!.setOnClickListener(BonoClickListener(this, misDatos))
        }

    }

}
