/*
 * Switches SalePurchaseActivity to the sale tab: it shows the sale fragment, highlights the sale
 * button and clears the purchase button, so only one tab looks selected.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.view.View

import com.belreto.qbitsapp.todo.cams.R

class SaleTabClickListener(val activity:SalePurchaseActivity):View.OnClickListener {

    override fun onClick(v: View?) {
        activity.showSaleFragment()
        activity.getSaleButton()!!.setBackgroundColor(activity.resources.getColor(R.color.todo_tigres_))
        activity.getPurchaseButton()!!.setBackgroundColor(activity.resources.getColor(com.belreto.bsdn900wallet.R.color.transparent))
    }
}
