/*
 * Fetches match lineups off the main thread and gives the delegate either a parsed MatchResult or
 * a failure. AlignmentLambda.fetchAlignment builds the Lambda proxy and a RequestPartidoInfo, then
 * calls execute. doInBackground calls getLineups on a background thread, and onPostExecute parses
 * the JSON on the main thread. Neither step lets an exception escape: the background step turns
 * any error into an empty string, and the main-thread step turns empty, null or unparsable input
 * into onFailed("").
 */
package com.belreto.en.RallaVikToDo.tigres.lambda

import android.os.AsyncTask
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunctionException
import com.amazonaws.services.cognitoidentity.model.TooManyRequestsException
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.MatchResult
import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.internal.logging.Logger2
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class AlignmentTask constructor(private val myInterface: MatchLambdaApi, private val delegate: CloudApi.ResultCallback)
  : AsyncTask<RequestPartidoInfo, Void, String>() {


  /**
   * Only params[0] is sent. An execute() call with no arguments throws
   * ArrayIndexOutOfBoundsException, which the final catch records, and the result stays the empty
   * string.
   */
  override fun doInBackground(vararg params: RequestPartidoInfo): String? {
    var result = ""

    // Every handler below logs and reports to Crashlytics in the same way, and none rethrows, so a
    // failed call returns "" instead of crashing the task.
    try {
      result = myInterface.getLineups(params[0])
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
      Logger2.debug("Alineacion $result")
      val gson = Gson()
      val listType = object : TypeToken<MatchResult>() {
      }.type
      // For a JSON literal null, fromJson returns null and the cast then throws, so that input
      // also ends in onFailed("").
      val match: MatchResult = gson.fromJson<Any>(result, listType) as MatchResult
      delegate.onFinished(match)

    } catch (ex:Exception){
      // Exceptions thrown by delegate.onFinished also land here, so the delegate can receive
      // onFailed after onFinished.
      delegate.onFailed("")
      Crashlytics.logException(ex)
    }

  }
}
