/*
 * Lists StatisticPoint entries. Each row shows a description, two numbers and two side-by-side
 * bars whose widths follow those numbers. The holder sets the texts, then gives each bar a zero
 * width with a layout weight equal to its value. A bar is coloured when its value is positive and
 * gray when it is not. A final check gives both bars weight 1 when both values are 0, so the row
 * still shows two equal gray bars.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.tigres.model.StatisticPoint
import com.belreto.qbitsapp.todo.cams.R

class EstadisticasAdapter(var listItems: ArrayList<StatisticPoint>, var context: Context): RecyclerView.Adapter<EstadisticasAdapter.StatsViewHolder>() {

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: StatsViewHolder, position: Int) {
        val objs = listItems.get(position)
        holder.bind(objs,context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatsViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_estadisticas, parent, false)
        return StatsViewHolder(v)
    }


    inner class StatsViewHolder(that : View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(that) {
        private val rootView: View = that
        private val titleView: TextView? = itemView.findViewById( R.id.txttitle)
        private val firstValueView: TextView? = itemView.findViewById( R.id.txtuno)
        private val secondValueView: TextView? = itemView.findViewById( R.id.txtdos)
        private val firstBar: LinearLayout? = itemView.findViewById( R.id.viewcantidad)
        private val secondBar: LinearLayout? = itemView.findViewById( R.id.viewcantida2)

        fun bind(player: StatisticPoint, context: Context, i: Int) {
            com.orhanobut.logger.Logger.d("Player: "+player)
            titleView!!.setText(player.getDescription())
            // The value is joined to an empty string so that setText receives text. An Int passed
            // straight to setText would be read as a string resource id.
            firstValueView!!.setText(""+player.getLocalX())
            secondValueView!!.setText(""+player.getVisitaX())
            // Bar widths are driven by layout weights proportional to each value
            val param = LinearLayout.LayoutParams( 0,40)
            // Example: a local value of 3 and a visita value of 1 give weights 3 and 1. If both
            // bars share one horizontal LinearLayout, the first bar gets three quarters of the
            // spare width. Each LayoutParams is 0 px wide and 40 px high.
            if(player.getLocalX() > 0){
                param.weight = player.getLocalX().toFloat()
                firstBar!!.setPadding(5, 5, 5, 5)
                firstBar!!.setLayoutParams(param)

                firstBar!!.setBackgroundColor(context.resources.getColor(R.color.todo_tigres_3))
            }else{
                firstBar!!.setPadding(1, 5, 1, 5)
                param.weight = 0.0f
                firstBar!!.setLayoutParams(param)
                firstBar!!.setBackgroundColor(context.resources.getColor(com.belreto.bsdn900wallet.R.color.gray))
            }

            val param2 = LinearLayout.LayoutParams( 0,40)
            // param2 is attached before its weight is set. The positive branch only changes the
            // weight on this same params object, which the view already holds, and does not call
            // setLayoutParams again.
            secondBar!!.setLayoutParams(param2)


            if(player.getVisitaX() > 0){

                param2.weight = player.getVisitaX().toFloat()
                secondBar!!.setPadding(5, 5, 5, 5)
                secondBar!!.setBackgroundColor(context.resources.getColor(R.color.todo_tigres_6))
            }else{
                secondBar!!.setPadding(1, 5, 1, 5)
                param2.weight = 0.0f
                secondBar!!.setLayoutParams(param2)
                secondBar!!.setBackgroundColor(context.resources.getColor(com.belreto.bsdn900wallet.R.color.gray))
            }

            // Both values empty: show two equal gray bars
            if(player.getLocalX() == 0){
                // Runs after both branches above and replaces their weight 0 with 1. Without it,
                // both bars would have zero width and the row would show no bar. Negative values
                // never reach this override.
                if(player.getVisitaX() == 0){
                    firstBar!!.setPadding(1, 5, 1, 5)
                    param.weight = 1f
                    firstBar.setLayoutParams(param)
                    firstBar.setBackgroundColor(context.resources.getColor(com.belreto.bsdn900wallet.R.color.gray))
                    secondBar!!.setPadding(1, 5, 1, 5)
                    param2.weight = 1f
                    secondBar.setLayoutParams(param2)
                    secondBar.setBackgroundColor(context.resources.getColor(com.belreto.bsdn900wallet.R.color.gray))
                }
            }

        }
    }
}
