/*
 * On success, starts the payment with the token's access_token and the refill amount converted by
 * montos. On failure, closes the progress dialog and shows the error in a toast.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.Token

class RechargeTokenCallback internal constructor(private val activity: RecargaActivity) : CloudApi.ResultCallback {
    override fun onFailed(errorMessage: String?) {
        activity.barProgress.progressDialog.dismiss()
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any?) {
        val accessToken = result as Token
        // The !! on the refill input throws if it is null.
        activity.configPay(accessToken!!.access_token, activity.montos(activity.inputRefillAmount!!))
    }
}
