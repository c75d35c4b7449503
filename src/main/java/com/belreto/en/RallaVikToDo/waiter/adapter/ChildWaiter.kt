/*
 * Fills a child row of an expandable list with one payment's type and base amount.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter

import android.view.View
import android.widget.TextView

import com.belreto.en.RallaVikToDo.gasstations.adapter.util.ChildRowHolder
import com.belreto.en.RallaVikToDo.waiter.model.ReportWaiter
import com.belreto.qbitsapp.todo.cams.R

import java.text.DecimalFormat

class ChildWaiter(itemView: View?) : ChildRowHolder(itemView){
    /**
     * itemView must not be null; the !! throws when it is.
     */
    internal var txtTitle:TextView?=itemView!!.findViewById(R.id.txtTitle)
    internal var txtCount:TextView?=itemView!!.findViewById(R.id.txtCount)


    fun onBind(detailReport: ReportWaiter.ReportWaiterPayment){
        val formatter=DecimalFormat("0.00")
        txtTitle!!.text="Tipo pago: "+detailReport.getPaymentType()
        // Amount is shown with two decimals, so 7 becomes Monto: $7.00.
        txtCount!!.text="Monto: $"+formatter.format(detailReport.getBaseAmount().toDouble())
    }
}
