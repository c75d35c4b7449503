/*
 * Asks for a promotion QR result through getPromotionQr and passes the server's message to the
 * delegate as a success or a failure. doInBackground makes the call on a background thread and
 * turns every exception into an empty string. onPostExecute reads the JSON on the main thread and
 * branches on its statusCode field.
 */
package com.belreto.en.RallaVikToDo.tigres.lambda

import android.os.AsyncTask
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunctionException
import com.amazonaws.services.cognitoidentity.model.TooManyRequestsException
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.crashlytics.android.Crashlytics
import common.internal.logging.Logger2
import org.json.JSONObject
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class SendQrCodeTask constructor(private val myInterface: MatchLambdaApi, private val delegate: CloudApi.ResultCallback)
  : AsyncTask<QrRequest, Void, String>() {


  override fun doInBackground(vararg params: QrRequest): String? {
    var result = ""

    try {
      result = myInterface.getPromotionQr(params[0])
    } catch (lfe: LambdaFunctionException) {
      Logger2.error("message: ${lfe.message}| cause: ${lfe.cause}")
      Crashlytics.logException(lfe)
    } catch (ste: SocketTimeoutException) {
      Logger2.error("message: ${ste.message}| cause: ${ste.cause}")
      Crashlytics.logException(ste)
    } catch (uhe: UnknownHostException) {
      Logger2.error("message: ${uhe.message}| cause: ${uhe.cause}")
      Crashlytics.logException(uhe)
    } catch (tmre: TooManyRequestsException) {
      Logger2.error("message: ${tmre.message}| cause: ${tmre.cause}")
      Crashlytics.logException(tmre)
    }catch (tmre: ConnectException) {
      Logger2.error("message: ${tmre.message}| cause: ${tmre.cause}")
      Crashlytics.logException(tmre)
    } catch (e: Exception) {
      Logger2.error("message: ${e.message}| cause: ${e.cause}")
      Crashlytics.logException(e)
    }

    return result
  }

  override fun onPostExecute(result: String?) {
    try{
      // On an empty result (for example after a network error) the delegate gets a failure callback.
      if (result!!.isEmpty()) {
        delegate.onFailed("")
        return
      }

      Logger2.debug("RespuestaQR $result")
      val jsonObject = JSONObject(result)
      Logger2.debug(" statusCode: ${jsonObject.optInt("statusCode", 301)}").toString()
      // optInt falls back to 301 when statusCode is absent or not numeric, so only a reported 200
      // counts as success. For example, {"statusCode":200,"message":"ok"} gives onFinished("ok"),
      // and {"message":"no"} gives onFailed("no").
      if (jsonObject.optInt("statusCode", 301) == 200) {

        // A success response without "message" throws here too and ends in onFailed.
        delegate.onFinished(jsonObject.getString("message"))
      } else {
        // getString throws when "message" is absent; the exception is logged and reported as a
        // failure.
        delegate.onFailed(jsonObject.getString("message"))
      }


    } catch (ex:Exception){
      Crashlytics.logException(ex)
      // Unlike the empty-result path, this passes the exception text, or "" when there is none.
      // Invalid JSON rejected by the JSONObject constructor also arrives here.
      delegate.onFailed(ex.message ?: "")
    }

  }
}
