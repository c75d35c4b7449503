/*
 * Fills the header row of one ticket group in an expandable waiter report with the folio and group
 * id, table name, and tip and discount totals.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.belreto.en.RallaVikToDo.gasstations.adapter.util.ComplementGroupRowHolder
import com.belreto.en.RallaVikToDo.waiter.model.ReportWaiter
import com.belreto.qbitsapp.todo.cams.R

import java.text.DecimalFormat

class HeaderWaitertTicket(itemView: View?) : ComplementGroupRowHolder(itemView){
    /**
     * Views are looked up once per holder; itemView must be non-null or the !! throws.
     */
    internal var txtGroup:TextView?=itemView!!.findViewById(R.id.txtgroup)
    internal  var txtTable:TextView?=itemView!!.findViewById(R.id.txttable)
    internal var txtPropina:TextView?=itemView!!.findViewById(R.id.txtpropiona)
    internal var txtDiscount:TextView?=itemView!!.findViewById(R.id.txtdiscount)
    internal var btcollapse:ImageView?=itemView!!.findViewById(R.id.btcollapse)




    fun onBind(detailReport: ReportWaiter.ReportWaiterDetail){
        val formatter=DecimalFormat("0.00")
        // The newline puts folio and group on two lines of one TextView.
        txtGroup!!.text="Folio: "+detailReport.getTransNum()+"\nGrupo: "+detailReport.getOrderGroupId()
        val tableReport=detailReport.getReportWaiterTable()
        txtTable!!.text="Mesa:  "+tableReport.getTableName()
        // Tip and discount use two fixed decimals, so a tip of 15 reads Propina: $ 15.00.
        txtPropina!!.text="Propina: $ "+formatter.format(detailReport.getTipAmount().toDouble())
        txtDiscount!!.text="Descuentos: $ "+formatter.format(detailReport.getDiscountAmount().toDouble())
    }

}
