/*
 * Lists AuditRecord money movements in a RecyclerView that mixes two kinds of row. getItemViewType
 * treats a record whose sequence is -9999 as a header and every other record as a movement.
 * onCreateViewHolder inflates the layout that matches the type, and onBindViewHolder casts the
 * holder back using that same type. A movement row shows a description, the total to two decimals
 * and the creation time. add replaces the list and addItem appends to it, and each then redraws
 * all rows.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.waiter.model.AuditRecord
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Date

class MovementsWaiterAdapter (internal var listDetail: ArrayList<AuditRecord>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are view-type codes. Their values only need to differ and be used the same way by
     * getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    private val MOVEMENTS = 1
    private val HEADER = 2

    fun add(movements: ArrayList<AuditRecord>) {
        listDetail = movements
        notifyDataSetChanged()
    }

    fun addItem(movement: AuditRecord) {
        listDetail.add(movement)
        notifyDataSetChanged()
    }

    val data: ArrayList<AuditRecord>
        get() = listDetail

    override fun getItemCount(): Int {
        return listDetail.size
    }

    override fun getItemViewType(position: Int): Int {
        val detailReport = listDetail[position]

        // A sequence of -9999 marks a header row
        return if (detailReport.sequence == -9999) {
            HEADER

        } else {
            MOVEMENTS
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is read from the holder instead of being worked out again, so each cast below
        // matches the class that onCreateViewHolder built for that type.
        val itemViewType = holder.itemViewType

        if (itemViewType == MOVEMENTS) {
            val detailReport = listDetail[position]
            (holder as ViewHolder)!!.onBinTo(detailReport, position)
        } else if (itemViewType == HEADER) {
            val detailReport = listDetail[position]
            (holder as HeaderViewHolder).onBinTo(detailReport, position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        var viewHolder: RecyclerView.ViewHolder? = null
        val view: View

        if (viewType == MOVEMENTS) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_movements_waiter, parent, false)
            viewHolder = ViewHolder(view)
        } else if (viewType == HEADER) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.header_movements_waiter, parent, false)
            viewHolder = HeaderViewHolder(view)
        }

        // getItemViewType only ever returns the two known types, so viewHolder is set by the time
        // it reaches this line. Any other type would leave it null and the !! would throw.
        return viewHolder!!
    }

    /**
     * This is the row used for records whose sequence is -9999, inflated from
     * header_movements_waiter.
     */
    inner class HeaderViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        private val titleText: TextView?

        init {
            this.titleText = itemView.findViewById(com.belreto.bsdn900wallet.R.id.title)
        }

        fun onBinTo(header: AuditRecord, position: Int) {
        }
    }

    inner class ViewHolder(var that: View) : RecyclerView.ViewHolder(that) {
        internal var txtMovimiento: TextView = itemView.findViewById(R.id.txtMovimiento)
        internal var txtImporte: TextView = itemView.findViewById(R.id.txtImporte)
        internal var txtFecha: TextView = itemView.findViewById(R.id.txtFecha)

        fun onBinTo(detailReport: AuditRecord, position: Int) {
            val decimales = DecimalFormat("0.00")


            // The two known audit types get a fixed label that is written back into the record
            // itself, so the record keeps that description after binding. Every other type keeps
            // the description it already had.
            if (detailReport.auditType == "DepositMoney") {
                detailReport.description = "Ingreso"
            } else if (detailReport.auditType == "WithdrawalMoney") {
                detailReport.description = "Retiro"
            }

            txtMovimiento!!.text = detailReport.description
            txtImporte!!.text = "$ " + decimales.format(detailReport.total.toDouble())

            // createdAt must not be null, or the !! throws during binding. Its value becomes a
            // Date that DateHelper renders in short date-time form.
            val fecha = Date(detailReport.createdAt!!)
            txtFecha.text = DateHelper.formatShortDateTime(fecha)


        }

    }
}
