/*
 * Handles the PIN login reply for a fixed discount, created by DiscountPinListener. A failure
 * hides the progress dialog and shows the message. A success returns the discount's formatted
 * amount and id as the activity result and finishes the activity.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.app.Activity
import android.content.Intent
import com.belreto.en.RallaVikToDo.network.CloudApi

class DiscountPinCallback ( val owner : DiscountPinListener) : CloudApi.ResultCallback {
    override fun onFailed(s: String?) {
        owner.activity.barProgress.progressDialog.dismiss()
        owner.activity.showMsg(s!!)
    }

    override fun onFinished(o: Any?) {
        owner.activity.barProgress.progressDialog.dismiss()
        // Stores the formatted discount amount; the result intent then reads resultAmount.
        owner.activity.resultAmount = owner.activity.decimales.format(owner.discount.amount)
        Intent().apply {
            putExtra("amount", owner.activity.resultAmount)
            putExtra("paymetFormCode", owner.discount.discountId)
        }.also { intent ->
            owner.activity.setResult(Activity.RESULT_OK, intent)
            owner.activity.finish()
        }
    }

}
