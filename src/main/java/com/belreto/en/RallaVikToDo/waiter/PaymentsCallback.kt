/*
 * Receives the reply to a payments request made through a PlaceSyncClickListener. Both outcomes
 * dismiss the waiter's progress dialog first; a failure shows its message as a short toast.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness
import com.belreto.en.RallaVikToDo.utils.UtilActivity

class PaymentsCallback internal constructor(private val owner: PlaceSyncClickListener) : CloudApi.ResultCallback {
    override fun onFailed(s: String?) {
        owner.waiter.progressHelper.dialog.dismiss()
        Toast.makeText(owner.waiter, s, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(o: Any?) {
        owner.waiter.progressHelper.dialog.dismiss()
        // The success payload is cast to a list of CalculatorBusiness before it goes to the dialog
        // helper.
        val payments = o as List<CalculatorBusiness>
        UtilActivity.dialogPaymentsWaiter(owner.waiter, payments)
    }
}
