/*
 * Handles the PIN login reply from DiscountPinSubmitter: both outcomes close progress; a failure
 * shows its message, a success calls dialogDiscount with the entity's minimum and maximum and a
 * DiscountResultListener.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.UtilActivity

class DiscountResponseCallback internal constructor(internal val owner: DiscountPinSubmitter) : CloudApi.ResultCallback {

    override fun onFailed(s: String?) {
        owner.activity.barProgress.progressDialog().dismiss()
        owner.activity.showMsg(s!!)
    }

    override fun onFinished(o: Any?) {
        owner.activity.barProgress.progressDialog().dismiss()
        UtilActivity.dialogDiscount(owner.activity, owner.entity.minDiscount!!, owner.entity.maxDiscount!!, DiscountResultListener(this))
    }
}
