/*
 * Handles the reply to the cash register lookup. Both success and failure dismiss the progress
 * dialog and show the cash inflow fragment. Only success stores the returned session as the
 * current register.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.waiter.model.CashRegisterStatus as SessionWaiter

class CashRegisterListener(private val activity: CashRegisterActivity) :
    CloudApi.ResultCallback
{
    override fun onFailed(message: String?)
    {
        activity.barProgress.dialog.dismiss()
        activity.showCashInflowFragment()
    }

    override fun onFinished(result: Any?)
    {
        activity.barProgress.dialog.dismiss()
        // The result must be a SessionWaiter, or the cast throws before the fragment is shown.
        CashRegisterActivity.currentRegister = result as SessionWaiter
        activity.showCashInflowFragment()
    }
}
