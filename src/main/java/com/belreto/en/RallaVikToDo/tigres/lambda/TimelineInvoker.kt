/*
 * Fetches one match's timeline from a Lambda function and delivers it as a MatchSummary to a
 * CloudApi.ResultCallback. fetchTimeline builds a Cognito-backed MatchLambdaApi proxy on the
 * caller's thread and runs getTimeline in an AsyncTask's doInBackground. In onPostExecute, on the
 * main thread, it parses the JSON with Gson and calls onFinished or onFailed.
 */
package com.belreto.en.RallaVikToDo.tigres.lambda

import android.content.Context
import android.os.AsyncTask
import common.internal.logging.Logger2
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunctionException
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory
import com.amazonaws.regions.Regions
import com.amazonaws.services.cognitoidentity.model.TooManyRequestsException
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.MatchSummary
import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class TimelineInvoker {
    /**
     * Once the task is started, the delegate hears onFinished or onFailed, plus onFailed after an
     * onFinished that throws; if setup fails, it hears nothing.
     */
    fun fetchTimeline(context: Context, partido: Int, genero: Int, comp: Int, delegate: CloudApi.ResultCallback) {
        try {
            // Create an instance of CognitoCachingCredentialsProvider
            val cognitoProvider = CognitoCachingCredentialsProvider(context,
                    "COGNITO_IDENTITY_POOL_ID", Regions.US_EAST_1)

            // Create LambdaInvokerFactory, to be used to instantiate the Lambda proxy.
            val factory = LambdaInvokerFactory(context,
                    Regions.US_EAST_1, cognitoProvider)

            // Create the Lambda proxy object with a default Json data binder.
            // You can provide your own data binder by implementing
            // LambdaDataBinder.
            val myInterface = factory.build(MatchLambdaApi::class.java)

            // The request carries partido, genero and comp with a fixed fourth argument of 1.
            val request = RequestPartidoInfo(partido, genero, comp, 1)

            object: AsyncTask<RequestPartidoInfo, Void, String?>() {

                override fun doInBackground(vararg params: RequestPartidoInfo): String? {
                    // Stays empty when the call throws, so every logged failure below reaches the
                    // delegate as onFailed.
                    var result: String? = ""
                    try {
                        result = myInterface.getTimeline(params[0])
                    } catch (lfe: LambdaFunctionException) {
                        Logger2.error("message: ${lfe.message}| cause: ${lfe.cause}")
                        Crashlytics.logException(lfe)
                    } catch (est: SocketTimeoutException) {
                        Logger2.error("message: ${est.message}| cause: ${est.cause}")
                        Crashlytics.logException(est)
                    } catch (uhe: UnknownHostException) {
                        Logger2.error("message: ${uhe.message}| cause: ${uhe.cause}")
                        Crashlytics.logException(uhe)
                    } catch (tmre: TooManyRequestsException){
                        Logger2.error("message: ${tmre.message}| cause: ${tmre.cause}")
                        Crashlytics.logException(tmre)
                    } catch (ce:ConnectException) {
                        Logger2.error("message: ${ce.message}| cause: ${ce.cause}")
                        Crashlytics.logException(ce)
                    } catch(e: Exception){
                        // Catches anything the handlers above miss; like them it only logs.
                        Logger2.error("message: ${e.message}| cause: ${e.cause}")
                        Crashlytics.logException(e)
                    }
                    return result
                }

                override fun onPostExecute(result: String?) {
                    try {
                        // Null and empty bodies both report onFailed with an empty message, so the
                        // delegate cannot tell them from a network failure.
                        if (result == null) {
                            delegate.onFailed("")
                        } else if (result.isNullOrEmpty()) {
                            delegate.onFailed("")
                        } else {
                            // convert JSON string to MatchSummary
                            Logger2.debug("TimeLine $result")
                            val gson = Gson()
                            // The TypeToken subclass gives Gson the MatchSummary type to bind the
                            // JSON object to.
                            val type = object : TypeToken<MatchSummary>() {

                            }.type

                            // A body of "null" makes Gson return null, which is reported
                            // through onFailed.
                            val ms = gson.fromJson<MatchSummary>(result, type)
                            if (ms == null) delegate.onFailed("") else delegate.onFinished(ms)
                        }
                    } catch (e: Exception) {
                        // Malformed JSON makes Gson throw, which ends here as onFailed and a
                        // Crashlytics report.
                        delegate.onFailed("")
                        Crashlytics.logException(e)
                    }
                }

            }.execute(request)

        } catch (e: Exception) {
            // Only logged: if the provider, factory or proxy cannot be built, the delegate is
            // never called.
            Logger2.error("Failed to invoke echo", e.message)
        }
    }
}
