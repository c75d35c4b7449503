/*
 * Handles the token request for purse creation: failure dismisses the progress dialog and shows
 * the error as a toast, and success passes the token's access_token to saverGiftCard.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.Token

class CreatePurseTokenCallback internal constructor(private val activity: CreatePurseActivity) : CloudApi.ResultCallback {

    override fun onFailed(error: String?) {
        activity.barProgress.dialog().dismiss()
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(`object`: Any?) {
        val token = `object` as Token
        activity.saverGiftCard(token.access_token)
    }
}
