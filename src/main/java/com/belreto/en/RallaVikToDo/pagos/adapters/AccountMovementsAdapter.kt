/*
 * Shows a list of transaction history items in a RecyclerView, one item_account_mov row per entry.
 * The adapter inflates rows, and each MovementViewHolder looks up its four text views once, then
 * fills them with the card alias, amount, merchant and date whenever a row is rebound. The list is
 * read by position and is not copied, so changes to listDetail appear only after the adapter is
 * notified.
 */
package com.belreto.en.RallaVikToDo.pagos.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.pagos.model.TransactionHistory
import com.belreto.qbitsapp.todo.cams.R

class AccountMovementsAdapter // constructor
(
    internal var mContext: Context,
    internal var listDetail: ArrayList<TransactionHistory.HistoryItem>
) : RecyclerView.Adapter<AccountMovementsAdapter.MovementViewHolder>() {

    override fun getItemCount(): Int {
        return listDetail.size
    }

    override fun onBindViewHolder(holder: MovementViewHolder, position: Int) {
        val item = listDetail[position]

        holder.bind(item, position, mContext)
        // The bound item is stored as the row's tag so code holding the view can get its data
        // back.
        holder.itemView.tag = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MovementViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_account_mov, parent, false)

        return MovementViewHolder(view)
    }

    class MovementViewHolder(that: View) : RecyclerView.ViewHolder(that) {
        private val view: View = that
        private var aliasText: TextView? = null
        private var amountText: TextView? = null
        private var merchantText: TextView? = null
        private var dateText: TextView? = null

        init {
            this.aliasText = itemView.findViewById(R.id.txtAlias)
            this.amountText = itemView.findViewById(R.id.txtAmount)
            this.merchantText = itemView.findViewById(R.id.txtComercio)
            this.dateText = itemView.findViewById(R.id.txtFecha)
        }

        fun bind(detailReport: TransactionHistory.HistoryItem, position: Int, context: Context) {

            aliasText!!.text = "Tarjeta: "+detailReport.alias
            // The stored amount is in cents: 12550 is shown as 125.50.
            val arr = detailReport.amount / 100.0
            amountText!!.text = "Monto: $ "+String.format("%.2f", arr)
            merchantText!!.text = "Comercio: "+detailReport.commerce
            dateText!!.text = "Fecha: "+ com.belreto.en.RallaVikToDo.utils.DateHelper.toTimestamp(java.util.Date(detailReport.createdAt))
        }

    }
}
