/*
 * Lists PointsHistory entries. Each row shows a description, a date formatted as dd/MM/yyyy and a
 * points amount with grouping separators. onBindViewHolder passes the entry at each position to
 * onBinTo, which also colours the row background from the stored team gender preference. Any
 * exception during binding is printed and swallowed, so the row keeps whatever was set before the
 * failure.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.tigres.model.PointsHistory
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

class HistoryAdapter (
    var listItems: List<PointsHistory>,
    var context: Context
) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() { 
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_history, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBinTo(
            listItems[position],
            context,
            position
        )
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    inner class ViewHolder(that: View) : RecyclerView.ViewHolder(that) {
        var that: View

        internal var title: TextView?
        internal var fecha: TextView?
        internal var count: TextView? = null
        internal var layout: LinearLayout? = null

        /**
         * The view lookups run once per holder, and each recycled row reuses them on every later
         * bind.
         */
        init {
            this.that = that
            title = itemView.findViewById(com.belreto.bsdn900wallet.R.id.title)
            fecha = itemView.findViewById(R.id.fecha)
            count = itemView.findViewById(R.id.count)
            layout = itemView.findViewById(R.id.layout)
        }

        @SuppressLint("MissingPermission")
        fun onBinTo(historyPoints: PointsHistory, context: Context, position: Int) {
            try {
                com.orhanobut.logger.Logger.d("Fecha: "+historyPoints.getPointsDate())
                if(AppPreferences.getTeamTigresGenero() == "1"){
                    layout!!.setBackgroundColor(context.resources.getColor(R.color.todo_tigres_6))
                }else{
                    layout!!.setBackgroundColor(context.resources.getColor(R.color.todo_blue_toolbar_abajo))
                }
                val dateAdded: Date = Date(historyPoints.getPointsDate())
                // SimpleDateFormat uses the device's default time zone. The same timestamp can
                // therefore show a different day on devices in other zones.
                val dateFormat = SimpleDateFormat("dd/MM/yyyy")
                val formatted = dateFormat.format(dateAdded)
                // Adds grouping separators, e.g. 1234567 becomes 1,234,567; puntos is cut to Int
                // first (a fractional value fails the parse).
                val formatter = DecimalFormat("#,###,###")
                val cantidad = historyPoints.points
                val price = formatter.format(cantidad.toInt())
                com.orhanobut.logger.Logger.d("Fecha: $formatted")
                count!!.setText(price)
                title!!.setText(historyPoints.getDescription())
                fecha!!.setText(formatted)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
