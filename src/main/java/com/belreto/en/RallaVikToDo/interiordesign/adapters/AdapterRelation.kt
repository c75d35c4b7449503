/*
 * Lists Table rows, each showing one text line and no image: the table name, the word "capacidad"
 * and the label of its table type. The adapter keeps the list and context it was built with and
 * reads rows by position on every bind.
 */
package com.belreto.en.RallaVikToDo.interiordesign.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.bsdn900wallet.R.id as WalletViewIds
import com.belreto.en.RallaVikToDo.interiordesign.model.Table
import com.belreto.qbitsapp.todo.cams.R

class AdapterRelation(var listMesas: List<Table>,
                      var context: Context): RecyclerView.Adapter<AdapterRelation.RelationViewHolder>() {

    inner class RelationViewHolder(that: View): RecyclerView.ViewHolder(that) {
        private val view: View = that
        private val imageView: ImageView? = itemView.findViewById<ImageView>(R.id.imgGroupSource)
        private val titleView: TextView? = itemView.findViewById<TextView>(WalletViewIds.title)

        fun bindTable(tableInfo: Table, context: Context, position: Int) {
            // The group image is hidden on every bind, so a recycled row never shows an image.
            imageView!!.visibility = View.GONE

            // For example, a table named "Mesa 3" whose type label is "4" shows "Mesa 3  capacidad
            // 4".
            titleView!!.text = "${tableInfo.name}" +"  capacidad  "+ tableInfo.tableType.label

        }

    }

    override fun getItemCount(): Int {
        return listMesas.size
    }

    override fun onBindViewHolder(holder: RelationViewHolder, position: Int) {
       holder.bindTable(listMesas[position],context, position)
    }

    /**
     * The title is looked up through the WalletViewIds alias, so activity_adapter_group must
     * contain a view with that id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_adapter_group,parent, false)
        return RelationViewHolder(view)
    }
}
