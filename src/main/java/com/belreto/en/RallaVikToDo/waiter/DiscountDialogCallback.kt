/*
 * Handles the server reply to a discount PIN check. A failure hides the progress dialog and shows
 * the message. A success opens a percentage dialog bounded by the entity's minimum and maximum
 * discount, then returns the computed amount, discount id and notes as the activity result and
 * finishes the activity.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.app.Activity
import android.content.Intent
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.utils.UtilActivity

class DiscountDialogCallback ( val owner : DiscountPinValidator ) : CloudApi.ResultCallback {

    override fun onFailed(s: String?) {
        owner.activity.barProgress.progressDialog.dismiss()
        // The !! throws if a failure arrives without a message.
        owner.activity.showMsg(s!!)
    }

    override fun onFinished(o: Any?) {
        owner.activity.barProgress.progressDialog.dismiss()
        UtilActivity.dialogDiscountPorcentage( owner.activity ,
            owner.entity.minDiscount!!, owner.entity.maxDiscount!!,
            object : UtilActivity.BooleanResultListener {
                override fun resultDialog(state: Boolean, mount: String, paymentFormat: String) {
                    // A refused entry leaves the dialog open.
                    if (!state) return
                    // Takes a percentage of the activity amount: amount "200" with mount "15"
                    // gives 200 * 15 / 100 = 30.0, which decimales then formats.
                    owner.activity.resultAmount = (owner.activity.decimales.format(
                        java.lang.Double.parseDouble(owner.activity.amount) * java.lang.Double.parseDouble(mount)/100))
                    Intent().apply {
                        putExtra("amount", owner.activity.resultAmount)
                        putExtra("paymetFormCode", owner.entity.discountId)
                        putExtra("notes", paymentFormat)
                    }.also { intent ->
                        owner.activity.setResult(Activity.RESULT_OK, intent)
                        owner.activity.finish()
                    }

                }
            })
    }

}
