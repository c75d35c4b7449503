/*
 * Handles the discount list reply: both outcomes close the progress dialog, then a failure shows
 * its message and a success fills the recycler with discounts wired to DiscountSelectionListener.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.waiter.adapter.DiscountAdapter
import com.belreto.en.RallaVikToDo.waiter.model.DiscountInfo as DiscountEntity

class DiscountListCallback internal constructor(internal val activity: DiscountActivity) : CloudApi.ResultCallback {

    override fun onFailed(s: String?) {
        activity.barProgress.progressDialog().dismiss()
        activity.showMsg(s!!)
    }

    override fun onFinished(o: Any?) {
        activity.barProgress.progressDialog().dismiss()
        // The cast on the next line needs the result to be an ArrayList.
        val list = o as List<DiscountEntity>
        val adapter = DiscountAdapter(list as ArrayList<DiscountEntity>, DiscountSelectionListener(this))
        // discountRecycler must be non-null here, or this throws after the dialog closes.
        activity.discountRecycler!!.adapter = adapter
    }
}
