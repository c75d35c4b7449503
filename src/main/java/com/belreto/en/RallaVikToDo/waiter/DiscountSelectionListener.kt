/*
 * Applies a discount tapped in the list through the activity, unless its date range excludes the
 * present moment.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.waiter.adapter.ResponseCallback
import com.belreto.en.RallaVikToDo.waiter.model.DiscountInfo as DiscountEntity
import java.util.Date

class DiscountSelectionListener internal constructor(private val owner: DiscountListCallback) : ResponseCallback {

    override fun response(_result: Any) {
        val entity = _result as DiscountEntity
        // Date-limited discounts are only selectable within their validity period
        if (entity.isDateRange!!) {
            val ahora = Date().time
            // Both bounds are inclusive, compared with the current epoch milliseconds; an expired
            // or future discount is silently ignored.
            if (entity.startDate!! <= ahora && entity.endDate!! >= ahora) {
                owner.activity.applyDiscount(entity)
            }
        } else {
            owner.activity.applyDiscount(entity)
        }
    }
}
