/*
 * Shows a list of Vehicle items in a RecyclerView: each row is inflated from one layout and shows
 * the vehicle's brand, its plates and a remove icon. The adapter owns the list that getItemCount
 * and onBindViewHolder read, and updateFilter swaps in a copy of new items and redraws every row.
 * Each holder finds its views once when it is created. Each bind then refreshes the texts and the
 * remove listener for the row's current position.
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

import com.belreto.en.RallaVikToDo.model.Vehicle
import com.belreto.qbitsapp.todo.cams.R

class AdapterListEquipoVehiculos(var listEquipoComputo: ArrayList<Vehicle>, var mContex: Context) : RecyclerView.Adapter<AdapterListEquipoVehiculos.EquipoVehiculoHolder>() {
    /**
     * Grows the view from zero to full size around its centre over 1000 ms.
     */
    private fun setScaleAnimation(view: View) {
        val anim = ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = 1000
        view.startAnimation(anim)
    }

    override fun getItemCount(): Int {
        return listEquipoComputo.size
    }

    fun updateFilter(listDocumentsAux: ArrayList<Vehicle>) {
        // Fills a fresh list with the given items, so later changes to the caller's list do not
        // reach the adapter.
        listEquipoComputo = ArrayList()
        listEquipoComputo.clear()
        listEquipoComputo.addAll(listDocumentsAux)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EquipoVehiculoHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_equipo_computo_vehiculo, parent, false)
        return EquipoVehiculoHolder(view)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onBindViewHolder(holder: EquipoVehiculoHolder, position: Int) {
        val equipoVehiculo = listEquipoComputo.get(position)
        holder.bind(equipoVehiculo, mContex, position)
        // The tag lets code that only has the row view get back the vehicle it shows.
        holder.itemView.tag = equipoVehiculo
    }

    inner class EquipoVehiculoHolder(private val that: View) : RecyclerView.ViewHolder(that) {
        /**
         * Exposes the enclosing adapter to code that only has the holder.
         */
        @JvmField val adapter: AdapterListEquipoVehiculos = this@AdapterListEquipoVehiculos

        private val imgRemove: ImageView
        private val title: TextView
        private val txtFolio: TextView

        init {
            imgRemove = that.findViewById(R.id.img_remove)
            title = that.findViewById(com.belreto.bsdn900wallet.R.id.title)
            txtFolio = that.findViewById(R.id.txt_folio)
        }

        fun bind(equipoVehiculo: Vehicle, context: Context, position: Int) {
            try {
                title.text = equipoVehiculo.brand
                txtFolio.text = equipoVehiculo.plates
                // A new listener replaces the previous one on each bind and carries this holder,
                // the vehicle and the position of this bind.
                imgRemove.setOnClickListener(EquipoVehiculosRemoveClickListener(this, context, equipoVehiculo, position))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

}
