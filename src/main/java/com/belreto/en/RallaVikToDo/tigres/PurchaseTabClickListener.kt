/*
 * Switches SalePurchaseActivity to the purchase tab: it shows the purchase fragment, highlights
 * the purchase button and clears the sale button, so only one tab looks selected.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.view.View

import com.belreto.qbitsapp.todo.cams.R

class PurchaseTabClickListener(val activity:SalePurchaseActivity):View.OnClickListener {

    override fun onClick(v: View?) {
        activity.showPurchaseFragment()
        activity.getPurchaseButton()!!.setBackgroundColor(activity.resources.getColor(R.color.todo_tigres_))
        activity.getSaleButton()!!.setBackgroundColor(activity.resources.getColor(com.belreto.bsdn900wallet.R.color.transparent))
    }
}
