/*
 * Hands the access_token from a successful token request to the activity's loadMovements, leaving
 * the progress dialog open; a failure closes the dialog instead and toasts the message.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.Token

class AccountTokenCallback(private val activity: AccountMovementsActivity) : CloudApi.ResultCallback {
    override fun onFinished(o: Any?) {
        val token = o as Token
        val accessToken = token.access_token

        activity.loadMovements(accessToken)
    }

    override fun onFailed(s: String?) {
        activity.barProgress.dialog.dismiss()

        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
    }
}
