/*
 * On success, the token's access token goes to ListGiftActivity.setBloqueo along with the stored
 * CardUpdateRequest and BovedaCard. On failure, the progress dialog closes and the error is
 * toasted.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.Toast
import com.belreto.en.RallaVikToDo.model.BovedaCard
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest
import com.belreto.en.RallaVikToDo.pagos.model.Token

class ListGiftBloqueoCallback(internal val activity: ListGiftActivity, internal val pagoModel: CardUpdateRequest, internal val bloqueoModel: BovedaCard) : CloudApi.ResultCallback {

  override fun onFinished(result: Any?) {

    // Throws if result is null or not a Token.
    val token = result as Token
    activity.setBloqueo(pagoModel, token.access_token, bloqueoModel)
  }

  override fun onFailed(error: String?) {
    activity.barProgress.dialog.dismiss()
    Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
  }
}
