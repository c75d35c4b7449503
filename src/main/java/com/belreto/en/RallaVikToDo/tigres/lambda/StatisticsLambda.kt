package com.belreto.en.RallaVikToDo.tigres.lambda

import android.content.Context
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory
import com.amazonaws.regions.Regions
import com.belreto.en.RallaVikToDo.network.CloudApi
import common.internal.logging.Logger2

/**
 * Builds a Lambda proxy with Cognito credentials and starts a StatisticsTask for one match.
 */
class StatisticsLambda {


  fun fetchStatistics(context: Context, matchId: Int, leagueId: Int, year:Int, delegate: CloudApi.ResultCallback) {

    try {
      val credentialsProvider = CognitoCachingCredentialsProvider(
        context,
        "COGNITO_IDENTITY_POOL_ID", // Identity pool ID
        Regions.US_EAST_1
      )

      val factory = LambdaInvokerFactory(context,
        Regions.US_EAST_1,
        credentialsProvider)

      // Create the Lambda proxy object with a default Json data binder.
      // You can provide your own data binder by implementing
      // LambdaDataBinder.
      val myInterface = factory.build(MatchLambdaApi::class.java)
      val request = RequestPartidoInfo(matchId, leagueId, year, 1)

      StatisticsTask(myInterface,delegate).execute(request)

    } catch (e: Exception) {
      // Setup failures are only logged; the delegate gets no callback and waits indefinitely.
      Logger2.error("Failed to invoke echo", e.message)
    }
  }


}
