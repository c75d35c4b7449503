/*
 * Fetches match statistics off the main thread and gives the delegate either a parsed
 * StatisticsData or a failure. StatisticsLambda.fetchStatistics builds the Lambda proxy and a
 * RequestPartidoInfo, then calls execute. getStatistics runs in doInBackground, and onPostExecute
 * parses the JSON on the main thread. Both steps swallow exceptions, so the delegate learns of
 * problems only through onFailed("").
 */
package com.belreto.en.RallaVikToDo.tigres.lambda

import android.os.AsyncTask
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunctionException
import com.amazonaws.services.cognitoidentity.model.TooManyRequestsException
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.StatisticsData
import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.internal.logging.Logger2
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class StatisticsTask constructor(private val myInterface: MatchLambdaApi, private val delegate: CloudApi.ResultCallback)
  : AsyncTask<RequestPartidoInfo, Void, String>() {


  override fun doInBackground(vararg params: RequestPartidoInfo): String? {
    var result = ""

    // Only params[0] is sent. On any exception the result stays "" and is treated as a failure
    // later.
    try {
      result = myInterface.getStatistics(params[0])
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
      if (result == null) {
        delegate.onFailed("")
        return
      }

      if(result.isEmpty()){
        delegate.onFailed("")
        return
      }
      Logger2.debug("Estadisticas $result")
      val gson = Gson()
      val listType = object : TypeToken<StatisticsData>() {
      }.type
      // For a JSON null literal, Gson returns null and the cast then throws into the catch below.
      val statistics = gson.fromJson<Any>(result, listType) as StatisticsData
      delegate.onFinished(statistics)

    } catch (ex:Exception){
      // This also catches exceptions thrown by delegate.onFinished, so the delegate can receive
      // onFailed after onFinished.
      delegate.onFailed("")
      Crashlytics.logException(ex)
    }

  }
}
