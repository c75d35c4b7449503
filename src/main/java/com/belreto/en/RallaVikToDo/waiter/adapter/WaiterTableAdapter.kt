/*
 * Lists a venue's tables as rows showing the table name and, if one is assigned, its first waiter.
 * Rows with at least one operator get a red background and the rest white. Row taps go to
 * TableClickListener and taps on the QR image go to TableQrClickListener, each given the holder
 * and the table. Listeners and colours are reset on each bind, so recycled rows never keep another
 * table's state.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.waiter.model.WaiterTable
import com.belreto.qbitsapp.todo.cams.R

import java.util.ArrayList

class WaiterTableAdapter(internal var listDetail: ArrayList<WaiterTable>, var uuid: String, var context: Context, var callback: ResponseCallback):
    RecyclerView.Adapter<WaiterTableAdapter.TableViewHolder>() {

    inner class TableViewHolder(that : View) : RecyclerView.ViewHolder(that) {
        /**
         * This lets code that holds only the holder reach the enclosing adapter instance.
         */
        val adapter: WaiterTableAdapter get() = this@WaiterTableAdapter
        private var root: View = that
        private var txtName: TextView = itemView.findViewById(R.id.txtName)
        private var txtMesero: TextView = itemView.findViewById(R.id.txtMesero)
        private var imgQr: ImageView = itemView.findViewById(R.id.imgQr)

        fun bind(detailReport: WaiterTable, i: Int) {
            txtName.text = "Mesa:" + detailReport.name
            // A null operators list throws here. When there are several operators, only the first
            // is named.
            if(detailReport.operators!!.size > 0) {
                txtMesero.visibility = View.VISIBLE
                txtMesero.text = "Mesero: " + detailReport.operators!![0].operatorName
            }else{
                txtMesero.text = " "
                // INVISIBLE, unlike GONE, keeps the label's space, so rows with and without a
                // waiter have the same layout.
                txtMesero.visibility = View.INVISIBLE
            }
            // Both listeners are replaced on each bind, so a reused row never acts on the table it
            // showed before.
            root.setOnClickListener(TableClickListener(this, detailReport))
            imgQr.setOnClickListener(TableQrClickListener(this, detailReport))
            if(detailReport.operators!!.size > 0) root.setBackgroundColor(context.resources.getColor(com.belreto.bsdn900wallet.R.color.red))
            else root.setBackgroundColor(context.resources.getColor(com.belreto.bsdn900wallet.R.color.white))
        }
    }


    override fun getItemCount(): Int {
        return listDetail.size
    }

    override fun onBindViewHolder(holder: TableViewHolder, position: Int) {
        val info = listDetail[position]
        holder.bind(info, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_waiter_table, parent, false)
        return TableViewHolder(itemView)
    }

}
