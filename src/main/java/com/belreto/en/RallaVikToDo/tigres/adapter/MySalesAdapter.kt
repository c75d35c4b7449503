/*
 * Shows a list of SeasonTicket sales in a RecyclerView, one item_abono row per entry.
 * onCreateViewHolder inflates a row and SalesHolder looks up its views once, then onBindViewHolder
 * hands the entry at each position to bind, which fills the texts and attaches a
 * SlideToggleClickListener to the image. The adapter and its caller share the listItems object,
 * and entries appended through add appear at the end of the list.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.tigres.model.SeasonTicketResponse.SeasonTicket
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.qbitsapp.todo.cams.R

class MySalesAdapter(var listItems: ArrayList<SeasonTicket>,  var context: Context)
    : RecyclerView.Adapter<MySalesAdapter.SalesHolder>() {

    /**
     * Appends at the end and notifies only that index: with 3 items the new one goes to index 3,
     * size becomes 4, and size - 1 is 3. Adding to listItems directly would skip this
     * notification.
     */
    fun add(saleAbono: SeasonTicket) {
        listItems.add(saleAbono)
        notifyItemInserted(listItems.size - 1)
    }

    override fun getItemCount(): Int{
        return listItems.size
    }

    override fun onBindViewHolder(holder: SalesHolder, position: Int) {
        var item = listItems[position]
        holder?.bind(item, context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalesHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_abono, parent, false)
        return SalesHolder(v)
    }

    /**
     * Inner class, so each holder belongs to one adapter instance.
     */
    inner class SalesHolder(v: View): RecyclerView.ViewHolder(v) {
        private var view: View = v

        /**
         * Each view is looked up once per holder and reused on every bind. The casts are nullable,
         * so an id absent from the layout gives null here, and the !! in bind then throws.
         */
        private var txtNombre: TextView? = itemView.findViewById(R.id.txtName) as TextView?
        private var txtAbonado: TextView? = itemView.findViewById(R.id.txtAbono) as TextView?
        private var txtPrecio: TextView? = itemView.findViewById(R.id.txtPrecio) as TextView?
        private var txtStatus: TextView? = itemView.findViewById(R.id.txtStatus) as TextView?
        private var txtCalendario: TextView? = itemView.findViewById(R.id.txtTituloCalendario) as TextView?
        private var imgShow: ImageView? = itemView.findViewById(R.id.imgShow) as ImageView?
        private var layoutAbono: LinearLayout? = itemView.findViewById(R.id.layoutShow) as LinearLayout?

        fun getImageView(): ImageView? {
            // These getters let code that receives this holder, such as the listener built in
            // bind, reach the image and the layout.
            return imgShow
        }
        fun getLayoutView(): LinearLayout? {
            return layoutAbono
        }

        fun bind(saleAbono: SeasonTicket, context: Context, position: Int) {
            // Schedule title, a space, then the schedule passed to DateHelper.reformatDate with
            // the two patterns. String concatenation turns a null title into the text null.
            var fullName = saleAbono?.scheduleTitle + " " +
                    DateHelper.reformatDate(saleAbono?.schedule, "EE, MMM dd, yyyy", "yyyy-MM-dd'T'HH:mm:ss")
            txtNombre!!.text = fullName
            txtCalendario!!.text = saleAbono?.eventName + "\n" + saleAbono?.abono
            // Four labeled lines, one per seat field, joined by newlines. A null field prints as
            // null.
            txtAbonado!!.text = "Zona: " + saleAbono?.zone + "\nSeccion: " + saleAbono?.section +
                    "\nFila: " + saleAbono?.row + "\nAsiento: " + saleAbono?.seat
            txtPrecio!!.text = "Costo: $" + saleAbono?.price

            // Only these three exact, case-sensitive status strings set a status message. Any other
            // value clears txtStatus.
            when (saleAbono.status) {
                "ReventaPendiente" -> txtStatus!!.text = "El lugar fue puesto a venta por el abonado"
                "ReventaCompletada" -> txtStatus!!.text = "El lugar fue puesto a venta por el abonado y alguien lo compro"
                "ReventaExpirada" -> txtStatus!!.text = " El lugar fue puesto a venta por el abonado, pero el calendario ya paso y nadie lo compro"
                else -> txtStatus!!.text = ""
            }

            // A new listener is built on every bind and replaces the previous one, so a recycled
            // row acts for its current holder and context.
            var slideListener = SlideToggleClickListener(this, context)
            imgShow!!.setOnClickListener(slideListener)
        }
    }
}
