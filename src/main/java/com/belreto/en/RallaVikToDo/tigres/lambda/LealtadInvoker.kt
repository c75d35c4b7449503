/*
 * Awards loyalty points by calling a Lambda function through a Cognito-authenticated proxy built
 * from MatchLambdaApi, then reports the Boolean outcome to a CloudApi.ResultCallback. sendLealtad
 * builds the credentials provider, factory and proxy on the caller's thread. It then runs the call
 * in an AsyncTask whose doInBackground makes the network request. Its onPostExecute, on the main
 * thread, maps the result to onFinished or onFailed.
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
import com.crashlytics.android.Crashlytics
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class LealtadInvoker {

    fun sendLealtad(context: Context, email: String, event: String, points: Int,
                    delegate: CloudApi.ResultCallback) {
        // Any exception while building the provider, factory or proxy is caught at the end and
        // reported through onFailed before a task is started.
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

            val request = RequestLealtad(email, event, points)

            object: AsyncTask<RequestLealtad, Void, Boolean?>() {

                override fun doInBackground(vararg params: RequestLealtad): Boolean? {
                    // Starts false so that any caught exception below ends up as a failure in
                    // onPostExecute rather than propagating off the background thread.
                    var result = false
                    try {
                        result = myInterface.createLoyaltyPoints(params[0])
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
                        Logger2.error("message: ${e.message}| cause: ${e.cause}")
                        Crashlytics.logException(e)
                    }
                    return result
                }

                override fun onPostExecute(result: Boolean?) {
                    try {
                        if (result != null) {
                            // A false reply from the function and a caught exception look the same
                            // here: both reach onFailed with an empty message.
                            if (result.not()) {
                                delegate.onFailed("")
                            } else {
                                Logger2.debug("Lealtad $result")
                                delegate.onFinished(result)
                            }
                        } else {
                            throw NullPointerException()
                        }
                    } catch (e: Exception) {
                        // Also catches exceptions thrown from the delegate's own callbacks, so
                        // onFailed can be called after onFinished has thrown.
                        delegate.onFailed("")
                        Crashlytics.logException(e)
                    }
                }

            }.execute(request)

        } catch (e: Exception) {
            // This failure is reported synchronously on the calling thread, before any background
            // work.
            delegate.onFailed("")
            Logger2.error("Failed to invoke echo Lealtad ", e.message)
        }
    }

}
