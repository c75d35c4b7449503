package com.belreto.en.RallaVikToDo.waiter

import android.app.Activity
import android.content.Intent
import com.belreto.en.RallaVikToDo.utils.UtilActivity

class DiscountResultListener internal constructor(private val owner: DiscountResponseCallback) : UtilActivity.BooleanResultListener {

    override fun resultDialog(approved: Boolean, mount: String, paymentFormat: String) {
        // A refused entry leaves the dialog open.
        if (!approved) return
        // The amount is updated first because resultAmount below holds it back into the result.
        owner.owner.activity.updateAmount(mount)
        val intent = Intent()
        intent.putExtra("amount", owner.owner.activity.resultAmount)
        // The key "paymetFormCode" is kept as spelled; readers of this result look it up by that
        // exact string.
        intent.putExtra("paymetFormCode", owner.owner.entity.discountId)
        intent.putExtra("notes", paymentFormat)
        owner.owner.activity.setResult(Activity.RESULT_OK, intent)
        // finish() runs after setResult so the caller receives RESULT_OK with this intent.
        owner.owner.activity.finish()
    }
}
