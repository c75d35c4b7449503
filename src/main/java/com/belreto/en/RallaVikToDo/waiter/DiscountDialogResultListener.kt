package com.belreto.en.RallaVikToDo.waiter

import android.app.Activity
import android.content.Intent
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.en.RallaVikToDo.waiter.model.DiscountInfo as DiscountEntity

class DiscountDialogResultListener internal constructor(private val activity: DiscountActivity,
                                                        private val entity: DiscountEntity) : UtilActivity.BooleanResultListener {

    override fun resultDialog(approved: Boolean, mount: String, paymentFormat: String) {
        // A refused entry leaves the dialog open.
        if (!approved) return
        // updateAmount must run first, since resultAmount below holds the value it stores.
        activity.updateAmount(mount)
        val intent = Intent()
        intent.putExtra("amount", activity.resultAmount)
        // The key "paymetFormCode" is kept as spelled; readers of this result look it up by that
        // exact string.
        intent.putExtra("paymetFormCode", entity.discountId)
        intent.putExtra("notes", paymentFormat)
        activity.setResult(Activity.RESULT_OK, intent)
        // finish() comes after setResult so the caller receives RESULT_OK with this intent.
        activity.finish()
    }
}
