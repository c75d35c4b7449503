/*
 * Shows a list of waiter report details, one card per detail, each with its folio, group, table
 * name, tip, discount and a table of its payments. onCreateViewHolder inflates the item_waiter
 * layout. onBindViewHolder picks the detail at the position and hands it to ViewHolder.onBinTo
 * with the adapter's own context. onBinTo fills the fixed text views and then builds one TableRow
 * per payment at run time.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.waiter.model.ReportWaiter
import com.belreto.qbitsapp.todo.cams.R

import java.text.DecimalFormat
import java.util.ArrayList

class WaiterAuditAdapter (internal var mContext: Context, internal var listDetail: ArrayList<ReportWaiter.ReportWaiterDetail>) : RecyclerView.Adapter<WaiterAuditAdapter.ViewHolder>() {
    class ViewHolder(var that : View) : RecyclerView.ViewHolder(that) {
        /**
         * Each view is looked up once per holder. A missing id gives null, which the !! uses in
         * onBinTo turn into an exception at bind time.
         */
        internal var txtGroup: TextView? = itemView.findViewById(R.id.txtgroup)
        internal var txtTable: TextView? = itemView.findViewById(R.id.txttable)
        internal var txtPropina: TextView? = itemView.findViewById(R.id.txtpropiona)
        internal var txtDiscount: TextView? = itemView.findViewById(R.id.txtdiscount)
        internal var tableLayout: TableLayout? = itemView.findViewById(R.id.table_payments)
        fun onBinTo(detailReport: ReportWaiter.ReportWaiterDetail, position: Int, context: Context){
            // A detail is rendered every time it is bound, since the row view may be recycled
            run {
                // This sets a flag on the shared model object itself, not only on the view.
                detailReport.isVisible = true
                // A recycled holder still carries the payment rows of the detail it showed before.
                // Without clearing them, rows would pile up across binds.
                tableLayout!!.removeAllViews()
                // Amounts are shown with exactly two decimals, so a tip of 3.5 appears as
                // "Propina: $ 3.50" and 0 as "0.00".
                val decimalFormat = DecimalFormat("0.00")
                txtGroup!!.text = "Folio: "+detailReport.transNum+"\nGrupo: "+detailReport.orderGroupId
                txtTable!!.text = "Mesa:  " + detailReport.reportWaiterTable.tableName
                txtPropina!!.text = "Propina: $ " + decimalFormat.format(detailReport.tipAmount.toDouble())
                txtDiscount!!.text = "Descuentos: $ " + decimalFormat.format(detailReport.discountAmount.toDouble())
                // An empty payment list leaves the table blank, since it was just cleared.
                for (item in detailReport.reportWaiterPayments) {
                    val tableRow = TableRow(context)
                    val txtTippo = TextView(context)
                    val txtMonto = TextView(context)
                    txtTippo.text = "Tipo pago: " + item.paymentType + "      "
                    txtMonto.text = "Monto: $" + decimalFormat.format(item.baseAmount.toDouble())
                    tableRow.addView(txtTippo)
                    tableRow.addView(txtMonto)
                    // Both dimensions wrap content, so each row is only as wide as its two labels.
                    tableLayout!!.addView(tableRow, TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return listDetail.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = listDetail[position]
        // The rows and labels built in onBinTo use this adapter context, not the parent view's
        // context.
        holder.onBinTo(info, position, mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_waiter, parent, false)
        return ViewHolder(view)
    }
}
