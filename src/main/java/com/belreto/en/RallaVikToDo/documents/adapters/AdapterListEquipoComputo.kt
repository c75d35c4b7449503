/*
 * Shows a list of Computer items in a RecyclerView, with each row giving the brand as a title, the
 * serial number as a folio and a remove button. The adapter owns the list; updateFilter swaps in a
 * copy of a new list and redraws every row. onBindViewHolder passes the item at the position to
 * the holder's bind and stores it as the row view's tag, and bind gives the remove button a
 * listener built from the holder, context, item and position.
 */
package com.belreto.en.RallaVikToDo.documents.adapters

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.model.Computer
import com.belreto.qbitsapp.todo.cams.R

class AdapterListEquipoComputo(var listEquipoComputo: ArrayList<Computer>, var mContex: Context) :
    RecyclerView.Adapter<AdapterListEquipoComputo.EquipoComputoViewHolder>() {

    /**
     * Grows the view from zero to full size, scaling around its center, over 1000 ms.
     */
    private fun setScaleAnimation(view: View) {
        val animation = ScaleAnimation(
            0f,
            1.0f,
            0f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.duration = 1000
        view.startAnimation(animation)
    }

    override fun getItemCount(): Int {
        return listEquipoComputo.size
    }

    fun updateFilter(listDocumentsAux: ArrayList<Computer>) {
        // The elements are copied into a new list, so the caller's list is not shared with the
        // adapter.
        listEquipoComputo = ArrayList()
        listEquipoComputo.clear()
        listEquipoComputo.addAll(listDocumentsAux)
        notifyDataSetChanged()
    }

    /**
     * Lint annotation declaring that this binding needs API level 21 or higher.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onBindViewHolder(holder: EquipoComputoViewHolder, position: Int) {
        val computer = listEquipoComputo[position]
        holder.bind(computer, mContex, position)
        holder.itemView.tag = computer
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EquipoComputoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_equipo_computo_vehiculo, parent, false)
        return EquipoComputoViewHolder(view)
    }

    inner class EquipoComputoViewHolder(view: View) :
        RecyclerView.ViewHolder(
            view
        ) {
        @JvmField val adapter: AdapterListEquipoComputo = this@AdapterListEquipoComputo
        private val rootView: View
        private val imgRemove: ImageView
        private val title: TextView
        private val folio: TextView

        fun bind(
            computer: Computer,
            context: Context,
            position: Int
        ) {
            try {
                title.text = computer.brand
                folio.text = computer.serialNumber
                // The listener is rebuilt on each bind, holding the position as it was at bind
                // time.
                imgRemove.setOnClickListener(
                    EquipoComputoRemoveClickListener(
                        this,
                        context,
                        computer,
                        position
                    )
                )
            } catch (ex: Exception) {
                // Any exception is printed and the row keeps whatever was set before it was
                // thrown.
                ex.printStackTrace()
            }
        }

        init {
            rootView = view
            imgRemove = rootView.findViewById<ImageView>(R.id.img_remove)
            // The title id is looked up through the R class of com.belreto.bsdn900wallet, while
            // the other ids come from this module's R.
            title = rootView.findViewById<TextView>(com.belreto.bsdn900wallet.R.id.title)
            folio = rootView.findViewById<TextView>(R.id.txt_folio)
        }
    }
}
