/*
 * Shows a fixed three-entry list of labels in a RecyclerView, each row an item_side_recycler
 * layout with the label set as the elementTitle text. The list is built inside the adapter, so it
 * has three rows unless code changes the public list, which then needs a notify call.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.qbitsapp.todo.cams.R

class SideBarAdapter : RecyclerView.Adapter<SideBarAdapter.SideBarViewHolder>() {
    val list = arrayListOf("Notificaciones", "Accidentes", "Chat")

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: SideBarViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SideBarViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return SideBarViewHolder(layoutInflater.inflate(R.layout.item_side_recycler, parent, false))
    }

    inner class SideBarViewHolder(view: View) : RecyclerView.ViewHolder(view){
        private val titleView : TextView = view.findViewById<View>(R.id.elementTitle) as TextView

        fun bind(s : String){
            titleView.text = s
        }
    }
}
