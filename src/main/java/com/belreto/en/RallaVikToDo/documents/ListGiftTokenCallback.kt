/*
 * Passes a fetched token's access token, with the saved info string, to ListGiftActivity.getInfo.
 * On failure it closes the progress dialog and toasts the error.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.Token

class ListGiftTokenCallback(internal val activity: ListGiftActivity, internal val info: String) : CloudApi.ResultCallback {

  override fun onFinished(result: Any?) {
    val token = result as Token
    activity.getInfo(info, token.access_token)
  }

  override fun onFailed(error: String?) {
    activity.barProgress.dialog.dismiss()
    Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
  }
}
