/*
 * Shows a list of CalculatorBusiness entries as rows, each with a payment form code, an amount and
 * a clickable image. onCreateViewHolder inflates item_payments_waiter, and onBindViewHolder hands
 * the entry at each position to ViewHolder.onBinTo, which fills the row. add swaps in a new list
 * and addItem appends, and both redraw every row. getData returns the very list the adapter reads
 * from.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness
import com.belreto.qbitsapp.todo.cams.R

import java.text.DecimalFormat

class ActionsWaiterAdapter( internal var listDetail: ArrayList<CalculatorBusiness>, var callback:ResponseCallback): RecyclerView.Adapter<ActionsWaiterAdapter.ViewHolder>() {


    /**
     * Keeps the passed list itself rather than a copy, so later addItem calls also change the
     * caller's list.
     */
    fun add(movements: ArrayList<CalculatorBusiness>){
        this.listDetail = movements
        notifyDataSetChanged()
    }



    fun addItem(movement: CalculatorBusiness){
        listDetail.add(movement)
        notifyDataSetChanged()
    }



    fun getData():ArrayList<CalculatorBusiness>{
        return listDetail
    }


    inner class ViewHolder(var that: View):RecyclerView.ViewHolder(that){

        internal var txtFolio : TextView = itemView.findViewById(R.id.txtFolioTicket)
        internal var txtImporte:TextView=itemView.findViewById(R.id.txtMontoTicket)
        internal var addPropina:ImageView=itemView.findViewById(R.id.imgAddpropina)

        fun onBinTo(detailReport: CalculatorBusiness, position: Int){
            // Two fixed decimals, so an amount of 12.5 shows as 12.50.
            val formatter = DecimalFormat("0.00")
            txtFolio.setText(detailReport.getPaymentFormCode())
            txtImporte.setText(formatter.format(detailReport.getAmount().toDouble()))
            // Set on every bind so a recycled row reports the entry it now shows.
            addPropina.setOnClickListener(ResponseClickListener(this,detailReport)) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater=LayoutInflater.from(parent.context)
        val view=inflater.inflate(R.layout.item_payments_waiter,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listDetail.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBinTo(listDetail.get(position), position) }
}
