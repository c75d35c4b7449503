/*
 * Shows a list of strings as item_booth_recycler rows, writing each string into elementTitle. The
 * adapter is typed on the base ViewHolder but creates only TollBoothViewHolder, and
 * onBindViewHolder binds only holders of that type. The list is taken as a read-only List and
 * there is no update method, so new rows need a new adapter.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.qbitsapp.todo.cams.R

class TollBoothsAdapter (val list : List<String>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is TollBoothViewHolder -> {
                holder.bind(list[position])
            }
        }
    }

    /**
     * viewType is ignored, so every position gets the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return TollBoothViewHolder(layoutInflater.inflate(R.layout.item_booth_recycler, parent, false))
    }

    inner class TollBoothViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val titleView  : TextView = view.findViewById<View>(R.id.elementTitle) as TextView

        fun bind(s : String){
            titleView.text = s
        }

    }
}
